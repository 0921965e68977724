/*
 * Data result for sharing, holding only an error code and message.
 */
package app.theme

import result.BaseResult

data class ShareResult(val errorCode: Int, val errorMessage: String) : BaseResult()
