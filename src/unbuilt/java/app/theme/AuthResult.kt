/*
 * Authorization result with value equality: equals and hashCode both use all six fields, and
 * toString lists them starting with errorCode.
 */
package app.theme

import result.BaseResult

/**
 * 授权结果
 */
class AuthResult(
    val errorMessage: String,  // 错误信息
    val code: String,
    val state: String,
    val lang: String,
    val errorCode: Int,        // 错误码
    val country: String
) : BaseResult() {

    /**
     * Compares fields in a fixed order, with the Int first, and returns false at the first
     * mismatch; strings compare by content.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is AuthResult) {
            return false
        }
        if (errorCode != other.errorCode) {
            return false
        }
        if (errorMessage != other.errorMessage) {
            return false
        }
        if (code != other.code) {
            return false
        }
        if (state != other.state) {
            return false
        }
        if (lang != other.lang) {
            return false
        }
        if (country != other.country) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Starts from errorCode itself, then folds in each string as result*31 + hash. For
        // example, errorCode 2 gives 2, then 62 plus errorMessage's hash, and Int overflow wraps.
        var result = errorCode.hashCode()
        result = result * 31 + errorMessage.hashCode()
        result = result * 31 + code.hashCode()
        result = result * 31 + state.hashCode()
        result = result * 31 + lang.hashCode()
        result = result * 31 + country.hashCode()
        return result
    }

    override fun toString(): String {
        return "AuthResult(errorCode=" + errorCode + ", errorMessage=" + errorMessage + ", code=" + code +
            ", state=" + state + ", lang=" + lang + ", country=" + country + ")"
    }
}
