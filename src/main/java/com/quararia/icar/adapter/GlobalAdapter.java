/*
 * Supplies the Gloading library with the view it shows for each loading status. That view is a
 * single white, full-size image placed 50 dp below the top; it shows a network-error or empty-data
 * picture and reruns the page's retry task when tapped. getView reuses a view from an earlier call
 * when it can and creates one only otherwise.
 */
package com.quararia.icar.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.billy.android.loading.Gloading;
import com.quararia.icar.R;
import com.quararia.icar.util.Tool;

public class GlobalAdapter implements Gloading.Adapter {
    /**
     * setStatus handles this value like the built-in statuses and shows the network picture for
     * it.
     */
    public static final int NET_ERROR = 1000;

    @Override
    public View getView(Gloading.Holder holder, View convertView, int status) {

        GlobalLoadingStatusView statusView = null;

        if (convertView != null && convertView instanceof GlobalLoadingStatusView) {
            statusView = (GlobalLoadingStatusView) convertView;
        }

        if (statusView == null) {
            // The retry task is captured at creation, so a reused view keeps running the task it
            // was created with.
            statusView = new GlobalLoadingStatusView(holder.getContext(),holder.getRetryTask());
        }

        statusView.setStatus(status);

        return statusView;

    }

    class GlobalLoadingStatusView extends RelativeLayout {
        ImageView imageView;
        public GlobalLoadingStatusView(Context context, Runnable retryTask) {
            super(context);
            imageView=new ImageView(context);
            // The tap runs the retry task whichever picture is shown, the empty-data one included.
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    retryTask.run();
                }
            });
            imageView.setBackgroundColor(context.getResources().getColor(R.color.white));
            imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
            LayoutParams layoutParams =new LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
            layoutParams.setMargins(0, Tool.dip2px(context,50),0,0);
            imageView.setLayoutParams(layoutParams);
            addView(imageView);
        }

        public void setStatus(int status) {
            switch (status) {
                case Gloading.STATUS_LOAD_SUCCESS:
                    imageView.setVisibility(GONE);
                    break;
                case NET_ERROR:
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.empty_network));
                    break;
                case Gloading.STATUS_EMPTY_DATA:
                    imageView.setVisibility(VISIBLE);
                    imageView.setImageDrawable(getResources().getDrawable(R.drawable.nomessage));
                    break;
                // Any other status, such as loading, leaves the view as it was.
                default:
                    break;
            }
        }
    }
}
