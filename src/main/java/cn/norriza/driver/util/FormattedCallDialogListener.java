/*
 * Positive-button handler for DialogUtils.showFormattedCallDialog, which passes the bare 11-digit
 * number rather than the spaced text the dialog shows. Clicking requests CALL_PHONE through
 * TedPermission. On grant, ACTION_CALL calls the number straight away; on denial, ACTION_DIAL
 * opens the dialer prefilled, so the user can still call with one more tap.
 */
package cn.norriza.driver.util;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.gun0912.tedpermission.PermissionListener;
import com.gun0912.tedpermission.TedPermission;

import java.util.ArrayList;

final class FormattedCallDialogListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String phone;

    /**
     * Construction goes through create; the context must be able to start activities, since both
     * outcomes call startActivity on it.
     */
    private FormattedCallDialogListener( Context context, String phone ) {
        this.context = context;
        this.phone = phone;
    }

    public static DialogInterface.OnClickListener create( Context context, String phone ) {
        return new FormattedCallDialogListener( context, phone );
    }

    @Override
    public void onClick( DialogInterface dialog, int which ) {
        TedPermission permission = new TedPermission( context );
        permission.setPermissionListener( new PermissionListener() {
            @Override
            public void onPermissionGranted() {
//                成功则拨打电话
                Intent intent = new Intent( Intent.ACTION_CALL );
                Uri data = Uri.parse( "tel:" + phone );
                intent.setData( data );
                context.startActivity( intent );
            }

            @Override
            public void onPermissionDenied( ArrayList<String> deniedPermissions ) {
                Intent intent = new Intent( Intent.ACTION_DIAL );
                Uri data = Uri.parse( "tel:" + phone );
                intent.setData( data );
                context.startActivity( intent );
            }
        } ).setPermissions( Manifest.permission.CALL_PHONE ).check();
    }
}
