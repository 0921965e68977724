/*
 * Maps a fixed variant number to a title and URL pair and hands both to the onResult callback each
 * time it is invoked, always returning Unit.
 */
package app.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 协议链接点击回调
 */
public final class AgreementLinkAction implements Function0<Unit> {
    public final int variant;
    public final Function2 onResult;

    public AgreementLinkAction(int variant, Function2 onResult) {
        this.variant = variant;
        this.onResult = onResult;
    }

    @Override
    public final Unit invoke() {
        // Variant 2 sends the filing-information page, and variants 0 and 3 send the same privacy
        // pair. Any value outside 0 to 3, negatives included, falls to the default and sends the
        // user-agreement pair, so variant 7 behaves like variant 1.
        switch (variant) {
            case 0:
                // onResult receives the page title first and the URL second.
                onResult.invoke("隐私政策", "https://app.example/agreement/privacy.html");
                return Unit.INSTANCE;
            case 1:
                onResult.invoke("用户协议", "https://app.example/agreement/user.html");
                return Unit.INSTANCE;
            case 2:
                onResult.invoke("备案信息", "https://beian.miit.gov.cn");
                return Unit.INSTANCE;

            case 3:
                onResult.invoke("隐私政策", "https://app.example/agreement/privacy.html");
                return Unit.INSTANCE;
            default:
                onResult.invoke("用户协议", "https://app.example/agreement/user.html");
                return Unit.INSTANCE;
        }
    }
}
