/* Stand-in for the CSJ ad SDK's config (see TTAdSdk); holds what the app sets. */
package com.bytedance.sdk.openadsdk;

/**
 * Unlike the SDK's TTAdConfig, which offers public getters, this stub keeps the settings in
 * package-private fields.
 */
public final class TTAdConfig {
    String appId;
    String appName;
    boolean debug;
    boolean allowShowNotify;
    int themeStatus;
    boolean supportMultiProcess;
    String data;

    private TTAdConfig() {}

    public static final class Builder {
        private final TTAdConfig config = new TTAdConfig();

        public Builder appId(String appId) { config.appId = appId; return this; }

        public Builder appName(String appName) { config.appName = appName; return this; }

        public Builder debug(boolean debug) { config.debug = debug; return this; }

        public Builder allowShowNotify(boolean allow) { config.allowShowNotify = allow; return this; }

        public Builder themeStatus(int themeStatus) { config.themeStatus = themeStatus; return this; }

        public Builder supportMultiProcess(boolean support) { config.supportMultiProcess = support; return this; }

        public Builder data(String data) { config.data = data; return this; }

        public TTAdConfig build() { return config; }
    }
}
