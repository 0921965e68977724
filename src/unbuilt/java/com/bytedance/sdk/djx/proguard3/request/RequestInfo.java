/*
 * Describes one remote request. A fluent Builder collects an int code, a name, a path, a URL,
 * cache and timeout settings, a response class and a RequestOptions bundle, and build or
 * buildWithArgs turns them into a RequestInfo. The request name is not taken directly from
 * setName. It is derived by passing the stored name and the options' params through ParamSigner
 * and joining the result with the path. The URL becomes the cache key, and static accessors on
 * Builder read its fields without building.
 */
package com.bytedance.sdk.djx.proguard3.request;

import com.bytedance.rpc.RequestOptions;
import com.bytedance.sdk.djx.proguard3.params.ParamSigner;

import java.util.ArrayList;
import java.util.HashMap;

public class RequestInfo {

  private int code;
  private String name;
  private RequestOptions options;
  /**
   * Holds the builder's URL, so requests built with the same URL share a cache key whatever their
   * path or params.
   */
  private String cacheKey;
  private Class responseType;
  // 是否采用缓存
  private boolean cacheable;
  // 缓存过期时长
  private long maxAge;
  // 本地磁盘缓存过期时间
  private long expireTime;
  // 请求超时
  private long timeout;

  /**
   * Copies the builder's settings. The name is passed separately because build computes it from
   * the stored name, the params and the path rather than from any single builder field.
   */
  public RequestInfo(Builder builder, String name) {
    this.name = name;
    this.code = builder.code;
    this.cacheKey = builder.url;
    this.cacheable = builder.cacheable;
    this.maxAge = builder.maxAge;
    this.timeout = builder.timeout;
    this.expireTime = builder.expireTime;
    this.options = builder.options;
    this.responseType = builder.responseType;
  }

  public int getCode() {
    return code;
  }

  public String getName() {
    return name;
  }

  public RequestOptions getOptions() {
    return options;
  }

  public String getCacheKey() {
    return cacheKey;
  }

  /**
   * Returns the same object as getOptions.
   */
  public RequestOptions getRequestOptions() {
    return options;
  }

  public Class getResponseType() {
    return responseType;
  }

  /**
   * 创建一个 {@link Builder}.
   *
   * @param code 请求的标识
   */
  public static Builder newBuilder(int code) {
    return new Builder(code);
  }

  public static class Builder {

    private int code;
    private long timeout;
    private long maxAge;
    private String path;
    private String storedCode;
    private RequestOptions options;
    private String url;
    private boolean cacheable;
    private long expireTime;
    private Class responseType;

    private Builder self() {
      return this;
    }

    /**
     * Starts with a fresh RequestOptions whose spec, params, interceptors, headers and postBody
     * are empty maps or lists. Callers can add entries to these right away, and build can read
     * options.params even when setOptions is never called.
     */
    private Builder(int code) {
      this.code = code;

      HashMap spec = new HashMap<>(4);
      HashMap param = new HashMap<>(4);
      ArrayList interceptors = new ArrayList<>(2);
      HashMap headers = new HashMap<>(4);
      HashMap postBody = new HashMap<>(4);

      this.options = new RequestOptions();
      options.spec = spec;
      options.params = param;
      options.interceptors = interceptors;
      options.headers = headers;
      options.postBody = postBody;
    }

    /**
     * 确定当前调用是否采用缓存.
     *
     * @param cacheable true: 采用缓存; false: 不采用缓存.
     * @return {@link Builder}
     */
    public Builder setCacheable(boolean cacheable) {
      this.cacheable = cacheable;
      return self();
    }

    /**
     * 缓存有效期.
     *
     * @param maxAge 有效期
     * @return {@link Builder}
     */
    public Builder setMaxAge(long maxAge) {
      this.maxAge = maxAge;
      return self();
    }

    /**
     * 设置请求超时.
     *
     * @param timeout 超时
     * @return {@link Builder}
     */
    public Builder setTimeout(long timeout) {
      this.timeout = timeout;
      return self();
    }

    /**
     * 设置本地磁盘缓存过期时间.
     *
     * @param expireTime 过期时间
     * @return {@link Builder}
     */
    public Builder setExpireTime(long expireTime) {
      this.expireTime = expireTime;
      return self();
    }

    /**
     * 设置外部自定义的 {@link RequestOptions}, 为 null 时保留当前配置.
     *
     * @param options {@link RequestOptions}
     * @return {@link Builder}
     */
    public Builder setOptions(RequestOptions options) {
      // Replacing options discards the default collections, including any params put into them
      // earlier. A null argument leaves them in place.
      if (options != null) {
        this.options = options;
      }
      return self();
    }

    /**
     * 接口名称.
     *
     * @param name 接口名称
     * @return {@link Builder}
     */
    public Builder setName(String name) {
      // Only stored here; the final request name is produced in build or buildWithArgs from this
      // value, the params and the path.
      this.storedCode = name;
      return self();
    }

    /**
     * 请求路径.
     */
    public Builder setPath(String path) {
      this.path = path;
      return self();
    }

    /**
     * 请求的 URL.
     *
     * @param url 请求的 URL
     * @return {@link Builder}
     */
    public Builder setUrl(String url) {
      this.url = url;
      return self();
    }

    /**
     * 设置返回值的类型.
     */
    public Builder setResponseType(Class responseType) {
      this.responseType = responseType;
      return self();
    }

    /**
     * 由接口名称、参数与路径构建 {@link RequestInfo}.
     *
     * @return {@link RequestInfo}
     */
    public RequestInfo build() {
      // Reads options.params at build time, so setOptions and any param entries must come before
      // this call to affect the derived name.
      String params = ParamSigner.buildName(storedCode, options.params, true);
      String urlFromMethod = ParamSigner.joinPath(path, params);
      return new RequestInfo(this, urlFromMethod);
    }

    /**
     * 通过参数列表设置参数.
     *
     * @param args 参数列表
     */
    public RequestInfo buildWithArgs(Object[] args) {
      // Same derivation as build, except the args array is also handed to ParamSigner along with
      // the stored name and options.params.
      String params = ParamSigner.buildNameWithArgs(storedCode, options.params, args, true);
      String urlFromMethod = ParamSigner.joinPath(path, params);
      return new RequestInfo(this, urlFromMethod);
    }

    /**
     * These static accessors expose builder fields to code that holds a Builder without building
     * it. They return whatever the setters last stored, or zero, false or null for fields never
     * set.
     */
    public static int codeOf(Builder builder) {
      return builder.code;
    }

    public static boolean cacheableOf(Builder builder) {
      return builder.cacheable;
    }

    public static long expireTimeOf(Builder builder) {
      return builder.expireTime;
    }

    public static String urlOf(Builder builder) {
      return builder.url;
    }

    public static Class responseTypeOf(Builder builder) {
      return builder.responseType;
    }

    public static RequestOptions optionsOf(Builder builder) {
      return builder.options;
    }

    public static long timeoutOf(Builder builder) {
      return builder.timeout;
    }

    public static long maxAgeOf(Builder builder) {
      return builder.maxAge;
    }
  }
}
