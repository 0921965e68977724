package androidx.asynclayoutinflater;

public final class R {

    private R() {
    }

    public static final class attr {

        public static int alpha = 0x7f03002c;
        public static int font = 0x7f030165;
        public static int fontProviderAuthority = 0x7f030167;
        public static int fontProviderCerts = 0x7f030168;
        public static int fontProviderFetchStrategy = 0x7f03016a;
        public static int fontProviderFetchTimeout = 0x7f03016b;
        public static int fontProviderPackage = 0x7f03016c;
        public static int fontProviderQuery = 0x7f03016d;
        public static int fontStyle = 0x7f03016f;
        public static int fontVariationSettings = 0x7f030170;
        public static int fontWeight = 0x7f030171;
        public static int ttcIndex = 0x7f030325;

        private attr() {
        }
    }

    public static final class color {

        public static int notification_action_color_filter = 0x7f0500e0;
        public static int notification_icon_bg_color = 0x7f0500e1;
        public static int ripple_material_light = 0x7f0500ef;
        public static int secondary_text_default_material_light = 0x7f0500f1;

        private color() {
        }
    }

    public static final class dimen {

        public static int compat_button_inset_horizontal_material = 0x7f060054;
        public static int compat_button_inset_vertical_material = 0x7f060055;
        public static int compat_button_padding_horizontal_material = 0x7f060056;
        public static int compat_button_padding_vertical_material = 0x7f060057;
        public static int compat_control_corner_material = 0x7f060058;
        public static int compat_notification_large_icon_max_height = 0x7f060059;
        public static int compat_notification_large_icon_max_width = 0x7f06005a;
        public static int notification_action_icon_size = 0x7f06023e;
        public static int notification_action_text_size = 0x7f06023f;
        public static int notification_big_circle_margin = 0x7f060240;
        public static int notification_content_margin_start = 0x7f060241;
        public static int notification_large_icon_height = 0x7f060242;
        public static int notification_large_icon_width = 0x7f060243;
        public static int notification_main_column_padding_top = 0x7f060244;
        public static int notification_media_narrow_margin = 0x7f060245;
        public static int notification_right_icon_size = 0x7f060246;
        public static int notification_right_side_padding_top = 0x7f060247;
        public static int notification_small_icon_background_padding = 0x7f060248;
        public static int notification_small_icon_size_as_large = 0x7f060249;
        public static int notification_subtext_size = 0x7f06024a;
        public static int notification_top_pad = 0x7f06024b;
        public static int notification_top_pad_large_text = 0x7f06024c;

        private dimen() {
        }
    }

    public static final class drawable {

        public static int notification_action_background = 0x7f070203;
        public static int notification_bg = 0x7f070204;
        public static int notification_bg_low = 0x7f070205;
        public static int notification_bg_low_normal = 0x7f070206;
        public static int notification_bg_low_pressed = 0x7f070207;
        public static int notification_bg_normal = 0x7f070208;
        public static int notification_bg_normal_pressed = 0x7f070209;
        public static int notification_icon_background = 0x7f07020a;
        public static int notification_template_icon_bg = 0x7f07020c;
        public static int notification_template_icon_low_bg = 0x7f07020d;
        public static int notification_tile_bg = 0x7f07020e;
        public static int notify_panel_notification_icon_bg = 0x7f07020f;

        private drawable() {
        }
    }

    public static final class id {

        public static int action_container = 0x7f080034;
        public static int action_divider = 0x7f080036;
        public static int action_image = 0x7f080037;
        public static int action_text = 0x7f08003d;
        public static int actions = 0x7f08003e;
        public static int async = 0x7f08004d;
        public static int blocking = 0x7f080052;
        public static int chronometer = 0x7f08005f;
        public static int forever = 0x7f080176;
        public static int icon = 0x7f080183;
        public static int icon_group = 0x7f080184;
        public static int info = 0x7f080188;
        public static int italic = 0x7f08018c;
        public static int line1 = 0x7f080429;
        public static int line3 = 0x7f08042a;
        public static int normal = 0x7f080441;
        public static int notification_background = 0x7f080442;
        public static int notification_main_column = 0x7f080443;
        public static int notification_main_column_container = 0x7f080444;
        public static int right_icon = 0x7f08045c;
        public static int right_side = 0x7f08045d;
        public static int tag_transition_group = 0x7f0804a0;
        public static int tag_unhandled_key_event_manager = 0x7f0804a1;
        public static int tag_unhandled_key_listeners = 0x7f0804a2;
        public static int text = 0x7f0804a4;
        public static int text2 = 0x7f0804a5;
        public static int time = 0x7f0804b1;
        public static int title = 0x7f0804b2;

