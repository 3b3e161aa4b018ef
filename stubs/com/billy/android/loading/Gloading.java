// Stand-in for Gloading (com.billy.android.loading): puts the adapter's status view (loading, empty, error, ...) over an activity's content (not the real library).
package com.billy.android.loading;

import android.app.Activity;
import android.content.Context;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;

public class Gloading {
    public static final int STATUS_LOAD_SUCCESS = 2;
    public static final int STATUS_EMPTY_DATA = 4;

    private static Gloading defaultGloading;
    private final Adapter adapter;

    public interface Adapter {
        View getView(Holder holder, View convertView, int status);
    }

    private Gloading(Adapter adapter) {
        this.adapter = adapter;
    }

    public static void initDefault(Adapter adapter) {
        defaultGloading = new Gloading(adapter);
    }

    /**
     * Before initDefault is called this stub returns null, so a later wrap call fails; the real
     * Gloading creates a default instance on first call and never returns null here.
     */
    public static Gloading getDefault() {
        return defaultGloading;
    }

    /** The status views are added on top of the activity's content frame. */
    public Holder wrap(Activity activity) {
        return new Holder(adapter, activity, (ViewGroup) activity.findViewById(android.R.id.content));
    }

    public static class Holder {
        private final Adapter adapter;
        private final Context context;
        private final ViewGroup wrapper;
        private final SparseArray<View> statusViews = new SparseArray<>();
        private Runnable retryTask;
        private View currentStatusView;
        private int currentStatus;

        private Holder(Adapter adapter, Context context, ViewGroup wrapper) {
            this.adapter = adapter;
            this.context = context;
            this.wrapper = wrapper;
        }

        public Holder withRetry(Runnable task) {
            retryTask = task;
            return this;
        }

        public void showLoadSuccess() {
            showLoadingStatus(STATUS_LOAD_SUCCESS);
        }

        public void showLoadingStatus(int status) {
            if (currentStatus == status || adapter == null || wrapper == null) {
                return;
            }
            currentStatus = status;
            View convertView = statusViews.get(status);
            if (convertView == null) {
                convertView = currentStatusView;
            }
            View view = adapter.getView(this, convertView, status);
            if (view == null) {
                return;
            }
            if (view != currentStatusView || wrapper.indexOfChild(view) < 0) {
                if (currentStatusView != null) {
                    wrapper.removeView(currentStatusView);
                }
                view.setElevation(Float.MAX_VALUE);
                wrapper.addView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
            } else if (wrapper.indexOfChild(view) != wrapper.getChildCount() - 1) {
                view.bringToFront();
            }
            currentStatusView = view;
            statusViews.put(status, view);
        }

        public Context getContext() {
            return context;
        }

        public Runnable getRetryTask() {
            return retryTask;
        }
    }
}
