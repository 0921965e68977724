/*
 * Serializable bridge message pairing a callback id with a method name and parameters.
 */
package app.jsbridge

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.multiplatform.webview.jsbridge.JsMessage")
data class JsMessage(val callbackId: Int, val methodName: String, val params: String)
