/*
 * Confirm-button handler for DialogUtils.showCallDialog: on click it asks for CALL_PHONE through
 * TedPermission, then opens the phone app for the stored number. If the permission is granted,
 * ACTION_CALL places the call at once. If it is denied, ACTION_DIAL only opens the dialer with the
 * number filled in, so the user can still call by hand without the permission.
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

final class CallDialogPositiveListener implements DialogInterface.OnClickListener {
    private final Context context;
    private final String phone;

    /**
     * Private, so instances come only from create, which hands out the plain
     * DialogInterface.OnClickListener type.
     */
    private CallDialogPositiveListener( Context context, String phone ) {
        this.context = context;
        this.phone = phone;
    }

    public static DialogInterface.OnClickListener create( Context context, String phone ) {
        return new CallDialogPositiveListener( context, phone );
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
