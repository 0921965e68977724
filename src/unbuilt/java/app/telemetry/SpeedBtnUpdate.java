/*
 * Builds a JSON report for one boolean switch, shaped as {"appId": ..., "config": {label:
 * enabled}}, with type choosing which label is written. The constructor only stores its three
 * arguments. toJson builds a fresh object on each call and reads appId from the callback at that
 * moment, so later changes to that field show up in later reports.
 */
package app.telemetry;

import org.json.JSONObject;

import reporting.JsonProvider;

/** Builds a config report for one switch, selected by {@code type}. */
public final class SpeedBtnUpdate implements JsonProvider {

    /**
     * Values 0, 1 and 2 each select their own label; any other value, negative ones included,
     * takes the default branch.
     */
    public final int type;

    /**
     * toJson reads only this object's appId field.
     */
    public final DefaultSpeedCallback callback;

    public final boolean enabled;

    public SpeedBtnUpdate(DefaultSpeedCallback callback, boolean enabled, int type) {
        this.type = type;
        this.callback = callback;
        this.enabled = enabled;
    }

    @Override
    public final JSONObject toJson() {
        // Every branch builds the same two-level shape; only the config label differs.
        switch (this.type) {
            case 0:
                DefaultSpeedCallback encryptionSource = this.callback;
                boolean encryptionOn = this.enabled;
                JSONObject encryptionJson = new JSONObject();
                JSONObject encryptionConfig = new JSONObject();
                // Any failure, including a null callback, is swallowed and the partly filled
                // object is returned, e.g. an empty {} when the appId read throws.
                try {
                    encryptionJson.put("appId", encryptionSource.appId);
                    encryptionConfig.put("接口加密开关", encryptionOn);
                    // config is attached only after its label is written, so any returned object
                    // that has a config also holds the label.
                    encryptionJson.put("config", encryptionConfig);
                    return encryptionJson;
                } catch (Throwable ignored) {
                    return encryptionJson;
                }
            case 1:
                DefaultSpeedCallback detailSource = this.callback;
                boolean detailOn = this.enabled;
                JSONObject detailJson = new JSONObject();
                JSONObject detailConfig = new JSONObject();
                try {
                    detailJson.put("appId", detailSource.appId);
                    detailConfig.put("禁止采集详细信息开关", detailOn);
                    detailJson.put("config", detailConfig);
                    return detailJson;
                } catch (Throwable ignored) {
                    return detailJson;
                }
            case 2:
                DefaultSpeedCallback clipboardSource = this.callback;
                boolean clipboardOn = this.enabled;
                JSONObject clipboardJson = new JSONObject();
                JSONObject clipboardConfig = new JSONObject();
                try {
                    clipboardJson.put("appId", clipboardSource.appId);
                    clipboardConfig.put("剪切板开关", clipboardOn);
                    clipboardJson.put("config", clipboardConfig);
                    return clipboardJson;
                } catch (Throwable ignored) {
                    return clipboardJson;
                }
            // Any type outside 0 to 2 lands here, so an unknown type never raises an error and
            // always yields this label.
            default:
                DefaultSpeedCallback privacySource = this.callback;
                boolean privacyOn = this.enabled;
                JSONObject privacyJson = new JSONObject();
                JSONObject privacyConfig = new JSONObject();
                // Same failure handling as the other branches: the object built so far is
                // returned.
                try {
                    privacyJson.put("appId", privacySource.appId);
                    privacyConfig.put("隐私模式开关", privacyOn);
                    privacyJson.put("config", privacyConfig);
                    return privacyJson;
                } catch (Throwable ignored) {
                    return privacyJson;
                }
        }
    }
}
