/*
 * Data result for a message subscription: error info, template ID, scene, action, reserved and
 * openId.
 */
package app.theme

import result.BaseResult

data class SubscribeMessageResult(
    val errorCode: Int,       // 错误码
    val errorMessage: String,    // 错误信息
    val templateId: String,      // 消息模板ID
    val scene: Int,
    val action: String,
    val reserved: String,        // 预留字段
    val openId: String
) : BaseResult()
