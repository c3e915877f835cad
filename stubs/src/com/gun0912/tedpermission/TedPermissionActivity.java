// Stand-in for TedPermission's transparent activity (com.gun0912.tedpermission): shows the rationale, requests, offers the settings.
package com.gun0912.tedpermission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;

/** Register in the manifest with a translucent theme (@android:style/Theme.Translucent.NoTitleBar). */
public class TedPermissionActivity extends Activity implements ActivityCompat.OnRequestPermissionsResultCallback {

    static final String EXTRA_ID = "tedpermission_id";
    private static final int REQUEST_PERMISSIONS = 30;
    private static final int REQUEST_SETTINGS = 31;

    private TedPermission request;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        request = TedPermission.PENDING.get(getIntent().getIntExtra(EXTRA_ID, 0));
        if (request == null) {
            finish();
            return;
        }
        if (savedInstanceState != null) {
            return; // recreated while a request or dialog was under way
        }
        if (request.rationaleMessage != null) {
            new AlertDialog.Builder(this)
                    .setMessage(request.rationaleMessage)
                    .setCancelable(false)
                    .setPositiveButton(text(request.rationaleConfirmText, getString(android.R.string.ok)),
                            (dialog, which) -> requestMissing())
                    .show();
        } else {
            requestMissing();
        }
    }

    private void requestMissing() {
        ActivityCompat.requestPermissions(this, request.missing().toArray(new String[0]), REQUEST_PERMISSIONS);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode != REQUEST_PERMISSIONS || request == null) {
            return;
        }
        if (request.missing().isEmpty() || request.deniedMessage == null) {
            finishWithResult();
            return;
        }
        new AlertDialog.Builder(this)
                .setMessage(request.deniedMessage)
                .setCancelable(false)
                .setNegativeButton(text(request.deniedCloseButtonText, getString(android.R.string.cancel)),
                        (dialog, which) -> finishWithResult())
                .setPositiveButton(text(request.gotoSettingButtonText, "Settings"), (dialog, which) ->
                        startActivityForResult(new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.parse("package:" + getPackageName())), REQUEST_SETTINGS))
                .show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == REQUEST_SETTINGS && request != null) {
            finishWithResult();
        }
    }

    private void finishWithResult() {
        TedPermission.PENDING.remove(getIntent().getIntExtra(EXTRA_ID, 0));
        TedPermission done = request;
        request = null;
        finish();
        overridePendingTransition(0, 0);
        done.deliver();
    }

    private static String text(String given, String fallback) {
        return given != null ? given : fallback;
    }
}
