/* Stand-in for the short-drama SDK (com.bytedance.sdk.djx), which no registry serves; written from the app's calls, not from the vendor's code (see DJXSdk). */
package com.bytedance.sdk.djx;

public enum DJXPlaySpeedScope {
    /** The speed holds for the drama the widget plays. */
    DJX_VIDEO_SPEED_SCOPE_DRAMA
}
