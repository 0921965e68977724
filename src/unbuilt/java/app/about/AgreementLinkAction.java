package app.about;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

/**
 * 协议链接点击回调
 */
public final class AgreementLinkAction implements Function0 {
    /**
     * 0 and 3 open the privacy policy, 1 and other values the user agreement, 2 the filing info
     * page.
     */
    public final int variant;
    public final Function2 onResult;

    public AgreementLinkAction(int variant, Function2 onResult) {
        this.variant = variant;
        this.onResult = onResult;
    }

    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                // onResult receives the URL first and the page title second.
                onResult.invoke("https://app.example/agreement/privacy.html", "隐私政策");
                return Unit.INSTANCE;
            case 1:
                onResult.invoke("https://app.example/agreement/user.html", "用户协议");
                return Unit.INSTANCE;
            case 2:
                onResult.invoke("https://beian.miit.gov.cn", "备案信息");
                return Unit.INSTANCE;

            case 3:
                onResult.invoke("https://app.example/agreement/privacy.html", "隐私政策");
                return Unit.INSTANCE;
            default:
                onResult.invoke("https://app.example/agreement/user.html", "用户协议");
                return Unit.INSTANCE;
        }
    }
}
