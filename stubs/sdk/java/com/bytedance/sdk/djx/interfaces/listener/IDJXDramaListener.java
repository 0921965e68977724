/* Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves; written from the app's calls, not from the vendor's code (see DJXSdk). */
package com.bytedance.sdk.djx.interfaces.listener;

import android.view.View;
import android.view.ViewGroup;

import java.util.Map;

/**
 * Player events. For each episode the player asks for the custom view (laid over the player), then
 * reports the page change and the play start (the map holds the drama and "video_duration" in
 * ms, as the app reads it), then the position every second, then completion and over.
 */
public abstract class IDJXDramaListener {
    public View createCustomView(ViewGroup container, Map<String, Object> map) { return null; }

    public void onDJXPageChange(int position, Map<String, Object> map) {}

    public void onDJXVideoPlay(Map<String, Object> map) {}

    public void onDJXVideoPause(Map<String, Object> map) {}

    public void onDJXVideoContinue(Map<String, Object> map) {}

    public void onDJXVideoCompletion(Map<String, Object> map) {}

    public void onDJXVideoOver(Map<String, Object> map) {}

    public void onDJXSeekTo(int position, long time) {}

    public void onDurationChange(long current) {}
}
