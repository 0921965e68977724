package app.drawable;

import kotlin.Unit;
import kotlin.collections.SetsKt;
import kotlin.jvm.functions.Function0;

import app.resources.ImageResource;
import app.resources.ResourceFile;

/**
 * Like IconDrawables, but with a different table. Only kinds 0 to 27 return an ImageResource.
 */
public final class ImageDrawables implements Function0 {
    public final int kind;

    public ImageDrawables(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        Object imageResource;
        switch (this.kind) {
            case 0:
                imageResource = new ImageResource("drawable:img_no_data", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_no_data.png", SetsKt.emptySet())));
                break;
            case 1:
                imageResource = new ImageResource("drawable:img_no_network", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_no_network.png", SetsKt.emptySet())));
                break;
            case 2:
                imageResource = new ImageResource("drawable:img_pyq", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_pyq.png", SetsKt.emptySet())));
                break;
            case 3:
                imageResource = new ImageResource("drawable:img_share", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_share.png", SetsKt.emptySet())));
                break;
            case 4:
                imageResource = new ImageResource("drawable:ic_about", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_about.xml", SetsKt.emptySet())));
                break;
            case 5:
                // Kinds 5 to 7 are WebP files. Kinds 4, 10, 16, and 19 to 27 are XML, and the
                // remaining resources are PNG.
                imageResource = new ImageResource("drawable:img_splash_bg", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_splash_bg.webp", SetsKt.emptySet())));
                break;
            case 6:
                imageResource = new ImageResource("drawable:img_splash_bottom_logo", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_splash_bottom_logo.webp", SetsKt.emptySet())));
                break;
            case 7:
                imageResource = new ImageResource("drawable:img_splash_slogan", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_splash_slogan.webp", SetsKt.emptySet())));
                break;
            case 8:
                imageResource = new ImageResource("drawable:img_timeout", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_timeout.png", SetsKt.emptySet())));
                break;
            case 9:
                imageResource = new ImageResource("drawable:img_unfavorite", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_unfavorite.png", SetsKt.emptySet())));
                break;
            case 10:
                imageResource = new ImageResource("drawable:ic_delete", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_delete.xml", SetsKt.emptySet())));
                break;
            case 11:
                imageResource = new ImageResource("drawable:img_unlike", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_unlike.png", SetsKt.emptySet())));
                break;
            case 12:
                imageResource = new ImageResource("drawable:img_unlogin", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_unlogin.png", SetsKt.emptySet())));
                break;
            case 13:
                imageResource = new ImageResource("drawable:img_wechat", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/img_wechat.png", SetsKt.emptySet())));
                break;
            case 14:
                imageResource = new ImageResource("drawable:indicator", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/indicator.png", SetsKt.emptySet())));
                break;
            case 15:
                imageResource = new ImageResource("drawable:logo", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/logo.png", SetsKt.emptySet())));
                break;
            case 16:
                imageResource = new ImageResource("drawable:ic_arrow_back", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_arrow_back.xml", SetsKt.emptySet())));
                break;
            case 17:
                imageResource = new ImageResource("drawable:placeholder", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/placeholder.png", SetsKt.emptySet())));
                break;
            case 18:
                imageResource = new ImageResource("drawable:video_speed", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/video_speed.png", SetsKt.emptySet())));
                break;
            case 19:
                imageResource = new ImageResource("drawable:ic_arrow_down", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_arrow_down.xml", SetsKt.emptySet())));
                break;
            case 20:
                imageResource = new ImageResource("drawable:ic_arrow_right", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_arrow_right.xml", SetsKt.emptySet())));
                break;
            case 21:
                imageResource = new ImageResource("drawable:ic_failure", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_failure.xml", SetsKt.emptySet())));
                break;
            case 22:
                imageResource = new ImageResource("drawable:ic_arrow_top", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_arrow_top.xml", SetsKt.emptySet())));
                break;
            case 23:
                imageResource = new ImageResource("drawable:ic_bell", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_bell.xml", SetsKt.emptySet())));
                break;
            case 24:
                imageResource = new ImageResource("drawable:ic_feedback", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_feedback.xml", SetsKt.emptySet())));
                break;
            case 25:
                imageResource = new ImageResource("drawable:ic_headline", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_headline.xml", SetsKt.emptySet())));
                break;
            case 26:
                imageResource = new ImageResource("drawable:ic_like", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_like.xml", SetsKt.emptySet())));
                break;
            case 27:
                imageResource = new ImageResource("drawable:ic_lock", SetsKt.setOf(new ResourceFile("composeResources/playlet_kmp.shared.generated.resources/drawable/ic_lock.xml", SetsKt.emptySet())));
                break;
            case 28:
                // Kind 28 and every out-of-range kind return Unit, not an ImageResource. Callers
                // that cast the result must first check its type.
                imageResource = Unit.INSTANCE;
                break;
            default:
                imageResource = Unit.INSTANCE;
                break;
        }
        return imageResource;
    }
}
