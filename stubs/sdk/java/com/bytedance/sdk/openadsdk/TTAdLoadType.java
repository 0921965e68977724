/* Stand-in for the CSJ ad SDK's load type (see TTAdSdk). */
package com.bytedance.sdk.openadsdk;

public enum TTAdLoadType {
    UNKNOWN, PRELOAD, LOAD
}
