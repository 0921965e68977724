package com.bytedance.sdk.djx.proguard3.request;

import androidx.annotation.NonNull;

import com.bytedance.rpc.RequestHolder;

/**
 * Contract for turning a RequestHolder into a Call; isAutoTrack is passed through to the
 * implementation unchanged.
 */
public interface Requester {

  /**
   * 用 RequestHolder 记录请求的基本信息并进一步构建 Call.
   *
   * @param holder 请求基本信息
   * @return Rpc 类型的 Call
   */
  Call build(@NonNull RequestHolder holder, boolean isAutoTrack);
}
