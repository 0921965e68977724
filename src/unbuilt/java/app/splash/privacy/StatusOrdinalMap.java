/*
 * Maps each SdkInitState ordinal to a case number for switch use: SDK_INITIALIZING gives 1,
 * WAIT_SDK_READY gives 2, and every other state keeps the array default 0.
 */
package app.splash.privacy;

/** SdkInitState 的 switch 映射表 */
public abstract class StatusOrdinalMap {
    public static final int[] $SwitchMap$splash$SdkInitState;

    static {
        int[] ordinals = new int[SdkInitState.values().length];
        // NoSuchFieldError is caught, so a missing constant leaves its slot at 0 instead of
        // failing class initialization.
        try {
            ordinals[SdkInitState.SDK_INITIALIZING.ordinal()] = 1;
        } catch (NoSuchFieldError e) {}
        try {
            ordinals[SdkInitState.WAIT_SDK_READY.ordinal()] = 2;
        } catch (NoSuchFieldError e) {}
        $SwitchMap$splash$SdkInitState = ordinals;
    }
}
