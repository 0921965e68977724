package androidx.slidingpanelayout;

public final class R {

    public static final class attr {
        public static int alpha = 2130903084;
        public static int font = 2130903397;
        public static int fontProviderAuthority = 2130903399;
        public static int fontProviderCerts = 2130903400;
        public static int fontProviderFetchStrategy = 2130903402;
        public static int fontProviderFetchTimeout = 2130903403;
        public static int fontProviderPackage = 2130903404;
        public static int fontProviderQuery = 2130903405;
        public static int fontStyle = 2130903407;
        public static int fontVariationSettings = 2130903408;
        public static int fontWeight = 2130903409;
        public static int ttcIndex = 2130903845;

        private attr() {
        }
    }

    public static final class color {
        public static int notification_action_color_filter = 2131034336;
        public static int notification_icon_bg_color = 2131034337;
        public static int ripple_material_light = 2131034351;
        public static int secondary_text_default_material_light = 2131034353;

        private color() {
        }
    }

    public static final class dimen {
        public static int compat_button_inset_horizontal_material = 2131099732;
        public static int compat_button_inset_vertical_material = 2131099733;
        public static int compat_button_padding_horizontal_material = 2131099734;
        public static int compat_button_padding_vertical_material = 2131099735;
        public static int compat_control_corner_material = 2131099736;
        public static int compat_notification_large_icon_max_height = 2131099737;
        public static int compat_notification_large_icon_max_width = 2131099738;
        public static int notification_action_icon_size = 2131100222;
        public static int notification_action_text_size = 2131100223;
        public static int notification_big_circle_margin = 2131100224;
        public static int notification_content_margin_start = 2131100225;
        public static int notification_large_icon_height = 2131100226;
        public static int notification_large_icon_width = 2131100227;
        public static int notification_main_column_padding_top = 2131100228;
        public static int notification_media_narrow_margin = 2131100229;
        public static int notification_right_icon_size = 2131100230;
        public static int notification_right_side_padding_top = 2131100231;
        public static int notification_small_icon_background_padding = 2131100232;
        public static int notification_small_icon_size_as_large = 2131100233;
        public static int notification_subtext_size = 2131100234;
        public static int notification_top_pad = 2131100235;
        public static int notification_top_pad_large_text = 2131100236;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int notification_action_background = 2131165699;
        public static int notification_bg = 2131165700;
        public static int notification_bg_low = 2131165701;
        public static int notification_bg_low_normal = 2131165702;
        public static int notification_bg_low_pressed = 2131165703;
        public static int notification_bg_normal = 2131165704;
        public static int notification_bg_normal_pressed = 2131165705;
        public static int notification_icon_background = 2131165706;
        public static int notification_template_icon_bg = 2131165708;
        public static int notification_template_icon_low_bg = 2131165709;
        public static int notification_tile_bg = 2131165710;
        public static int notify_panel_notification_icon_bg = 2131165711;

        private drawable() {
        }
    }

    public static final class id {
        public static int action_container = 2131230772;
        public static int action_divider = 2131230774;
        public static int action_image = 2131230775;
        public static int action_text = 2131230781;
        public static int actions = 2131230782;
        public static int async = 2131230797;
        public static int blocking = 2131230802;
        public static int chronometer = 2131230815;
        public static int forever = 2131231094;
        public static int icon = 2131231107;
        public static int icon_group = 2131231108;
        public static int info = 2131231112;
        public static int italic = 2131231116;
        public static int line1 = 2131231785;
        public static int line3 = 2131231786;
        public static int normal = 2131231809;
        public static int notification_background = 2131231810;
        public static int notification_main_column = 2131231811;
        public static int notification_main_column_container = 2131231812;
        public static int right_icon = 2131231836;
        public static int right_side = 2131231837;
        public static int tag_transition_group = 2131231904;
        public static int tag_unhandled_key_event_manager = 2131231905;
        public static int tag_unhandled_key_listeners = 2131231906;
        public static int text = 2131231908;
        public static int text2 = 2131231909;
        public static int time = 2131231921;
        public static int title = 2131231922;

