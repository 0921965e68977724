/* Stand-in for the CSJ ad SDK's ad manager (see TTAdSdk). */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdManager {
    int themeStatus;

    TTAdManager() {}

    public String getSDKVersion() {
        // Fixed here; the SDK returns its version.
        return "stand-in";
    }

    public int getThemeStatus() {
        return themeStatus;
    }

    public void setThemeStatus(int themeStatus) {
        this.themeStatus = themeStatus;
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }
}
