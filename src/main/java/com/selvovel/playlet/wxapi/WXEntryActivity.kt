package com.selvovel.playlet.wxapi

import android.app.Activity
import android.os.Bundle
import app.wxshare.WxApiHolder
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

/**
 * WeChat answers the app's requests by starting <package>.wxapi.WXEntryActivity; the response is
 * handed to WxApiHolder.result and the activity closes.
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        WxApiHolder.wxApi.handleIntent(intent, this)
        // The activity has no UI of its own; it closes as soon as the intent is handed on.
        finish()
    }

    override fun onReq(req: BaseReq) {}

    override fun onResp(resp: BaseResp) {
        // tryEmit never suspends; if _result has no room, this response is dropped.
        WxApiHolder._result.tryEmit(resp)
    }
}
