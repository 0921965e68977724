package app.drawable;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import app.resources.ImageResource;
import app.resources.ResourceFile;

/**
 * Returns a new ImageResource for each kind from 0 to 28. Any other value, negative ones included,
 * yields ic_close. A new instance is built on every call, so callers must not rely on identity.
 */
public final class IconDrawables implements Function0 {
    public final int kind;

    public IconDrawables(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        ImageResource imageResource;
        switch (this.kind) {
            case 0:
                // Every entry pairs a "drawable:" id with a single file path. The path has no
                // qualifiers, so one variant serves all configurations.
                imageResource = new ImageResource("drawable:ic_more", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_more.xml", SetsKt.emptySet())));
                break;
            case 1:
                imageResource = new ImageResource("drawable:ic_play", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_play.xml", SetsKt.emptySet())));
                break;
            case 2:
                imageResource = new ImageResource("drawable:ic_search", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_search.xml", SetsKt.emptySet())));
                break;
            case 3:
                imageResource = new ImageResource("drawable:ic_setting", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_setting.xml", SetsKt.emptySet())));
                break;
            case 4:
                imageResource = new ImageResource("drawable:ic_setting_speed", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_setting_speed.xml", SetsKt.emptySet())));
                break;
            case 5:
                imageResource = new ImageResource("drawable:ic_share", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_share.xml", SetsKt.emptySet())));
                break;
            case 6:
                imageResource = new ImageResource("drawable:ic_stack_fill", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_stack_fill.xml", SetsKt.emptySet())));
                break;
            case 7:
                imageResource = new ImageResource("drawable:ic_change", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_change.xml", SetsKt.emptySet())));
                break;
            case 8:
                imageResource = new ImageResource("drawable:ic_star", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_star.xml", SetsKt.emptySet())));
                break;
            case 9:
                imageResource = new ImageResource("drawable:ic_success", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_success.xml", SetsKt.emptySet())));
                break;
            case 10:
                // Kinds 10, 15 to 17, and 19 to 28 point to PNG files. The rest point to XML
                // vector files, which matters if a loader handles the two formats differently.
                imageResource = new ImageResource("drawable:bg_other", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/bg_other.png", SetsKt.emptySet())));
                break;
            case 11:
                imageResource = new ImageResource("drawable:ic_video_exit_full", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_video_exit_full.xml", SetsKt.emptySet())));
                break;
            case 12:
                imageResource = new ImageResource("drawable:ic_video_full", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_video_full.xml", SetsKt.emptySet())));
                break;
            case 13:
                imageResource = new ImageResource("drawable:ic_video_up", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_video_up.xml", SetsKt.emptySet())));
                break;
            case 14:
                imageResource = new ImageResource("drawable:ic_wechat", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_wechat.xml", SetsKt.emptySet())));
                break;
            case 15:
                imageResource = new ImageResource("drawable:img_bottom_bonus", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_bonus.png", SetsKt.emptySet())));
                break;
            case 16:
                imageResource = new ImageResource("drawable:img_bottom_bonus_select", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_bonus_select.png", SetsKt.emptySet())));
                break;
            case 17:
                imageResource = new ImageResource("drawable:img_bottom_favorite", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_favorite.png", SetsKt.emptySet())));
                break;
            case 18:
                imageResource = new ImageResource("drawable:ic_check", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_check.xml", SetsKt.emptySet())));
                break;
            case 19:
                imageResource = new ImageResource("drawable:img_bottom_favorite_select", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_favorite_select.png", SetsKt.emptySet())));
                break;
            case 20:
                imageResource = new ImageResource("drawable:img_bottom_home", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_home.png", SetsKt.emptySet())));
                break;
            case 21:
                imageResource = new ImageResource("drawable:img_bottom_home_select", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_home_select.png", SetsKt.emptySet())));
                break;
            case 22:
                imageResource = new ImageResource("drawable:bg_theater_head", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/bg_theater_head.png", SetsKt.emptySet())));
                break;
            case 23:
                imageResource = new ImageResource("drawable:img_bottom_me", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_me.png", SetsKt.emptySet())));
                break;
            case 24:
                imageResource = new ImageResource("drawable:img_bottom_me_select", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_me_select.png", SetsKt.emptySet())));
                break;
            case 25:
                imageResource = new ImageResource("drawable:img_bottom_theater", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_theater.png", SetsKt.emptySet())));
                break;
            case 26:
                imageResource = new ImageResource("drawable:img_bottom_theater_select", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_theater_select.png", SetsKt.emptySet())));
                break;
            case 27:
                imageResource = new ImageResource("drawable:img_favorite", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_favorite.png", SetsKt.emptySet())));
                break;
            case 28:
                imageResource = new ImageResource("drawable:img_like", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_like.png", SetsKt.emptySet())));
                break;
            default:
                // The default case is the fallback for out-of-range kinds, not an error. A bad
                // kind shows the close icon instead of failing.
                imageResource = new ImageResource("drawable:ic_close", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_close.xml", SetsKt.emptySet())));
                break;
        }
        return imageResource;
    }
}
