/*
 * A lazily started singleton HandlerThread. Each requestMediaFiles call is queued on its looper,
 * so scans run one at a time in call order, and each result list is handed to the listener through
 * the main looper. quit clears the singleton, so the next getInstance starts a fresh thread.
 */
package com.jieli.camera168.thread;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Lists the media files (photos and videos) of a folder on its own thread and gives them to a listener
 * on the main thread.
 */
public class FileScanner extends HandlerThread {
    private static FileScanner sInstance;
    private Handler mHandler;

    public interface OnScanListener {
        void onScanFinished(String folder, List<File> mediaFiles);
    }

    private FileScanner() {
        super("FileScanner");
    }

    /**
     * Synchronized so two first callers cannot start two threads. getLooper blocks until the new
     * thread has its looper, so mHandler is ready before the instance is returned.
     */
    public static synchronized FileScanner getInstance() {
        if (sInstance == null) {
            sInstance = new FileScanner();
            sInstance.start();
            sInstance.mHandler = new Handler(sInstance.getLooper());
        }
        return sInstance;
    }

    /**
     * Scans path/subFolder (path alone when subFolder is empty).
     */
    public void requestMediaFiles(final String path, final String subFolder, final OnScanListener listener) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                final File folder = TextUtils.isEmpty(subFolder) ? new File(path) : new File(path, subFolder);
                final List<File> mediaFiles = new ArrayList<>();
                // Null when the folder is missing or unreadable, which yields an empty list rather
                // than an error.
                File[] files = folder.listFiles();
                if (files != null) {
                    for (File file : files) {
                        // Lowercasing makes the extension check case-insensitive, so IMG_01.JPG
                        // and clip.MP4 both count.
                        String name = file.getName().toLowerCase();
                        if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".png")
                                || name.endsWith(".mov") || name.endsWith(".mp4") || name.endsWith(".avi"))) {
                            mediaFiles.add(file);
                        }
                    }
                }
                // With a null listener the scan still runs, but its result is dropped.
                if (listener != null) {
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            // Reports the folder actually scanned. For example, path /sdcard/dv
                            // with subFolder front gives /sdcard/dv/front, and an empty subFolder
                            // gives /sdcard/dv.
                            listener.onScanFinished(folder.getPath(), mediaFiles);
                        }
                    });
                }
            }
        });
    }

    @Override
    public boolean quit() {
        // Locks the same class monitor that the static synchronized getInstance uses. A concurrent
        // getInstance therefore cannot hand out this instance while it is being cleared.
        synchronized (FileScanner.class) {
            if (sInstance == this) sInstance = null;
        }
        return super.quit();
    }
}
