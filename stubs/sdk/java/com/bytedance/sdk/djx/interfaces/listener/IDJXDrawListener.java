/* Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves; written from the app's calls, not from the vendor's code (see DJXSdk). */
package com.bytedance.sdk.djx.interfaces.listener;

import java.util.Map;

/** Events of the drama feed: the player events plus the feed request. */
public abstract class IDJXDrawListener extends IDJXDramaListener {
    public void onDJXRequestStart(Map<String, Object> map) {}

    public void onDJXRequestFail(int code, String msg, Map<String, Object> map) {}
}
