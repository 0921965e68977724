/*
 * Provides TLS settings built on platform defaults: sslSocketFactory wraps the default trust
 * managers in a TLS SSLContext, and both are built lazily once on first use. hostnameVerifier is
 * read when the object initialises.
 */
package com.selvovel.playlet.data.network

import java.security.KeyStore
import java.security.SecureRandom
import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManager
import javax.net.ssl.TrustManagerFactory

/**
 * The platform's default trust managers and hostname checks.
 */
object SystemTrust {
    private val systemTrustManagers: Array<TrustManager> by lazy {
        val factory = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        // A null KeyStore makes the factory use the system's default trusted CA certificates.
        factory.init(null as KeyStore?)
        factory.trustManagers
    }

    /**
     * 使用系统默认证书校验的 SSLSocketFactory
     */
    val sslSocketFactory: SSLSocketFactory by lazy {
        val sslContext = SSLContext.getInstance("TLS")
        sslContext.init(null, systemTrustManagers, SecureRandom())
        sslContext.socketFactory
    }
    val hostnameVerifier: HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
}
