/*
 * Mutable settings that name the signature, timestamp and nonce query parameters, plus a secret
 * key string.
 */
package com.selvovel.playlet.data.network.plugin

class UrlAuthConfig {
    var signatureParam: String = "signature"
    var timestampParam: String = "timestamp"
    var nonceParam: String = "nonce"
    var secretKey: String = "URL_AUTH_SECRET_PLACEHOLDER"
}