        private id() {
        }
    }

    public static final class integer {

        public static int status_bar_notification_info_maxnum = 0x7f090010;

        private integer() {
        }
    }

    public static final class layout {

        public static int notification_action = 0x7f0b011e;
        public static int notification_action_tombstone = 0x7f0b011f;
        public static int notification_template_custom_big = 0x7f0b0126;
        public static int notification_template_icon_group = 0x7f0b0127;
        public static int notification_template_part_chronometer = 0x7f0b012b;
        public static int notification_template_part_time = 0x7f0b012c;

        private layout() {
        }
    }

    public static final class string {

        public static int status_bar_notification_info_overflow = 0x7f0e0158;

        private string() {
        }
    }

    public static final class style {

        public static int TextAppearance_Compat_Notification = 0x7f0f0132;
        public static int TextAppearance_Compat_Notification_Info = 0x7f0f0133;
        public static int TextAppearance_Compat_Notification_Line2 = 0x7f0f0135;
        public static int TextAppearance_Compat_Notification_Time = 0x7f0f0138;
        public static int TextAppearance_Compat_Notification_Title = 0x7f0f013a;
        public static int Widget_Compat_NotificationActionContainer = 0x7f0f01e8;
        public static int Widget_Compat_NotificationActionText = 0x7f0f01e9;

        private style() {
        }
    }

    public static final class styleable {

        public static int ColorStateListItem_alpha = 0x00000003;
        public static int ColorStateListItem_android_alpha = 0x00000001;
        public static int ColorStateListItem_android_color = 0x00000000;
        public static int ColorStateListItem_android_lStar = 0x00000002;
        public static int ColorStateListItem_lStar = 0x00000004;
        public static int FontFamilyFont_android_font = 0x00000000;
        public static int FontFamilyFont_android_fontStyle = 0x00000002;
        public static int FontFamilyFont_android_fontVariationSettings = 0x00000004;
        public static int FontFamilyFont_android_fontWeight = 0x00000001;
        public static int FontFamilyFont_android_ttcIndex = 0x00000003;
        public static int FontFamilyFont_font = 0x00000005;
        public static int FontFamilyFont_fontStyle = 0x00000006;
        public static int FontFamilyFont_fontVariationSettings = 0x00000007;
        public static int FontFamilyFont_fontWeight = 0x00000008;
        public static int FontFamilyFont_ttcIndex = 0x00000009;
        public static int FontFamily_fontProviderAuthority = 0x00000000;
        public static int FontFamily_fontProviderCerts = 0x00000001;
        public static int FontFamily_fontProviderFallbackQuery = 0x00000002;
        public static int FontFamily_fontProviderFetchStrategy = 0x00000003;
        public static int FontFamily_fontProviderFetchTimeout = 0x00000004;
        public static int FontFamily_fontProviderPackage = 0x00000005;
        public static int FontFamily_fontProviderQuery = 0x00000006;
        public static int FontFamily_fontProviderSystemFontFamily = 0x00000007;
        public static int GradientColor_android_centerColor = 0x00000007;
        public static int GradientColor_android_centerX = 0x00000003;
        public static int GradientColor_android_centerY = 0x00000004;
        public static int GradientColor_android_endColor = 0x00000001;
        public static int GradientColor_android_endX = 0x0000000a;
        public static int GradientColor_android_endY = 0x0000000b;
        public static int GradientColor_android_gradientRadius = 0x00000005;
        public static int GradientColor_android_startColor = 0x00000000;
        public static int GradientColor_android_startX = 0x00000008;
        public static int GradientColor_android_startY = 0x00000009;
        public static int GradientColor_android_tileMode = 0x00000006;
        public static int GradientColor_android_type = 0x00000002;
        public static int GradientColorItem_android_color = 0x00000000;
        public static int GradientColorItem_android_offset = 0x00000001;

        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903084, 2130903558};
        public static int[] FontFamily = {2130903399, 2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903397, 2130903407, 2130903408, 2130903409, 2130903845};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
