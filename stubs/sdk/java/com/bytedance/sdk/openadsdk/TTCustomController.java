/* Stand-in for the CSJ ad SDK's privacy controller (see TTAdSdk); the app overrides its answers. */
package com.bytedance.sdk.openadsdk;

public abstract class TTCustomController {
    public boolean isCanUseLocation() { return true; }

    public boolean alist() { return true; }
}
