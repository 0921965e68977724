/* Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves; written from the app's calls, not from the vendor's code (see DJXSdk). */
package com.bytedance.sdk.djx.model;

import android.view.View;

import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaListener;
import com.bytedance.sdk.djx.interfaces.listener.IDJXDramaUnlockListener;

/**
 * Settings of a drama detail player. The hide flags name parts of the SDK's own player UI; the
 * stand-in's plain view has none of them, so they are kept only.
 */
public final class DJXDramaDetailConfig {
    public final DJXDramaUnlockAdMode mode;
    /** Episodes 1..freeSet play without an unlock. */
    public final int freeSet;
    public final IDJXDramaUnlockListener unlockListener;
    public IDJXDramaListener listener;
    public int bottomOffset;
    public boolean hideMore, hideTopInfo, hideBack, hideBottomInfo, hideFavorButton, hideLikeButton;
    public boolean hideLongClickSpeed, hideRewardDialog, hideDoubleClick;
    public View.OnClickListener backListener;

    private DJXDramaDetailConfig(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        this.mode = mode;
        this.freeSet = freeSet;
        this.unlockListener = unlockListener;
    }

    public static DJXDramaDetailConfig obtain(DJXDramaUnlockAdMode mode, int freeSet, IDJXDramaUnlockListener unlockListener) {
        return new DJXDramaDetailConfig(mode, freeSet, unlockListener);
    }

    public DJXDramaDetailConfig hideMore(boolean hide) { hideMore = hide; return this; }

    public DJXDramaDetailConfig hideTopInfo(boolean hide) { hideTopInfo = hide; return this; }

    public DJXDramaDetailConfig hideBack(boolean hide, View.OnClickListener listener) { hideBack = hide; backListener = listener; return this; }

    public DJXDramaDetailConfig hideBottomInfo(boolean hide) { hideBottomInfo = hide; return this; }

    public DJXDramaDetailConfig hideFavorButton(boolean hide) { hideFavorButton = hide; return this; }

    public DJXDramaDetailConfig hideLikeButton(boolean hide) { hideLikeButton = hide; return this; }

    public DJXDramaDetailConfig hideLongClickSpeed(boolean hide) { hideLongClickSpeed = hide; return this; }

    public DJXDramaDetailConfig hideRewardDialog(boolean hide) { hideRewardDialog = hide; return this; }

    public DJXDramaDetailConfig hideDoubleClick(boolean hide) { hideDoubleClick = hide; return this; }

    /** Bottom padding of the player view, in px. */
    public DJXDramaDetailConfig setBottomOffset(int offset) { bottomOffset = offset; return this; }

    public DJXDramaDetailConfig listener(IDJXDramaListener listener) { this.listener = listener; return this; }
}
