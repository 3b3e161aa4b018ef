/*
 * Storage path and bitmap helpers: splicingFilePath builds a folder path under external storage
 * and creates it, and scaleBitmap returns a scaled copy of a bitmap.
 */
package com.jieli.camera168.util;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.os.Environment;
import android.text.TextUtils;

import java.io.File;

public class FileUtil {

    /**
     * External storage path root/dir1/dir2/dir3 (empty parts left out); the folders are created.
     */
    public static String splicingFilePath(String root, String dir1, String dir2, String dir3) {
        File file = Environment.getExternalStorageDirectory();
        // Parts are appended in order, skipping null or empty ones; for example ("a", "", "b",
        // null) gives the external storage root followed by a/b.
        for (String part : new String[]{root, dir1, dir2, dir3}) {
            if (!TextUtils.isEmpty(part)) {
                file = new File(file, part);
            }
        }
        // A failure to create the folders is only logged, and the path is returned either way.
        if (!file.exists() && !file.mkdirs()) {
            JL_Log.w("FileUtil", "cannot create " + file);
        }
        return file.getPath();
    }

    public static Bitmap scaleBitmap(Bitmap bitmap, float scale) {
        Matrix matrix = new Matrix();
        matrix.postScale(scale, scale);
        // With filter set to true the scaled pixels are smoothed; a scale of 0.5 turns a 200x100
        // bitmap into 100x50.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
