/*
 * Starts system activities for the app: a direct phone call from an activity or fragment once the
 * permission check passes, the camera writing into a file the app names, and the image picker.
 * Camera and album results come back to the activity's onActivityResult with the request codes
 * defined here.
 */
package com.quararia.icar.util;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v4.content.FileProvider;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * System intents: phone call (needs CALL_PHONE, asked with request code 11007), camera (result
 * 101) and album (result 102).
 */
public class SystemIntentUtils {

    public static final int REQUEST_CALL_PHONE = 11007;

    public static final int REQUEST_TAKE_PHOTO = 101;

    public static final int REQUEST_PHOTO_ALBUM = 102;

    public static void call(Activity activity, String phone) {
        // Nothing starts when AppPermission.check returns false.
        if (AppPermission.check(activity, Manifest.permission.CALL_PHONE, REQUEST_CALL_PHONE)) {
            activity.startActivity(callIntent(phone));
        }
    }

    public static void call(Fragment fragment, String phone) {
        if (AppPermission.check(fragment, Manifest.permission.CALL_PHONE, REQUEST_CALL_PHONE)) {
            fragment.startActivity(callIntent(phone));
        }
    }

    private static Intent callIntent(String phone) {
        Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + phone));
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

    /**
     * Opens the camera writing to a new file in external storage and returns that file's path.
     */
    public static String takePhoto(Activity activity) {
        // The name is the time to the second, so two photos taken in the same second share one
        // file.
        String path = Environment.getExternalStorageDirectory() + "/"
                + new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date()) + ".jpg";
        // FileProvider gives a content URI the camera app can write to; the authority must be the
        // one the app's provider is declared with, or getUriForFile throws.
        Uri uri = FileProvider.getUriForFile(activity, "com.quararia.icar.file.provider", new File(path));
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, uri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        activity.startActivityForResult(intent, REQUEST_TAKE_PHOTO);
        return path;
    }

    public static void openPhotoAlbum(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
        // setDataAndType keeps the store URI and adds the image type, whereas setType alone would
        // clear the data.
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        activity.startActivityForResult(intent, REQUEST_PHOTO_ALBUM);
    }
}
