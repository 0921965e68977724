/* Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves; written from the app's calls, not from the vendor's code (see DJXSdk). */
package com.bytedance.sdk.djx.params;

import android.content.Context;
import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDrawListener;
import com.bytedance.sdk.djx.model.DJXDrama;

/**
 * Settings of the drama feed. The hide flags name parts of the SDK's own feed UI; the stand-in's
 * plain view has none of them, so they are kept only.
 */
public final class DJXWidgetDrawParams {
    /** Opens the drama the user picked from the feed. */
    public interface IEnterDelegate {
        void onEnter(Context context, DJXDrama drama, int index);
    }

    public IDJXDrawListener listener;
    public int dramaFree;
    public IEnterDelegate enterDelegate;
    public boolean hideChannelName, hideClose, hideLongClickSpeed, hideDramaInfo, hideLikeButton;
    public boolean hideFavorButton, hideDoubleClickLike, hideDramaEnter;
    public View.OnClickListener closeListener;

    private DJXWidgetDrawParams() {}

    public static DJXWidgetDrawParams obtain() {
        return new DJXWidgetDrawParams();
    }

    public DJXWidgetDrawParams listener(IDJXDrawListener listener) { this.listener = listener; return this; }

    public DJXWidgetDrawParams dramaFree(int count) { dramaFree = count; return this; }

    public DJXWidgetDrawParams setEnterDelegate(IEnterDelegate delegate) { enterDelegate = delegate; return this; }

    public DJXWidgetDrawParams hideChannelName(boolean hide) { hideChannelName = hide; return this; }

    public DJXWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) { hideClose = hide; closeListener = listener; return this; }

    public DJXWidgetDrawParams hideLongClickSpeed(boolean hide) { hideLongClickSpeed = hide; return this; }

    public DJXWidgetDrawParams hideDramaInfo(boolean hide) { hideDramaInfo = hide; return this; }

    public DJXWidgetDrawParams hideLikeButton(boolean hide) { hideLikeButton = hide; return this; }

    public DJXWidgetDrawParams hideFavorButton(boolean hide) { hideFavorButton = hide; return this; }

    public DJXWidgetDrawParams hideDoubleClickLike(boolean hide) { hideDoubleClickLike = hide; return this; }

    public DJXWidgetDrawParams hideDramaEnter(boolean hide) { hideDramaEnter = hide; return this; }
}