        private id() {
        }
    }

    public static final class integer {
        public static int status_bar_notification_info_maxnum = 2131296272;

        private integer() {
        }
    }

    public static final class layout {
        public static int notification_action = 2131427614;
        public static int notification_action_tombstone = 2131427615;
        public static int notification_template_custom_big = 2131427622;
        public static int notification_template_icon_group = 2131427623;
        public static int notification_template_part_chronometer = 2131427627;
        public static int notification_template_part_time = 2131427628;

        private layout() {
        }
    }

    public static final class string {
        public static int status_bar_notification_info_overflow = 2131624280;

        private string() {
        }
    }

    public static final class style {
        public static int TextAppearance_Compat_Notification = 2131689778;
        public static int TextAppearance_Compat_Notification_Info = 2131689779;
        public static int TextAppearance_Compat_Notification_Line2 = 2131689781;
        public static int TextAppearance_Compat_Notification_Time = 2131689784;
        public static int TextAppearance_Compat_Notification_Title = 2131689786;
        public static int Widget_Compat_NotificationActionContainer = 2131689960;
        public static int Widget_Compat_NotificationActionText = 2131689961;

        private style() {
        }
    }

    private R() {
    }

    public static final class styleable {
        public static int ColorStateListItem_alpha = 3;
        public static int ColorStateListItem_android_alpha = 1;
        public static int ColorStateListItem_android_color = 0;
        public static int ColorStateListItem_android_lStar = 2;
        public static int ColorStateListItem_lStar = 4;
        public static int FontFamilyFont_android_font = 0;
        public static int FontFamilyFont_android_fontStyle = 2;
        public static int FontFamilyFont_android_fontVariationSettings = 4;
        public static int FontFamilyFont_android_fontWeight = 1;
        public static int FontFamilyFont_android_ttcIndex = 3;
        public static int FontFamilyFont_font = 5;
        public static int FontFamilyFont_fontStyle = 6;
        public static int FontFamilyFont_fontVariationSettings = 7;
        public static int FontFamilyFont_fontWeight = 8;
        public static int FontFamilyFont_ttcIndex = 9;
        public static int FontFamily_fontProviderAuthority = 0;
        public static int FontFamily_fontProviderCerts = 1;
        public static int FontFamily_fontProviderFallbackQuery = 2;
        public static int FontFamily_fontProviderFetchStrategy = 3;
        public static int FontFamily_fontProviderFetchTimeout = 4;
        public static int FontFamily_fontProviderPackage = 5;
        public static int FontFamily_fontProviderQuery = 6;
        public static int FontFamily_fontProviderSystemFontFamily = 7;
        public static int GradientColorItem_android_color = 0;
        public static int GradientColorItem_android_offset = 1;
        public static int GradientColor_android_centerColor = 7;
        public static int GradientColor_android_centerX = 3;
        public static int GradientColor_android_centerY = 4;
        public static int GradientColor_android_endColor = 1;
        public static int GradientColor_android_endX = 10;
        public static int GradientColor_android_endY = 11;
        public static int GradientColor_android_gradientRadius = 5;
        public static int GradientColor_android_startColor = 0;
        public static int GradientColor_android_startX = 8;
        public static int GradientColor_android_startY = 9;
        public static int GradientColor_android_tileMode = 6;
        public static int GradientColor_android_type = 2;
        public static int[] ColorStateListItem = {16843173, 16843551, 16844359, 2130903084, 2130903558};
        public static int[] FontFamily = {2130903399, 2130903400, 2130903401, 2130903402, 2130903403, 2130903404, 2130903405, 2130903406};
        public static int[] FontFamilyFont = {16844082, 16844083, 16844095, 16844143, 16844144, 2130903397, 2130903407, 2130903408, 2130903409, 2130903845};
        public static int[] GradientColor = {16843165, 16843166, 16843169, 16843170, 16843171, 16843172, 16843265, 16843275, 16844048, 16844049, 16844050, 16844051};
        public static int[] GradientColorItem = {16843173, 16844052};

        private styleable() {
        }
    }
}
