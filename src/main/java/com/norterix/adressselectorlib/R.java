package com.norterix.adressselectorlib;

public final class R {
    private R() {}

    public static final class attr {
        public static final int layoutManager = 2130968887;
        public static final int reverseLayout = 2130969079;
        public static final int spanCount = 2130969116;
        public static final int stackFromEnd = 2130969163;

        public static final int fastScrollEnabled = 2130968787;
        public static final int fastScrollVerticalThumbDrawable = 2130968790;
        public static final int fastScrollVerticalTrackDrawable = 2130968791;
        public static final int fastScrollHorizontalThumbDrawable = 2130968788;
        public static final int fastScrollHorizontalTrackDrawable = 2130968789;

        private attr() {}
    }

    public static final class dimen {
        public static final int item_touch_helper_max_drag_scroll_per_frame = 2131165347;
        public static final int item_touch_helper_swipe_escape_max_velocity = 2131165348;
        public static final int item_touch_helper_swipe_escape_velocity = 2131165349;

        public static final int fastscroll_margin = 2131165336;
        public static final int fastscroll_minimum_range = 2131165337;
        public static final int fastscroll_default_thickness = 2131165335;

        private dimen() {}
    }

    public static final class color {
        public static final int green_11B57C = 2131099758;
        public static final int line_DDDDDD = 2131099766;
        public static final int black_333333 = 2131099703;

        private color() {}
    }

    public static final class id {
        public static final int item_address_img = 2131296695;
        public static final int item_address_tv = 2131296696;

        public static final int item_touch_helper_previous_elevation = 2131296711;

        private id() {}
    }

    public static final class mipmap {
        public static final int icon_address_arrow_selected = 2131558514;

        private mipmap() {}
    }

    public static final class string {
        public static final int app_name = 2131755053;

        private string() {}
    }

    public static final class layout {
        public static final int item_address = 2131427605;

        private layout() {}
    }

    public static final class styleable {
        public static final int[] RecyclerView = {
                0x010100c4, 0x010100f1, 2130968787, 2130968788,
                2130968789, 2130968790, 2130968791, 2130968887,
                2130969079, 2130969116, 2130969163
        };

        public static final int RecyclerView_android_orientation = 0;
        public static final int RecyclerView_android_descendantFocusability = 1;
        public static final int RecyclerView_layoutManager = 7;
        public static final int RecyclerView_spanCount = 9;
        public static final int RecyclerView_reverseLayout = 8;
        public static final int RecyclerView_stackFromEnd = 10;

        public static final int RecyclerView_fastScrollEnabled = 2;
        public static final int RecyclerView_fastScrollHorizontalThumbDrawable = 3;
        public static final int RecyclerView_fastScrollHorizontalTrackDrawable = 4;
        public static final int RecyclerView_fastScrollVerticalThumbDrawable = 5;
        public static final int RecyclerView_fastScrollVerticalTrackDrawable = 6;

        private styleable() {}
    }
}
