package androidx.recyclerview;

public final class R {

    public static final class attr {
        public static int fastScrollEnabled = 2130903387;
        public static int fastScrollHorizontalThumbDrawable = 2130903388;
        public static int fastScrollHorizontalTrackDrawable = 2130903389;
        public static int fastScrollVerticalThumbDrawable = 2130903390;
        public static int fastScrollVerticalTrackDrawable = 2130903391;
        public static int layoutManager = 2130903563;
        public static int recyclerViewStyle = 2130903696;
        public static int reverseLayout = 2130903698;
        public static int spanCount = 2130903723;
        public static int stackFromEnd = 2130903736;

        private attr() {
        }
    }

    public static final class dimen {
        public static int fastscroll_default_thickness = 2131099925;
        public static int fastscroll_margin = 2131099926;
        public static int fastscroll_minimum_range = 2131099927;
        public static int item_touch_helper_max_drag_scroll_per_frame = 2131099935;
        public static int item_touch_helper_swipe_escape_max_velocity = 2131099936;
        public static int item_touch_helper_swipe_escape_velocity = 2131099937;

        private dimen() {
        }
    }

    public static final class id {
        public static int item_touch_helper_previous_elevation = 2131231117;

        private id() {
        }
    }

    private R() {
    }

    public static final class styleable {
        public static int RecyclerView_android_clipToPadding = 1;
        public static int RecyclerView_android_descendantFocusability = 2;
        public static int RecyclerView_android_orientation = 0;
        public static int RecyclerView_fastScrollEnabled = 3;
        public static int RecyclerView_fastScrollHorizontalThumbDrawable = 4;
        public static int RecyclerView_fastScrollHorizontalTrackDrawable = 5;
        public static int RecyclerView_fastScrollVerticalThumbDrawable = 6;
        public static int RecyclerView_fastScrollVerticalTrackDrawable = 7;
        public static int RecyclerView_layoutManager = 8;
        public static int RecyclerView_reverseLayout = 9;
        public static int RecyclerView_spanCount = 10;
        public static int RecyclerView_stackFromEnd = 11;
        public static int[] RecyclerView = {16842948, 16842987, 16842993, 2130903387, 2130903388, 2130903389, 2130903390, 2130903391, 2130903563, 2130903698, 2130903723, 2130903736};

        private styleable() {
        }
    }
}
