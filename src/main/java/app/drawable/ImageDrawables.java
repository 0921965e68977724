/*
 * Resolves an integer kind to a drawable descriptor over its own set of files: empty-state and
 * error placeholders, splash art, sharing images, and arrow and action icons. The kind is fixed at
 * construction, and invoke switches on it to build a new DrawableResource. Each id has the form
 * drawable:name and matches the file name under the generated-resources drawable folder. Files
 * come in three formats: PNG, WebP and XML.
 */
package app.drawable;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import org.jetbrains.compose.resources.DrawableResource;
import org.jetbrains.compose.resources.ResourceItem;

/**
 * Like IconDrawables, but with a different table. Only kinds 0 to 27 return a DrawableResource.
 */
public final class ImageDrawables implements Function0 {
    /**
     * Set once in the constructor, so a given instance always returns the same kind of result,
     * either a description of one file or Unit.
     */
    public final int kind;

    /**
     * There is no range check here; an unmapped kind only becomes visible when invoke returns
     * Unit.
     */
    public ImageDrawables(int kind) {
        this.kind = kind;
    }

    /**
     * Returns Object because the branches yield either a DrawableResource or kotlin.Unit. The
     * result is never null.
     */
    @Override
    public final Object invoke() {
        // Typed Object rather than DrawableResource so that the Unit branches can assign to it.
        Object imageResource;
        // Case order follows neither file type nor name. Names with an ic_ prefix, names with an
        // img_ prefix and a few unprefixed ones (indicator, logo, placeholder, video_speed) are
        // mixed together.
        switch (this.kind) {
            case 0:
                // Each ResourceItem carries an empty qualifier set and -1L for offset and size,
                // exactly as in the icon table: one variant serves all configurations and the
                // whole file is used.
                imageResource = new DrawableResource("drawable:img_no_data", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_no_data.png", -1L, -1L)));
                break;
            case 1:
                imageResource = new DrawableResource("drawable:img_no_network", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_no_network.png", -1L, -1L)));
                break;
            case 2:
                imageResource = new DrawableResource("drawable:img_pyq", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_pyq.png", -1L, -1L)));
                break;
            case 3:
                imageResource = new DrawableResource("drawable:img_share", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_share.png", -1L, -1L)));
                break;
            case 4:
                // Kind 4 is an XML icon among PNG images, so the extension must be read per case.
                imageResource = new DrawableResource("drawable:ic_about", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_about.xml", -1L, -1L)));
                break;
            case 5:
                // Kinds 5 to 7 are the only WebP entries, all splash artwork: background, bottom
                // logo and slogan.
                imageResource = new DrawableResource("drawable:img_splash_bg", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_splash_bg.webp", -1L, -1L)));
                break;
            case 6:
                imageResource = new DrawableResource("drawable:img_splash_bottom_logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_splash_bottom_logo.webp", -1L, -1L)));
                break;
            case 7:
                imageResource = new DrawableResource("drawable:img_splash_slogan", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_splash_slogan.webp", -1L, -1L)));
                break;
            case 8:
                imageResource = new DrawableResource("drawable:img_timeout", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_timeout.png", -1L, -1L)));
                break;
            case 9:
                // Kind 9 is the unfilled favorite image, and its filled img_favorite lives in the
                // icon table at 27. Likewise, img_unlike here at 11 pairs with img_like there at
                // 28.
                imageResource = new DrawableResource("drawable:img_unfavorite", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_unfavorite.png", -1L, -1L)));
                break;
            case 10:
                imageResource = new DrawableResource("drawable:ic_delete", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_delete.xml", -1L, -1L)));
                break;
            case 11:
                imageResource = new DrawableResource("drawable:img_unlike", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_unlike.png", -1L, -1L)));
                break;
            case 12:
                imageResource = new DrawableResource("drawable:img_unlogin", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_unlogin.png", -1L, -1L)));
                break;
            case 13:
                // Kind 13 is a PNG image, separate from the ic_wechat XML icon at 14 in the icon
                // table.
                imageResource = new DrawableResource("drawable:img_wechat", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/img_wechat.png", -1L, -1L)));
                break;
            case 14:
                imageResource = new DrawableResource("drawable:indicator", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/indicator.png", -1L, -1L)));
                break;
            case 15:
                imageResource = new DrawableResource("drawable:logo", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/logo.png", -1L, -1L)));
                break;
            case 16:
                // The arrow icons sit at 16, 19, 20 and 22 (back, down, right, top), not on
                // consecutive numbers.
                imageResource = new DrawableResource("drawable:ic_arrow_back", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_arrow_back.xml", -1L, -1L)));
                break;
            case 17:
                imageResource = new DrawableResource("drawable:placeholder", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/placeholder.png", -1L, -1L)));
                break;
            case 18:
                imageResource = new DrawableResource("drawable:video_speed", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/video_speed.png", -1L, -1L)));
                break;
            case 19:
                imageResource = new DrawableResource("drawable:ic_arrow_down", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_arrow_down.xml", -1L, -1L)));
                break;
            case 20:
                imageResource = new DrawableResource("drawable:ic_arrow_right", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_arrow_right.xml", -1L, -1L)));
                break;
            case 21:
                imageResource = new DrawableResource("drawable:ic_failure", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_failure.xml", -1L, -1L)));
                break;
            case 22:
                imageResource = new DrawableResource("drawable:ic_arrow_top", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_arrow_top.xml", -1L, -1L)));
                break;
            case 23:
                imageResource = new DrawableResource("drawable:ic_bell", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_bell.xml", -1L, -1L)));
                break;
            case 24:
                imageResource = new DrawableResource("drawable:ic_feedback", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_feedback.xml", -1L, -1L)));
                break;
            case 25:
                imageResource = new DrawableResource("drawable:ic_headline", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_headline.xml", -1L, -1L)));
                break;
            case 26:
                imageResource = new DrawableResource("drawable:ic_like", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_like.xml", -1L, -1L)));
                break;
            case 27:
                // Example: kind 27 gives drawable:ic_lock backed by ic_lock.xml. It is the highest
                // kind that returns a drawable.
                imageResource = new DrawableResource("drawable:ic_lock", SetsKt.setOf(new ResourceItem(SetsKt.emptySet(), "composeResources/playlet_kmp.shared.generated.resources/drawable/ic_lock.xml", -1L, -1L)));
                break;
            case 28:
                // Kind 28 and every out-of-range kind return Unit, not a DrawableResource. Callers
                // that cast the result must first check its type.
                imageResource = Unit.INSTANCE;
                break;
            default:
                // Negative kinds land here too. For example, -1 returns Unit.INSTANCE, the same
                // singleton every time, so an identity check against Unit works.
                imageResource = Unit.INSTANCE;
                break;
        }
        // Never null, since every branch assigns either a new DrawableResource or the Unit
        // singleton.
        return imageResource;
    }
}
