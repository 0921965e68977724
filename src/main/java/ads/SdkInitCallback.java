/*
 * Chains two SDK starts. Success of the ad SDK's init only triggers DJXSdk.start, and
 * successCallback runs only if that second start also succeeds. A failure from either SDK goes to
 * failCallback with its message text.
 */
package ads;

import com.bytedance.sdk.djx.DJXSdk;
import com.bytedance.sdk.openadsdk.TTAdSdk;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

/**
 * 穿山甲 SDK 初始化回调
 */
public final class SdkInitCallback implements TTAdSdk.Callback {
    public final Function0<Unit> successCallback;
    public final Function1<? super String, Unit> failCallback;

    public SdkInitCallback(
        final Function0<Unit> successCallback,
        final Function1<? super String, Unit> failCallback
    ) {
        this.successCallback = successCallback;
        this.failCallback = failCallback;
    }

    @Override
    public void success() {
        // The error object from DJXSdk is dropped; only its message reaches failCallback.
        DJXSdk.start((isSuccess, message, error) -> {
            if (isSuccess) successCallback.invoke();
            else failCallback.invoke(message);
        });
    }

    @Override
    public void fail(final int code, final String msg) {
        // The numeric code is not forwarded, only msg.
        failCallback.invoke(msg);
    }
}
