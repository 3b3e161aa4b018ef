/*
 * Watches download-complete broadcasts for one download id, looks up that download's final status
 * in DownloadManager, shows a success or failure toast, then unregisters itself; broadcasts for
 * other ids are ignored and leave it registered.
 */
package com.quararia.icar.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.widget.Toast;

/**
 * Registered by PhotoAlbumFragment for one DownloadManager download. When the completion broadcast
 * for that download id arrives, it tells the user whether the file was saved and unregisters
 * itself.
 */
public class DownloadReceiver extends BroadcastReceiver {
    /**
     * Used for both the toast and the unregister call instead of the broadcast's own context, so
     * the receiver must have been registered through this same context.
     */
    private final Context context;
    private final DownloadManager downloadManager;
    private final long downloadId;
    private final String fileName;

    public DownloadReceiver(Context context, DownloadManager downloadManager, long downloadId, String fileName) {
        this.context = context;
        this.downloadManager = downloadManager;
        this.downloadId = downloadId;
        this.fileName = fileName;
    }

    @Override
    public void onReceive(Context c, Intent intent) {
        // Completion broadcasts arrive for every download in the system; a missing id reads as -1
        // and is dropped here like any other id.
        if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
            return;
        }
        // Stays STATUS_FAILED when the cursor is null or has no row, so a download that can no
        // longer be found is reported as failed.
        int status = DownloadManager.STATUS_FAILED;
        Cursor cursor = downloadManager.query(new DownloadManager.Query().setFilterById(downloadId));
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                status = cursor.getInt(cursor.getColumnIndex(DownloadManager.COLUMN_STATUS));
            }
            cursor.close();
        }
        if (status == DownloadManager.STATUS_SUCCESSFUL) {
            Toast.makeText(context, "下载完成：" + fileName, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(context, "下载失败", Toast.LENGTH_SHORT).show();
        }
        // Unregisters after either outcome, so each receiver reports at most one result.
        context.unregisterReceiver(this);
    }
}
