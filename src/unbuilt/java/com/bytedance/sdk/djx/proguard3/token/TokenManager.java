/*
 * Keeps the login token and user profile in memory and in a preferences store, and decides whether
 * to reuse the token or fetch a new one. loadToken restores saved fields, queues the caller's
 * listener, and either notifies at once or calls register, which goes through requestToken to the
 * token API. On success the response is saved, the did path may be marked degraded, a did bind
 * starts, and listeners are notified. On failure, code 5 is retried once, code 11 takes the
 * did-missing route, and anything else is reported as a failure. Listeners are called once and
 * then cleared.
 */
package com.bytedance.sdk.djx.proguard3.token;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bytedance.sdk.commonsdk.api.model.CommonError;
import com.bytedance.sdk.commonsdk.api.model.CommonUser;
import com.bytedance.sdk.commonsdk.api.utils.AppLogDidUtils;
import com.bytedance.sdk.commonsdk.api.utils.LGBase;
import com.bytedance.sdk.commonsdk.api.utils.SimpleSPUtils;
import com.bytedance.sdk.djx.net.ICommonApiCallback;
import com.bytedance.sdk.djx.net.api.TokenApi;
import com.bytedance.sdk.djx.net.api.TokenApiConfig;
import com.bytedance.sdk.djx.net.api.TokenRsp;
import com.bytedance.sdk.djx.net.token.OnTokenResultListener;
import com.bytedance.sdk.djx.net.token.Token;
import com.bytedance.sdk.djx.net.token.TokenApiRegisterCallback;
import com.bytedance.sdk.djx.net.utils.StartError;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenManager {
    /**
     * Shared flag set after any successful token response; nothing here resets it.
     */
    public static final AtomicBoolean tokenRequested = new AtomicBoolean(false);


    private static volatile TokenManager instance;

    private final ArrayList<OnTokenResultListener> listeners = new ArrayList<>();
    private final SimpleSPUtils spStore;
    private String token;
    private long tokenExpireTime;

    /**
     * The token must keep at least this much life (604,800,000 ms) to be reused without a server
     * call. A stored or server value above zero replaces this default.
     */
    private long tokenMinTime = 7 * 24 * 60 * 60 * 1000L;//默认7天

    private String userId;
    private int userType;
    private String userOuid;
    private String loginType;
    private String userMeta;
    /**
     * Counts code 5 retries; loadToken resets it, so each load gets one retry.
     */
    private int retryCount = 0;
    private boolean recommendSwitch = true;

    private boolean fetchingFromServer = false;
    /**
     * Copied from the sync-history flag of the last successful response.
     */
    private boolean bindRequired = false;
    private boolean hasBind = false;
    private boolean needBindUserRight = false;
    private boolean sendLocalDid = false;
    /**
     * Set when the server answers code 11, and turned into the persisted degraded flag on the next
     * success.
     */
    private boolean syncHistory = false;
    private boolean degraded = false;

    private TokenManager() {
        spStore = SimpleSPUtils.getInstance("DJXSdk-token");
    }

    public String getUserId2(){
        return userId;
    }

    /**
     * For example, userType 2 and userId abc give 2_abc; fields never set give 0_null.
     */
    public String getUserTag() {
        Locale.getDefault();
        return userType + "_" + userId;
    }

    public int getUserType2(){
        return userType;
    }

    public String getUserMeta2(){
        return userMeta;
    }


    public boolean isRecommendSwitch() {
        return recommendSwitch;
    }

    /**
     * True only with a non-empty ouid and the login type media.
     */
    public boolean isMediaLogin() {
        return !TextUtils.isEmpty(userOuid) && "media".equals(loginType);
    }

    public boolean isUnbound() {
        return !hasBind;
    }

    /**
     * Falls back to the stored tk when the field is empty, without the expiry check that loadToken
     * applies.
     */
    public String getToken() {
        if (TextUtils.isEmpty(token)) {
            token = spStore.getString("tk", null);
        }
        return token;
    }

    private boolean canUseLocalDid() {
        return false;

    }

    /**
     * Runs after a code 11 failure. With no did and the did source already reporting a result,
     * listeners get a failure. With no result yet, the callback is asked to listen for one. With a
     * did present, the token request is sent again.
     */
    private void retryWhenDidMissing(@NonNull TokenApiConfig config, TokenApiRegisterCallback registerCallback) {
        LGBase.d("BaseTokenHelper","retryByErrCode11");
        if (TextUtils.isEmpty(config.did)) {
            AppLogDidUtils instance = AppLogDidUtils.getInstance(config.devInfoAppid);
            if (instance != null && instance.hasCallbackResult) {//有回调
                LGBase.d("BaseTokenHelper","retryByErrCode11: did is null");
                notifyListeners(false, CommonError.build(StartError.code("生成did失败，请检查网络，并提供抓包信息给技术支持"),"生成did失败，请检查网络，并提供抓包信息给技术支持"));
            }else {
                LGBase.d("BaseTokenHelper","retryByErrCode11: wait did");
                if (registerCallback != null){
                    registerCallback.eventBusAddListener();
                }
            }
        } else {
            LGBase.d("BaseTokenHelper","retryByErrCode11: update");
            register(config, registerCallback);
        }
    }

    /**
     * Starts a first-time request with no ouid.
     */
    public void register(@NonNull TokenApiConfig config, TokenApiRegisterCallback registerCallback) {
        requestToken(null, config, true, registerCallback);
    }

    public static TokenManager getInstance() {
        // Checked twice so concurrent first calls create one instance; the field is volatile for
        // this pattern.
        if (instance == null) {
            synchronized (TokenManager.class) {
                if (instance == null) {
                    instance = new TokenManager();
                }
            }
        }
        return instance;
    }

    public void loadToken(@NonNull TokenApiConfig config, @NonNull TokenApiRegisterCallback registerCallback,
                          OnTokenResultListener listener) {
        // The listener is queued before any decision so that both the local path and the server
        // path reach it through notifyListeners.
        listeners.add(listener);
        retryCount = 0;
        String tk = spStore.getString("tk", null);
        long ti_min = spStore.getLong("ti_min", 0L);
        long ti = spStore.getLong("ti", 0L);
        userId = spStore.getString("uid");
        userType = spStore.getInt("ut");
        userOuid = spStore.getString("ouid");
        userMeta = spStore.getString("um");
        loginType = spStore.getString("lt");
        recommendSwitch = spStore.getBoolean("rs", true);
        hasBind = spStore.getBoolean("has_bind", false);
        degraded = spStore.getBoolean("degrade", false);
        String did = spStore.getString("did");

        //采用本地保存的值或默认值
        if (ti_min > 0){
            tokenMinTime = ti_min;
        }

        // Restores the token into memory only while it has not expired.
        if (!TextUtils.isEmpty(tk) && ti >= System.currentTimeMillis()){
            token = tk;
            tokenExpireTime = ti;
        }

        // Local reuse needs more than tokenMinTime left. With 7 days as the minimum, an expiry 10
        // days away passes, while an expiry 5 days away keeps the token in memory but still
        // fetches from the server.
        if (!TextUtils.isEmpty(tk) && (ti - tokenMinTime > System.currentTimeMillis())) {
            // Returns before register and before notifying, so the queued listener waits for a
            // later notify.
            if (did == null || did.startsWith("ouid_") || did.startsWith("uuid_")) {
                //本地did不可用，此处不发起请求
                fetchingFromServer = true;
                return;
            } else {
                LGBase.d("BaseTokenHelper","token success from local");
                fetchingFromServer = false;
                // A media login keeps the local token. Otherwise a bound token is kept, and an
                // unbound one is refreshed with need_bind_user_right set.
                if (isMediaLogin()) {
                    //媒体帐号直接使用本地token
                } else {
                    if (canUseLocalDid() && !degraded) {
                        //使用内嵌did更新token
                        fetchingFromServer = true;
                        sendLocalDid = true;
                    } else if (hasBind || isMediaLogin()) {
                        //不更新token
                    } else {
                        //token有效，但未绑定用户权益
                        fetchingFromServer = true;
                        needBindUserRight = true;
                    }
                }
            }
        } else {
            fetchingFromServer = true;
        }

        //是否需要从服务端获取
        if (fetchingFromServer) {

            register(config, registerCallback);

            return;
        }

        // Reached only when the local token is reused.
        notifyListeners(true, null);
    }

    /**
     * Clearing after the loop means each queued listener hears one result; with none queued,
     * nothing happens.
     */
    private void notifyListeners(boolean success, @Nullable CommonError error) {
        for (OnTokenResultListener listener : listeners) {
            listener.onTokenResult(success, error);
        }
        listeners.clear();
    }

    public void requestToken(String ouid, @NonNull TokenApiConfig config, boolean isFirst,
                             TokenApiRegisterCallback registerCallback) {
        // Optional params are added only when set: ouid_params for a non-empty ouid,
        // need_bind_user_right when a bind is pending, and sdk_did when the local did is being
        // sent.
        HashMap<String, String> params = new HashMap<>();
        if (!TextUtils.isEmpty(ouid)) {
            params.put("ouid_params", ouid);
        }
        if (needBindUserRight) {
            params.put("need_bind_user_right", "true");
        }
        if (sendLocalDid) {
            params.put("sdk_did", config.localDid);
        }

        TokenApi.register(params, config, new ICommonApiCallback() {


            public void handleSuccess(TokenRsp rsp) {
                LGBase.d("BaseTokenHelper","token success from server");
                // Saving first lets the CommonUser built below, and later getters, see the new
                // user fields.
                TokenManager.this.saveToken(rsp);
                bindRequired = rsp.getData().isSyncHistory();
                tokenRequested.set(true);
                // A success that follows a code 11 failure persists degrade as true, which
                // loadToken reads on the next start.
                if (syncHistory) {
                    syncHistory = false;
                    degraded = true;
                    spStore.put("degrade", degraded);
                }
                if (!canUseLocalDid()) {
                        DidBinder.getInstance(config.devInfoAppid,  config.bindDidSpName).bindDid(config);
                }
                // Listeners hear success, together with whatever error object the response
                // carries.
                notifyListeners(true, rsp.toDJXError());
                CommonUser commonUser = new CommonUser();
                commonUser.userId = userId;
                commonUser.ouid = userOuid;
                commonUser.loginType = loginType;
                commonUser.userMeta = userMeta;
                if (registerCallback != null){
                    registerCallback.onApiSuccess(rsp, commonUser, isFirst);
                }
            }

            @Override
            public void onApiFailure(@NonNull CommonError failureMsg, @Nullable Object data) {
                handleFailure(failureMsg, ((TokenRsp) data));
            }

            @Override
            public void onApiSuccess(Object data) {
                handleSuccess(((TokenRsp) data));
            }

            public void handleFailure(@NonNull CommonError failureMsg, @Nullable TokenRsp data) {
                int resultCode = failureMsg.code;
                LGBase.d("BaseTokenHelper","token failure: " + failureMsg);

                // Code 5 gets one extra request per load; a second code 5 falls through to the
                // failure report below.
                if (resultCode == 5) {
                    if (retryCount < 1) {
                        retryCount++;
                        TokenManager.this.register(config, registerCallback);
                        return;
                    }
                } else if (resultCode == 11) { // did is empty
                    if (registerCallback != null){
                        registerCallback.onApiFailureWhenDidDegrade(failureMsg, data);
                    }

                    sendLocalDid = false;
                    syncHistory = true;
                    retryWhenDidMissing(config, registerCallback);
                    return;
                }
                notifyListeners(false, failureMsg);
                if (registerCallback != null){
                    registerCallback.onApiFailure(failureMsg, data, isFirst);
                }

            }

        });
    }

    /**
     * Unlike register, an empty did reports failure straight to queued listeners instead of
     * sending a request.
     */
    public void fetchToken(@NonNull TokenApiConfig config, TokenApiRegisterCallback registerCallback) {
        if (!TextUtils.isEmpty(config.did)) {
            register(config, registerCallback);
        } else {
            notifyListeners(false, CommonError.build(StartError.code("生成did失败，请检查网络，并提供抓包信息给技术支持"),"生成did失败，请检查网络，并提供抓包信息给技术支持"));
        }
    }

    public boolean isFetchingFromServer() {
        return fetchingFromServer;
    }

    public boolean isBindRequired() {
        return bindRequired;
    }

    public void saveToken(TokenRsp tokenRsp) {
        if (tokenRsp == null) return;
        Token token = tokenRsp.getData();
        this.token = token.getToken();
        // Expire is in seconds, so 86400 gives now plus 86,400,000 ms.
        tokenExpireTime = System.currentTimeMillis() + token.getExpire() * 1000L;
        userId = token.getUserConfig().getUserId();
        userType = token.getUserConfig().getUserType();
        userOuid = token.getUserConfig().getUserOUID();
        loginType = token.getUserConfig().getLoginType();
        userMeta = token.getUserConfig().getUserMeta();
        recommendSwitch = token.getUserConfig().getRecommendSwitch();
        needBindUserRight = false;
        // Marking the token bound here makes isUnbound false, which DidBinder requires before it
        // binds.
        hasBind = true;

        //采用服务端的值
        if (token.getMin() > 0){
            tokenMinTime = token.getMin();
        }

        spStore.put("tk", this.token);
        spStore.put("ti", tokenExpireTime);
        spStore.put("ti_min", tokenMinTime);
        spStore.put("uid", userId);
        spStore.put("ut", userType);
        spStore.put("ouid", userOuid);
        spStore.put("lt", loginType);
        // The did comes from the response; loadToken later checks it for the ouid_ and uuid_
        // prefixes.
        spStore.put("did", tokenRsp.getDid());
        spStore.put("rs", recommendSwitch);
        spStore.put("has_bind", hasBind);
        spStore.put("um", userMeta);
    }

    /**
     * Persisted under rs so the next loadToken restores it; the default there is true.
     */
    public void setRecommendSwitch(boolean recommendSwitch) {
        this.recommendSwitch = recommendSwitch;
        spStore.put("rs", recommendSwitch);
    }
}
