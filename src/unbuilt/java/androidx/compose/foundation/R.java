package androidx.compose.foundation;

public final class R {
    private R() {}

    public static final class string {
        private string() {}
        public static int autofill = 2131623966;
        public static int tooltip_description = 2131624284;
        public static int tooltip_label = 2131624285;
    }

    public static final class id {
        private id() {}
        public static int compose_prefetch_scheduler = 2131230820;
    }
}
