package com.selvovel.playlet.presentation.screen.login

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.wxshare.WxApiHolder
import com.selvovel.playlet.data.network.ApiResult
import com.selvovel.playlet.data.network.onSuccess
import com.selvovel.playlet.data.repository.UserRepository
import com.selvovel.playlet.data.setting.UserSession
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import presentation.screen.login.LoginUiState
import util.showMessage

class LoginViewModel(
   private val repository: UserRepository,
) : ViewModel() {
   private val mutableState = MutableStateFlow(LoginUiState())
   val uiState = mutableState.asStateFlow()

   fun setLoading(loading: Boolean) {
      // copy keeps every other field of the current state and changes only loading.
      mutableState.value = mutableState.value.copy(loading = loading)
   }

   fun setAgreed(agreed: Boolean) {
      mutableState.value = mutableState.value.copy(agreed = agreed)
   }

   /** Asks WeChat for an auth code; the answer comes back through WxApiHolder.result. */
   fun wechatLogin(agreed: Boolean) {
      if (!agreed) {
         showMessage("请先阅读并同意《用户协议》和《隐私协议》")
         return
      }
      if (!WxApiHolder.wxApi.isWXAppInstalled) {
         showMessage("请安装微信")
         return
      }
      WxApiHolder.wxApi.sendReq(SendAuth.Req().apply { scope = "snsapi_userinfo" })
   }

   /** A granted auth code is exchanged for the user on the server; the session keeps it. */
   fun handleWechatResult(result: Any) {
      val resp = result as? SendAuth.Resp ?: return
      if (resp.errCode != BaseResp.ErrCode.ERR_OK) return
      repository.wechatLogin(resp.code).onEach {
         setLoading(it is ApiResult.Loading)
         it.onSuccess { user ->
            UserSession.login(user)
            mutableState.value = mutableState.value.copy(finished = true)
         }
      }.launchIn(viewModelScope)
   }
}
