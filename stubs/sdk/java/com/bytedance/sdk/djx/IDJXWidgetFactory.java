/* Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves; written from the app's calls, not from the vendor's code (see DJXSdk). */
package com.bytedance.sdk.djx;

import com.bytedance.sdk.djx.params.DJXWidgetDramaDetailParams;
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams;

public interface IDJXWidgetFactory {
    /** The drama feed: the first episode of each drama, one drama a page. */
    IDJXWidget createDraw(DJXWidgetDrawParams params);

    /** The player of one drama. */
    IDJXWidget createDramaDetail(DJXWidgetDramaDetailParams params);
}
