/* Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves; written from the app's calls, not from the vendor's code (see DJXSdk). */
package com.bytedance.sdk.djx;

public final class DJXSdkConfig {
    private boolean debug;

    private DJXSdkConfig() {}

    public void setDebug(boolean debug) {
        this.debug = debug;
    }

    public static final class Builder {
        public DJXSdkConfig build() {
            return new DJXSdkConfig();
        }
    }
}
