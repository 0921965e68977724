/* Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves; written from the app's calls, not from the vendor's code (see DJXSdk). */
package com.bytedance.sdk.djx.params;

import com.bytedance.sdk.djx.model.DJXDramaDetailConfig;

/** What the drama detail player plays: the drama, its first episode and where in it to start. */
public final class DJXWidgetDramaDetailParams {
    public enum DJXDramaEnterFrom {
        DEFAULT
    }

    public final long dramaId;
    public final int index;
    public final DJXDramaDetailConfig config;
    public DJXDramaEnterFrom from = DJXDramaEnterFrom.DEFAULT;
    /** Start position in ms. */
    public int currentDuration;

    private DJXWidgetDramaDetailParams(long dramaId, int index, DJXDramaDetailConfig config) {
        this.dramaId = dramaId;
        this.index = index;
        this.config = config;
    }

    public static DJXWidgetDramaDetailParams obtain(long dramaId, int index, DJXDramaDetailConfig config) {
        return new DJXWidgetDramaDetailParams(dramaId, index, config);
    }

    public DJXWidgetDramaDetailParams from(DJXDramaEnterFrom from) { this.from = from; return this; }

    public DJXWidgetDramaDetailParams currentDuration(int position) { currentDuration = position; return this; }
}
