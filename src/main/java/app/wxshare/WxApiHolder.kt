/*
 * Holds the WeChat API handle, assigned before first use, and two event streams shared across the
 * app.
 */
package app.wxshare

import com.tencent.mm.opensdk.openapi.IWXAPI
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow

object WxApiHolder {
    lateinit var wxApi: IWXAPI

    /**
     * Emissions with no collector are dropped; one buffer slot lets tryEmit succeed past a slow
     * collector.
     */
    private val _progress = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 1)
    val progress = _progress.asSharedFlow()

    internal val _result = MutableSharedFlow<Any?>(replay = 0, extraBufferCapacity = 1)
    val result = _result.asSharedFlow()
}
