/*
 * Binds the current device id to the logged-in token on the server. getInstance keeps one binder
 * per app id, each backed by its own preferences store. bindDid checks TokenManager state and the
 * stored did, and when every check passes it posts a form request. A successful post records the
 * did, so a binder created later skips the same id.
 */
package com.bytedance.sdk.djx.proguard3.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.bytedance.sdk.commonsdk.api.utils.LGBase;
import com.bytedance.sdk.commonsdk.api.utils.SimpleSPUtils;
import com.bytedance.sdk.djx.net.api.TokenApiConfig;
import com.bytedance.sdk.djx.net.cb.NetCallback;
import com.bytedance.sdk.djx.net.req.NetBuilder;
import com.bytedance.sdk.djx.net.req.NetResponse;
import com.bytedance.sdk.djx.net.req.k.OkPostBuilder;

import java.util.HashMap;
import java.util.Map;

public final class DidBinder {
    /**
     * Keyed by app id. The first spName used for an id decides the store, and later calls with a
     * different name get the existing binder.
     */
    private static final HashMap<String, DidBinder> instances = new HashMap<>();

    private final SimpleSPUtils spStore;
    /**
     * Read once at construction, so a did saved by a later successful bind is seen only by a
     * binder created afterwards.
     */
    private final String cachedDid;

    private DidBinder(@NonNull String bindDidSpName) {
        spStore =  SimpleSPUtils.getInstance(bindDidSpName);
        cachedDid = spStore.getString("did");
    }

    public static DidBinder getInstance(String devInfoAppid, String spName){
        if (TextUtils.isEmpty(devInfoAppid)) {
            // Both arguments must be non-empty; the message for the app id names the
            // initialization order to check.
            throw new RuntimeException("DevInfo.sAppId isEmpty, 请确保 initParamsTask 在 initApplog 之前执行");
        }

        if (TextUtils.isEmpty(spName)) {
            throw new RuntimeException("bindDidSpName is null");
        }

        // Checked again inside the lock so two threads that both pass the first check do not both
        // create a binder.
        if (!instances.containsKey(devInfoAppid)) {
            synchronized (DidBinder.class) {
                if (!instances.containsKey(devInfoAppid)) {
                    instances.put(devInfoAppid, new DidBinder(spName));
                }
            }
        }
        return instances.get(devInfoAppid);
    }

    public void bindDid(@NonNull TokenApiConfig config){
        // Guards run in order, and each one only logs and returns. A media login, a missing token,
        // a token not yet bound, an empty did, or a did equal to the one already stored all skip
        // the request.
        if (TokenManager.getInstance().isMediaLogin()) {
            LGBase.e("DidBindHelper","bind did return by media login");
            return;
        }
        if (TextUtils.isEmpty(TokenManager.getInstance().getToken())) {
            LGBase.e("DidBindHelper","bind did return by token null");
            return;
        }
        if (TokenManager.getInstance().isUnbound()) {
            LGBase.e("DidBindHelper","bind did return by token old");
            return;
        }
        if (TextUtils.isEmpty(config.did)) {
            LGBase.e("DidBindHelper","bind did return by bddid null");
            return;
        }
        if (!TextUtils.isEmpty(cachedDid) && TextUtils.equals(cachedDid, config.did)) {
            LGBase.e("DidBindHelper","bind did return by bddid bind");
            return;
        }

        // For example, siteId 7 gives hostWithPath followed by /user/bind_did?siteid=7.
        String url = config.hostWithPath +"/user/bind_did?siteid="+ config.siteId;
        NetBuilder postBuilder = (OkPostBuilder) config.postBuilder;
        // With no post builder in the config, nothing is sent and nothing is stored.
        if (postBuilder != null) {
            ((OkPostBuilder) ((OkPostBuilder) postBuilder.url(url))
                    .addHeader("Content-Type", "application/x-www-form-urlencoded"))
                    .params(copyParams(config.netClientCommonParams))
                    .go(new NetCallback() {

                        @Override
                        public void onNetError(NetBuilder builder, int code, String msg, Throwable exception) {
                            super.onNetError(builder, code, msg, exception);
                          LGBase.e("DidBindHelper","bind did: $code, $msg", exception);
                        }

                        @Override
                        public void onNetSuccess(NetBuilder builder, NetResponse response) {
                            super.onNetSuccess(builder, response);
                          LGBase.e("DidBindHelper","bind did: ${response?.data}");
                            // Saving the did here is what lets the last guard skip a repeat bind
                            // in a binder built later.
                            spStore.put("did", config.did);
                        }
                    });
        }
    }

    /**
     * Returns a new map so the request does not hold the config's own map; null or empty input
     * yields an empty map.
     */
    private Map<String, String> copyParams(Map<String, String>  params) {
        HashMap<String, String> stringStringHashMap = new HashMap<>();
        if (params != null && !params.isEmpty()) {
            stringStringHashMap.putAll(params);
        }
       return stringStringHashMap;
    }
}
