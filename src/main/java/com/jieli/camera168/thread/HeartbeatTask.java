/*
 * The task runs on its own thread, and start sets the running flag before the thread begins.
 * stopRunning clears the flag and interrupts the sleep. resetTimeoutCount is how a device answer
 * clears the missed-beat count between wakes. The timeout message goes to the Handler given at
 * construction.
 */
package com.jieli.camera168.thread;

import android.os.Handler;

import com.jieli.camera168.tool.ClientManager;
import com.jieli.camera168.ui.service.CommunicationService;
import com.jieli.camera168.util.JL_Log;

/**
 * Sends a keep-alive to the device every period. Each beat counts as missed until the device's
 * CTP_KEEP_ALIVE answer resets the count; when the count reaches the allowed number, the handler gets
 * MSG_HEARTBEAT_CONNECTION_TIMEOUT and the task ends.
 */
public class HeartbeatTask extends Thread {
    private static final String tag = HeartbeatTask.class.getSimpleName();
    private final Handler mHandler;
    private volatile long mPeriod = 5000;
    private volatile int mMaxTimeoutCount = 6;
    private volatile int mTimeoutCount = 0;
    private volatile boolean isRunning = false;

    public HeartbeatTask(Handler handler) {
        super("HeartbeatTask");
        mHandler = handler;
    }

    /**
     * Takes effect from the next sleep; a sleep already in progress keeps its old period.
     */
    public void setPeriodAndTimeout(long period, int timeoutCount) {
        mPeriod = period;
        mMaxTimeoutCount = timeoutCount;
    }

    public void resetTimeoutCount() {
        mTimeoutCount = 0;
    }

    public boolean isHeartbeatTaskRunning() {
        return isRunning;
    }

    public void stopRunning() {
        isRunning = false;
        interrupt();
    }

    @Override
    public synchronized void start() {
        // Set before super.start, so the loop's first check sees true even if run begins at once.
        // A stopRunning made right after start therefore still ends the loop.
        isRunning = true;
        super.start();
    }

    @Override
    public void run() {
        while (isRunning) {
            try {
                Thread.sleep(mPeriod);
            } catch (InterruptedException e) {
                break;
            }
            // Rechecked after waking so that a stop arriving during the sleep sends no further
            // beat.
            if (!isRunning) break;
            // With the defaults of 5000 ms and 6, six unanswered beats go out at 5 to 30 s. At the
            // seventh wake, about 35 s after start, the count is 6, so the timeout is sent instead
            // of a seventh beat.
            if (mTimeoutCount >= mMaxTimeoutCount) {
                JL_Log.e(tag, "heartbeat timeout");
                mHandler.sendEmptyMessage(CommunicationService.MSG_HEARTBEAT_CONNECTION_TIMEOUT);
                break;
            }
            // The count rises before the send, so the answer's reset to 0 cannot be overwritten by
            // this increment afterwards.
            mTimeoutCount++;
            ClientManager.getInstance().sendKeepAlive(null);
        }
        // Cleared on every exit (timeout, interrupt or stop), so isHeartbeatTaskRunning reports
        // false once the loop has ended.
        isRunning = false;
    }
}
