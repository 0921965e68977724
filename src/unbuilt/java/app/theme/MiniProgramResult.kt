/*
 * Data result with an error code, a message and extMsg text.
 */
package app.theme

import result.BaseResult

data class MiniProgramResult(val errorCode: Int, val errorMessage: String, val extMsg: String) : BaseResult()
