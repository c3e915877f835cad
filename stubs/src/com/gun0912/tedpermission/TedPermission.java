// Stand-in for TedPermission (com.gun0912.tedpermission): checks permissions and requests the missing ones through TedPermissionActivity.
package com.gun0912.tedpermission;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * TedPermission throws when check() runs without a listener or without permissions; this stub does
 * not: a null listener is simply not told, and an empty permission list counts as granted at once.
 */
public class TedPermission {

    /** Checks waiting for TedPermissionActivity, by the id the activity gets in its intent. */
    static final Map<Integer, TedPermission> PENDING = new HashMap<>();
    private static int nextId;

    final Context context;
    PermissionListener listener;
    String[] permissions = new String[0];
    String rationaleMessage;
    String rationaleConfirmText;
    String deniedMessage;
    String deniedCloseButtonText;
    String gotoSettingButtonText;

    public TedPermission(Context context) {
        this.context = context;
    }

    public TedPermission setPermissionListener(PermissionListener listener) {
        this.listener = listener;
        return this;
    }

    public TedPermission setPermissions(String... permissions) {
        this.permissions = permissions;
        return this;
    }

    public TedPermission setRationaleMessage(String rationaleMessage) {
        this.rationaleMessage = rationaleMessage;
        return this;
    }

    public TedPermission setRationaleConfirmText(String rationaleConfirmText) {
        this.rationaleConfirmText = rationaleConfirmText;
        return this;
    }

    public TedPermission setDeniedMessage(String deniedMessage) {
        this.deniedMessage = deniedMessage;
        return this;
    }

    public TedPermission setDeniedCloseButtonText(String deniedCloseButtonText) {
        this.deniedCloseButtonText = deniedCloseButtonText;
        return this;
    }

    public TedPermission setGotoSettingButtonText(String gotoSettingButtonText) {
        this.gotoSettingButtonText = gotoSettingButtonText;
        return this;
    }

    /** Calls onPermissionGranted at once when nothing is missing, else asks through TedPermissionActivity. */
    public void check() {
        if (missing().isEmpty()) {
            deliver();
            return;
        }
        int id = ++nextId;
        PENDING.put(id, this);
        Intent intent = new Intent(context, TedPermissionActivity.class)
                .putExtra(TedPermissionActivity.EXTRA_ID, id);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    ArrayList<String> missing() {
        ArrayList<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        return denied;
    }

    /** Tells the listener the current state: granted when nothing is missing, else the denied ones. */
    void deliver() {
        if (listener == null) {
            return;
        }
        ArrayList<String> denied = missing();
        if (denied.isEmpty()) {
            listener.onPermissionGranted();
        } else {
            listener.onPermissionDenied(denied);
        }
    }
}
