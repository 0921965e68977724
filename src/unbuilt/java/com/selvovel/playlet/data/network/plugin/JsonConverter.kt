package com.selvovel.playlet.data.network.plugin

import crypto.ContentKind
import crypto.CryptoHandler
import crypto2.AesCipher
import crypto2.CryptoHolder
import io.ktor.http.ContentType
import io.ktor.http.withCharset
import io.ktor.http.content.OutgoingContent
import io.ktor.http.content.TextContent
import io.ktor.serialization.ContentConverter
import io.ktor.util.reflect.TypeInfo
import io.ktor.utils.io.ByteReadChannel
import io.ktor.utils.io.core.toByteArray
import io.ktor.utils.io.readRemaining
import io.ktor.utils.io.readText
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import services.ServiceLocator
import java.nio.charset.Charset
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi

class JsonConverter(
    private val json: Json,
) : ContentConverter {

    override suspend fun deserialize(
        charset: Charset,
        typeInfo: TypeInfo,
        content: ByteReadChannel,
    ): Any? {
        val responseText = content.readRemaining().readText()
        // A body that cannot be decrypted is parsed as received
        val decodeRawData = try {
            val httpServiceFactory = ServiceLocator.getServices()
            val signature = httpServiceFactory.get(CryptoHandler.AES)
            val decodeData = decrypt(signature, responseText)
            decodeData.decodeToString()
        } catch (e: Exception) {
            responseText
        }
        val serializer = json.serializersModule.serializer(
            typeInfo.kotlinType!!,
        ) as DeserializationStrategy<Any?>
        return json.decodeFromString(serializer, decodeRawData)
    }

    override suspend fun serialize(
        contentType: ContentType,
        charset: Charset,
        typeInfo: TypeInfo,
        value: Any?,
    ): OutgoingContent {
        val serializer = json.serializersModule.serializer(
            typeInfo.kotlinType!!,
        )
        return TextContent(
            text = json.encodeToString(serializer, value),
            contentType = contentType.withCharset(charset),
        )
    }

    // Payload is Base64 of a 16-byte IV followed by the AES/CBC ciphertext
    @OptIn(ExperimentalEncodingApi::class)
    private suspend fun decrypt(cryptoHandler: CryptoHandler, encryptedStr: String): ByteArray {
        val decoded = Base64.Default.decode(encryptedStr)
        val iv = decoded.sliceArray(0 until 16)
        val cipherBytes = decoded.sliceArray(16 until decoded.size)
        val keyFormat = ContentKind.RAW
        val key = (cryptoHandler as CryptoHolder).multiAdHandler.createAesKey("AES_KEY_PLACEHOLDER".toByteArray())
        val cipher = AesCipher(key = key.key, iv = key.iv, transformation = "AES/CBC/PKCS5Padding")
        return cipher.decrypt(iv, cipherBytes)
    }
}
