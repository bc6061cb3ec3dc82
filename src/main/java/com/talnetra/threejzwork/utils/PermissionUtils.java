/*
 * Checks a single runtime permission and offers a dialog that sends the user to the app's page in
 * system settings. The one shared instance keeps no state.
 */
package com.talnetra.threejzwork.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;

public class PermissionUtils {
    private static final PermissionUtils INSTANCE = new PermissionUtils();

    public static PermissionUtils getInstance() {
        return INSTANCE;
    }

    /**
     * True only when the permission is granted right now; nothing is requested.
     */
    public boolean checkPermission(Activity activity, String permission) {
        return ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
    }

    /** Asks the user to grant the permission on the app's settings page, and opens it. */
    public void showSystemPermissionsSettingDialog(Activity activity) {
        // The positive button opens the app's details page in system settings, addressed by a
        // package: Uri built from the activity's package name; the negative button only dismisses
        // the dialog.
        new AlertDialog.Builder(activity)
                .setMessage("请在设置中打开所需权限")
                .setPositiveButton("去设置", (dialog, which) -> activity.startActivity(
                        new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                                Uri.fromParts("package", activity.getPackageName(), null))))
                .setNegativeButton("取消", null)
                .show();
    }
}
