/*
 * Maps an integer kind to a Compose Multiplatform drawable descriptor. The constructor fixes the
 * kind, and each call to invoke runs a switch that builds a DrawableResource naming one file in
 * the shared generated-resources drawable folder. Nothing changes after construction, so one
 * instance can be invoked any number of times and always describes the same file. Entries mix XML
 * files and PNG images, and the case numbers follow neither file type nor name order.
 */
package app.drawable;

import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Returns a new DrawableResource for each kind from 0 to 28. Any other value, negative ones included,
 * yields ic_close. A new instance is built on every call, so callers must not rely on identity.
 */
public final class IconDrawables implements Function0 {
    /**
     * Fixed at construction and read on every invoke. It is never validated, so an unknown value
     * only shows up at lookup, where it falls through to the default branch.
     */
    public final int kind;

    /**
     * Stores the kind without checks. Because the field is final, a different drawable needs a new
     * instance.
     */
    public IconDrawables(int kind) {
        this.kind = kind;
    }

    /**
     * Declared to return Object because Function0 is used without a type argument. Callers cast
     * the result to DrawableResource, which this method always returns and never as null.
     */
    @Override
    public final Object invoke() {
        // Assigned in every branch, default included, so it is definitely set when returned.
        DrawableResource imageResource;
        // Each case pairs an identifier of the form drawable:name with a path that ends in that
        // same name plus its extension. Adding an entry means keeping both in step and choosing an
        // unused case number.
        switch (this.kind) {
            case 0:
                // Each ResourceItem gets an empty qualifier set, so the one file serves every
                // configuration. It also gets -1L for offset and size, so no byte range within the
                // file is given and the whole file is used.
                imageResource = new DrawableResource("drawable:ic_more", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_more.xml", -1L, -1L)));
                break;
            case 1:
                imageResource = new DrawableResource("drawable:ic_play", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_play.xml", -1L, -1L)));
                break;
            case 2:
                imageResource = new DrawableResource("drawable:ic_search", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_search.xml", -1L, -1L)));
                break;
            case 3:
                imageResource = new DrawableResource("drawable:ic_setting", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_setting.xml", -1L, -1L)));
                break;
            case 4:
                imageResource = new DrawableResource("drawable:ic_setting_speed", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_setting_speed.xml", -1L, -1L)));
                break;
            case 5:
                imageResource = new DrawableResource("drawable:ic_share", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_share.xml", -1L, -1L)));
                break;
            case 6:
                imageResource = new DrawableResource("drawable:ic_stack_fill", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_stack_fill.xml", -1L, -1L)));
                break;
            case 7:
                imageResource = new DrawableResource("drawable:ic_change", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_change.xml", -1L, -1L)));
                break;
            case 8:
                imageResource = new DrawableResource("drawable:ic_star", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_star.xml", -1L, -1L)));
                break;
            case 9:
                imageResource = new DrawableResource("drawable:ic_success", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_success.xml", -1L, -1L)));
                break;
            case 10:
                // Kind 10 is a PNG background placed among XML icons, so the extension has to be
                // checked per case rather than assumed from its neighbours.
                imageResource = new DrawableResource("drawable:bg_other", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/bg_other.png", -1L, -1L)));
                break;
            case 11:
                imageResource = new DrawableResource("drawable:ic_video_exit_full", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_video_exit_full.xml", -1L, -1L)));
                break;
            case 12:
                imageResource = new DrawableResource("drawable:ic_video_full", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_video_full.xml", -1L, -1L)));
                break;
            case 13:
                imageResource = new DrawableResource("drawable:ic_video_up", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_video_up.xml", -1L, -1L)));
                break;
            case 14:
                imageResource = new DrawableResource("drawable:ic_wechat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_wechat.xml", -1L, -1L)));
                break;
            case 15:
                // Bottom-bar images come in plain and _select pairs, but not always on adjacent
                // numbers. Favorite is 17 while its selected form is 19, because 18 is ic_check.
                imageResource = new DrawableResource("drawable:img_bottom_bonus", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_bonus.png", -1L, -1L)));
                break;
            case 16:
                imageResource = new DrawableResource("drawable:img_bottom_bonus_select", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_bonus_select.png", -1L, -1L)));
                break;
            case 17:
                imageResource = new DrawableResource("drawable:img_bottom_favorite", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_favorite.png", -1L, -1L)));
                break;
            case 18:
                imageResource = new DrawableResource("drawable:ic_check", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_check.xml", -1L, -1L)));
                break;
            case 19:
                imageResource = new DrawableResource("drawable:img_bottom_favorite_select", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_favorite_select.png", -1L, -1L)));
                break;
            case 20:
                // Home uses 20 and 21, me uses 23 and 24, and theater uses 25 and 26. Kind 22,
                // between them, is a background image, not a bottom-bar one.
                imageResource = new DrawableResource("drawable:img_bottom_home", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_home.png", -1L, -1L)));
                break;
            case 21:
                imageResource = new DrawableResource("drawable:img_bottom_home_select", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_home_select.png", -1L, -1L)));
                break;
            case 22:
                imageResource = new DrawableResource("drawable:bg_theater_head", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/bg_theater_head.png", -1L, -1L)));
                break;
            case 23:
                imageResource = new DrawableResource("drawable:img_bottom_me", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_me.png", -1L, -1L)));
                break;
            case 24:
                imageResource = new DrawableResource("drawable:img_bottom_me_select", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_me_select.png", -1L, -1L)));
                break;
            case 25:
                imageResource = new DrawableResource("drawable:img_bottom_theater", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_theater.png", -1L, -1L)));
                break;
            case 26:
                imageResource = new DrawableResource("drawable:img_bottom_theater_select", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_bottom_theater_select.png", -1L, -1L)));
                break;
            case 27:
                imageResource = new DrawableResource("drawable:img_favorite", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_favorite.png", -1L, -1L)));
                break;
            case 28:
                // Java rejects a duplicate case label, so a new entry needs an unused number such
                // as 29. That number would then stop reaching the default branch.
                imageResource = new DrawableResource("drawable:img_like", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_like.png", -1L, -1L)));
                break;
            default:
                // A wrong kind shows the close icon here instead of throwing. For example, 29 and
                // -1 both land on this branch.
                imageResource = new DrawableResource("drawable:ic_close", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_close.xml", -1L, -1L)));
                break;
        }
        return imageResource;
    }
}
