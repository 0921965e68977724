/* Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves; written from the app's calls, not from the vendor's code (see DJXSdk). */
package com.bytedance.sdk.djx;

import androidx.fragment.app.Fragment;

/** A player (drama feed or drama detail) the app hosts as a fragment. */
public interface IDJXWidget {
    Fragment getFragment();

    /** Moves the playing episode to the position in ms. */
    void seekTo(long position);

    void setSpeedPlay(float speed, DJXPlaySpeedScope scope);

    /** Plays the episode (1-based); a locked one goes through the unlock flow first. */
    void setCurrentDramaIndex(int index);

    /** Releases the player: it plays no more. */
    void destroy();
}
