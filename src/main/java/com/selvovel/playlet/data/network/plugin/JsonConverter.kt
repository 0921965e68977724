/*
 * A Ktor content converter that maps HTTP bodies to and from Kotlin objects with the injected
 * kotlinx.serialization Json instance. Incoming bodies are read in full and then Base64-decoded
 * and AES-CBC-decrypted by decrypt. If any step throws, the raw text is used instead. The text is
 * then decoded with a serializer looked up from the type info. Outgoing values are written as
 * plain JSON text with no encryption.
 */
package com.selvovel.playlet.data.network.plugin

import dev.whyoleg.cryptography.CryptographyProvider
import dev.whyoleg.cryptography.DelicateCryptographyApi
import dev.whyoleg.cryptography.algorithms.AES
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
        // The whole body is read into memory because decryption needs the complete payload.
        val responseText = content.readRemaining().readText()
        // A body that cannot be decrypted is parsed as received
        val decodeRawData = try {
            val provider = CryptographyProvider.Default
            val aes = provider.get(AES.CBC)
            val decodeData = decrypt(aes, responseText)
            decodeData.decodeToString()
        } catch (e: Exception) {
            responseText
        }
        // kotlinType must be present or the !! throws.
        val serializer = json.serializersModule.serializer(
            typeInfo.kotlinType!!,
        ) as DeserializationStrategy<Any?>
        // A body that neither decrypts nor parses as JSON throws here, outside the fallback above.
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
        // The charset is attached to the content type.
        return TextContent(
            text = json.encodeToString(serializer, value),
            contentType = contentType.withCharset(charset),
        )
    }

    // Payload is Base64 of a 16-byte IV followed by the AES/CBC ciphertext
    @OptIn(ExperimentalEncodingApi::class, DelicateCryptographyApi::class)
    private suspend fun decrypt(aes: AES.CBC, encryptedStr: String): ByteArray {
        // Plain JSON usually fails here because '{' is outside the Base64 alphabet, which sends
        // the caller to its fallback.
        val decoded = Base64.Default.decode(encryptedStr)
        // For example, 48 decoded bytes split into a 16-byte IV and 32 ciphertext bytes. Fewer
        // than 16 bytes throws and falls back to the raw text.
        val iv = decoded.sliceArray(0 until 16)
        val cipherBytes = decoded.sliceArray(16 until decoded.size)
        val keyFormat = AES.Key.Format.RAW
        val key = aes.keyDecoder().decodeFromByteArray(keyFormat, "AES_KEY_PLACEHOLDER".toByteArray())
        // PKCS#7 padding, the same as the PKCS5Padding transformation for AES blocks
        val cipher = key.cipher(padding = true)
        return cipher.decryptWithIv(iv, cipherBytes)
    }
}
