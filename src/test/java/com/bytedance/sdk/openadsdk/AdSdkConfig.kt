package com.bytedance.sdk.openadsdk

/** The user data (personal-ads switch) the app last handed the ad SDK stand-in. */
internal fun adSdkUserData(): String? = TTAdSdk.config?.data
