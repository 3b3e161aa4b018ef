/*
 * Holds a recorder's file list together with a total count, where each DeviceFile is also an item
 * of a scrolling video list. getVisibilityPercents measures how much of a row is on screen.
 * setActive starts and deactivate releases the player found in the row view. Each row view passed
 * to those two methods must therefore contain a view with id video_player; otherwise the lookup
 * returns null and the call throws NullPointerException.
 */
package com.quararia.icar.model;

import android.graphics.Rect;
import android.view.View;
import com.lormelio.videolist.visibility.items.ListItem;
import com.quararia.icar.R;
import com.xiao.nicevideoplayer.NiceVideoPlayer;
import java.util.List;

public class RecorderPhotoAlbum {
    /**
     * total is a separate count and is not derived from the size of indexs.
     */
    private int total;
    private List<RecorderPhotoAlbum.DeviceFile> indexs;

    public int getTotal() {
        return total;
    }

    public List<RecorderPhotoAlbum.DeviceFile> getIndexs() {
        return indexs;
    }

    public static class DeviceFile implements ListItem {
        private String beginTime;
        /**
         * duration is a long, and this class does not fix its unit.
         */
        private long duration;
        private String thumbUrl;
        private String liveUrl;
        private String localFileName;
        private String localFilePath;

        /** Percentage (0..100) of the row's view that is on screen. */
        public int getVisibilityPercents(View view) {
            Rect rect = new Rect();
            // Returns 0 for a null view, for a zero height that would otherwise make the division
            // throw ArithmeticException, or when no part of the view is visible.
            if (view == null || view.getHeight() == 0 || !view.getLocalVisibleRect(rect)) {
                return 0;
            }
            // Integer math truncates the result: 50 visible pixels of a 200-pixel row give
            // 50*100/200 = 25, and 1 of 300 gives 0.
            return rect.height() * 100 / view.getHeight();
        }
    
        /** The list calls this for the row that is now most visible: its inline player starts. */
        public void setActive(View newActiveView, int newActiveViewPosition) {
            NiceVideoPlayer player = newActiveView.findViewById(R.id.video_player);
            player.start();
        }
    
        /** The row stops being the active one: its player is released. */
        public void deactivate(View currentView, int position) {
            NiceVideoPlayer player = currentView.findViewById(R.id.video_player);
            player.release();
        }

        public String getBeginTime() {
            return beginTime;
        }

        public long getDuration() {
            return duration;
        }

        public String getThumbUrl() {
            return thumbUrl;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public String getLocalFileName() {
            return localFileName;
        }

        public String getLocalFilePath() {
            return localFilePath;
        }
    }
}
