package com.lormelio.videolist;

public final class R {
    private R() {}

    public static final class attr {
        public static final int scaleType = 2130969095;
        public static final int layoutManager = 2130968887;
        public static final int reverseLayout = 2130969079;
        public static final int spanCount = 2130969116;
        public static final int stackFromEnd = 2130969163;

        private attr() {}
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165347;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165348;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165349;

        private dimen() {}
    }

    public static final class id {
        public static final int none = 2131296976;

        public static final int endInside = 2131296605;
        public static final int fitCenter = 2131296655;
        public static final int fitEnd = 2131296656;
        public static final int fitStart = 2131296657;
        public static final int fitXY = 2131296658;
        public static final int startInside = 2131297196;
        public static final int center = 2131296404;
        public static final int centerBottom = 2131296405;
        public static final int centerBottomCrop = 2131296406;
        public static final int centerCrop = 2131296407;
        public static final int centerInside = 2131296408;
        public static final int centerTop = 2131296409;
        public static final int centerTopCrop = 2131296410;
        public static final int leftBottom = 2131296856;
        public static final int leftBottomCrop = 2131296857;
        public static final int leftCenter = 2131296858;
        public static final int leftCenterCrop = 2131296859;
        public static final int leftTop = 2131296860;
        public static final int leftTopCrop = 2131296861;
        public static final int rightBottom = 2131297093;
        public static final int rightBottomCrop = 2131297094;
        public static final int rightCenter = 2131297095;
        public static final int rightCenterCrop = 2131297096;
        public static final int rightTop = 2131297097;
        public static final int rightTopCrop = 2131297098;

        public static final int item_touch_helper_previous_elevation = 2131296711;

        private id() {}
    }

    public static final class string {
        public static final int app_name = 2131755053;

        private string() {}
    }

    public static final class styleable {
        public static final int scaleStyle_scaleType = 0;
        /**
         * ============ Attributes for RecyclerView ============
         */
        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_stackFromEnd = 10;
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100f1, 2130968787, 2130968788,
                2130968789, 2130968790, 2130968791, 2130968887,
                2130969079, 2130969116, 2130969163
        };

        public static final int[] scaleStyle = {
                2130969095
        };

        private styleable() {}
    }
}
