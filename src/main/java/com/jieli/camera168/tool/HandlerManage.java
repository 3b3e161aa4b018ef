/*
 * Routes main-thread messages to screens by message code. A screen takes codes from
 * getFreeMessageCode, puts them in a HandlerFilter with a callback, registers the filter and posts
 * messages through getMainHandler. The shared handler checks every registered filter and calls
 * each one whose code set holds msg.what, so two filters with the same code both receive the
 * message. A filter stays registered until unregisterHandlerFilter is called.
 */
package com.jieli.camera168.tool;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * One main-thread handler shared by the module's screens. Each screen registers a filter with the
 * message codes it owns (taken from getFreeMessageCode) and gets those messages in its callback.
 */
public class HandlerManage {
    /**
     * Counter behind getFreeMessageCode; it is atomic so that codes taken from several threads do
     * not repeat.
     */
    private static final AtomicInteger sNextCode = new AtomicInteger(0x1000);
    private static HandlerManage sInstance;
    /**
     * Copy-on-write so that a callback can register or unregister filters while handleMessage is
     * iterating, without a ConcurrentModificationException; the loop works on the list as it was
     * when the loop started.
     */
    private final CopyOnWriteArrayList<HandlerFilter> mFilters = new CopyOnWriteArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            for (HandlerFilter filter : mFilters) {
                // A filter with no callback set is skipped.
                if (filter.codes.contains(msg.what) && filter.callback != null) {
                    filter.callback.handleMessage(msg);
                }
            }
        }
    };

    /**
     * Created lazily; synchronized so that concurrent first calls still create only one instance.
     */
    public static synchronized HandlerManage getInstance() {
        if (sInstance == null) sInstance = new HandlerManage();
        return sInstance;
    }

    public static int getFreeMessageCode() {
        return sNextCode.getAndIncrement();
    }

    public Handler getMainHandler() {
        return mMainHandler;
    }

    public void registerHandlerFilter(HandlerFilter filter) {
        // Null is ignored, and so is a filter that is already registered (HandlerFilter keeps
        // Object equality, so this means the same object).
        if (filter != null && !mFilters.contains(filter)) mFilters.add(filter);
    }

    public void unregisterHandlerFilter(HandlerFilter filter) {
        mFilters.remove(filter);
    }

    public interface OnMessageCallback {
        void handleMessage(Message msg);
    }

    public static class HandlerFilter {
        private final Set<Integer> codes = new HashSet<>();
        private OnMessageCallback callback;

        public HandlerFilter(int code) {
            codes.add(code);
        }

        public void addMessageCode(int code) {
            codes.add(code);
        }

        public void setOnMessageCallback(OnMessageCallback callback) {
            this.callback = callback;
        }
    }
}
