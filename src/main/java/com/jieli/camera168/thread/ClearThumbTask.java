/*
 * A worker thread deletes the plain files directly inside the thumbnail folder, then posts the
 * finish status through the main looper. stopClear may be called from any thread. The volatile
 * flag is checked before each deletion, so stopping ends the loop early, but the listener is still
 * notified.
 */
package com.jieli.camera168.thread;

import android.os.Handler;
import android.os.Looper;

import com.jieli.camera168.MainApplication;
import com.jieli.camera168.util.FileUtil;

import java.io.File;

/**
 * Deletes the cached video thumbnails (the module's "thumb" folder) and tells the listener
 * STATUS_FINISHED on the main thread.
 */
public class ClearThumbTask extends Thread {
    private final IThreadActivityListener mListener;
    private volatile boolean isClearing = true;

    public ClearThumbTask(IThreadActivityListener listener) {
        super("ClearThumbTask");
        mListener = listener;
    }

    public void stopClear() {
        isClearing = false;
    }

    @Override
    public void run() {
        String dir = FileUtil.splicingFilePath(MainApplication.getApplication().getPackageName(), "thumb", null, null);
        File[] files = new File(dir).listFiles();
        // listFiles gives null when the folder is missing or unreadable. Then nothing is deleted,
        // but the finish status is still posted.
        if (files != null) {
            for (File file : files) {
                if (!isClearing) break;
                // Subfolders and their contents are skipped. A delete that fails is ignored, so
                // that file stays.
                if (file.isFile()) file.delete();
            }
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) mListener.onActivityStatus(IThreadActivityListener.STATUS_FINISHED);
            }
        });
    }
}
