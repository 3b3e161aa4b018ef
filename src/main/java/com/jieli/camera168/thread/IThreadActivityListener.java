package com.jieli.camera168.thread;

/**
 * Told by the module's worker threads when their state changes; 4084 means the thread has finished.
 */
public interface IThreadActivityListener {
    int STATUS_FINISHED = 4084;

    void onActivityStatus(int status);
}
