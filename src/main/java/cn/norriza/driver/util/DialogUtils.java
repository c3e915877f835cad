/*
 * Builds and shows three dialogs themed by the shared ColorUIUtils.sDay flag: a call confirmation
 * for a dash-separated number, a notification card with icon, title, message and its own dismiss
 * button, and a call confirmation for an 11-digit number shown in 3-4-4 groups. The call dialogs
 * hand the number to CallDialogPositiveListener or FormattedCallDialogListener, which request the
 * call permission and dial when the user confirms.
 */
package cn.norriza.driver.util;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.DrawableRes;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.norriza.driver.R;
import cn.norriza.driver.colorUi.util.ColorUIUtils;

public class DialogUtils {
    public static void showCallDialog( Context activity, String person, String phoneStr ) {
        // Dashes are removed only for dialing; the message still shows phoneStr as given, so
        // "010-1234-5678" is displayed unchanged and "01012345678" is dialed.
        String[] array = phoneStr.split( "-" );
        StringBuilder phoneBuilder = new StringBuilder();
        for ( int i = 0; i < array.length; i++ ) {
            phoneBuilder.append( array[i] );
        }
        String phone = phoneBuilder.toString();

        AlertDialog.Builder builder;
        // sDay is a Boolean unboxed here without the null check done in showNotificationDialog, so
        // it must already be set before this call.
        if ( ColorUIUtils.sDay ) {
            builder = new AlertDialog.Builder( activity, R.style.DayDialog );
        } else {
            builder = new AlertDialog.Builder( activity, R.style.NightDialog );
        }

        AlertDialog dialog = builder.setCancelable( true ).setTitle( "确认要联系 " + person + " 吗?" )
                .setMessage( phoneStr )
                .setPositiveButton( "拨打电话", CallDialogPositiveListener.create( activity, phone ) )
                .setNegativeButton( "取消", null )
                .create();
        // Back still cancels because setCancelable is true, but a touch outside does not.
        dialog.setCanceledOnTouchOutside( false );
        dialog.show();
    }

    public static void showNotificationDialog( Context activity, @DrawableRes int dayMipmapResId,
                                               @DrawableRes int nightMipmapResId, String title, String message ) {
        // Inflated with no parent, so the layout's root size attributes are ignored; the window
        // width is set after show instead.
        View root = LayoutInflater.from( activity ).inflate( R.layout.dialog_notification, null, false );

        LinearLayout llRoot;
        ImageView ivLogo;
        TextView tvTitle;
        TextView tvMessage;
        Button btnDismiss;

        llRoot = ( LinearLayout ) root.findViewById( R.id.ll_dialog_notification );
        ivLogo = ( ImageView ) root.findViewById( R.id.iv_dialog_notification );
        tvTitle = ( TextView ) root.findViewById( R.id.tv_dialog_title );
        tvMessage = ( TextView ) root.findViewById( R.id.tv_dialog_message );
        btnDismiss = ( Button ) root.findViewById( R.id.btn_dialog_dismiss );

        // Falls back to day mode when the flag was never set, and stores that default for later
        // callers.
        if ( ColorUIUtils.sDay == null ) {
            ColorUIUtils.sDay = true;
        }

        llRoot.setBackgroundColor( ColorUIUtils.sDay ? Color.WHITE : activity.getResources().getColor( R.color.itemCardviewDarkBg ) );
        tvTitle.setTextColor( ColorUIUtils.sDay ? activity.getResources().getColor( R.color.colorTextMain ) :
                activity.getResources().getColor( R.color.colorTextMainDark ) );
        tvMessage.setTextColor( ColorUIUtils.sDay ? activity.getResources().getColor( R.color.colorTextHint ) :
                activity.getResources().getColor( R.color.colorTextHintDark ) );
        ivLogo.setImageResource( ColorUIUtils.sDay ? dayMipmapResId : nightMipmapResId );

        tvTitle.setText( title );
        tvMessage.setText( message );
        // Not cancelable, so the layout's own button, wired just below, is the only way to close
        // it.
        AlertDialog dialog = new AlertDialog.Builder( activity ).setCancelable( false ).setView( root ).show();

        btnDismiss.setOnClickListener( DismissClickListener.create( dialog ) );

        Window window = dialog.getWindow();
        if ( window != null ) {
            // A fixed 280dp width converted to pixels, with the height wrapping the content.
            window.setLayout( CommonUtils.dp2px( 280.0F ), WindowManager.LayoutParams.WRAP_CONTENT );
        }
    }

    public static void showFormattedCallDialog( Context activity, String person, String phone ) {
        // Only 11-character numbers get a dialog; null or other lengths return silently. The
        // message splits the number 3-4-4, e.g. "12345678901" shows as "123 4567 8901", while the
        // unspaced number is dialed.
        if(phone==null||phone.length()!=11) return;

        String part1 = phone.substring( 0, 3 );
        String part2 = phone.substring( 3, 7 );
        String part3 = phone.substring( 7, 11 );
        AlertDialog.Builder builder;
        if ( ColorUIUtils.sDay ) {
            builder = new AlertDialog.Builder( activity, R.style.DayDialog );
        } else {
            builder = new AlertDialog.Builder( activity, R.style.NightDialog );
        }
        AlertDialog dialog = builder.setCancelable( true ).setTitle( "确认要联系 " + person + " 吗?" )
                .setMessage( part1 + " " + part2 + " " + part3 )
                .setPositiveButton( "拨打电话", FormattedCallDialogListener.create( activity, phone ) )
                .setNegativeButton( "取消", null )
                .create();
        dialog.setCanceledOnTouchOutside( false );
        dialog.show();
    }
}
