package com.live.weatherforecast.helper;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.List;

/**
 * Checks runtime permissions and asks for the missing ones through Dexter.
 */
public final class PermissionHelper {

    private PermissionHelper() {
    }

    /**
     * Told how a request ended.
     */
    public interface PermissionCallback {
        void onGranted();

        void onDenied();
    }

    /**
     * Returns true when every permission is already granted. Otherwise asks for them and returns
     * false; the callback then hears onGranted when all were granted, else onDenied. With
     * askAgain true a permission the user refused before is asked for again, with false it
     * counts as denied.
     */
    public static boolean checkPermissions(int requestCode, Activity activity, PermissionCallback callback, boolean askAgain, String... permissions) {
        boolean granted = true;
        for (String permission : permissions) {
            granted &= ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED;
        }
        if (granted) {
            return true;
        }
        Dexter.withActivity(activity).withPermissions(permissions).withListener(new MultiplePermissionsListener() {
            @Override
            public void onPermissionsChecked(MultiplePermissionsReport report) {
                if (report.areAllPermissionsGranted()) {
                    callback.onGranted();
                } else {
                    callback.onDenied();
                }
            }

            @Override
            public void onPermissionRationaleShouldBeShown(List<PermissionRequest> list, PermissionToken token) {
                if (askAgain) {
                    token.continuePermissionRequest();
                } else {
                    token.cancelPermissionRequest();
                }
            }
        }).check();
        return false;
    }
}
