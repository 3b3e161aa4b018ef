package com.quararia.icar.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;

/**
 * Each check returns whether the permission is already granted; when it is not, it asks for it
 * with the request code the screens handle in onRequestPermissionsResult (11003 camera, 11005
 * storage). A fragment asks itself, so its own onRequestPermissionsResult gets the answer.
 */
public class AppPermission {

    public static final int REQUEST_CAMERA = 11003;

    public static final int REQUEST_SD_CARD = 11005;

    public static boolean checkCamera(Activity activity) {
        return check(activity, Manifest.permission.CAMERA, REQUEST_CAMERA);
    }

    public static boolean checkSdCard(Activity activity) {
        return check(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_SD_CARD);
    }

    public static boolean checkSdCard(Fragment fragment) {
        return check(fragment, Manifest.permission.WRITE_EXTERNAL_STORAGE, REQUEST_SD_CARD);
    }

    static boolean check(Activity activity, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        ActivityCompat.requestPermissions(activity, new String[]{permission}, requestCode);
        return false;
    }

    static boolean check(Fragment fragment, String permission, int requestCode) {
        if (ContextCompat.checkSelfPermission(fragment.getContext(), permission) == PackageManager.PERMISSION_GRANTED) {
            return true;
        }
        fragment.requestPermissions(new String[]{permission}, requestCode);
        return false;
    }
}
