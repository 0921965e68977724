/*
 * Wraps a CipherEngine so that one doFinal can run over a prefix of a byte array, and closes the
 * engine when used in a use block.
 */
package crypto

import cipher.CipherEngine
import javax.crypto.BadPaddingException
import javax.crypto.Cipher
import javax.crypto.IllegalBlockSizeException

public class CipherSession(val cipher: CipherEngine) : AutoCloseable {
    /**
     * Release resources associated with this cipher.
     */
    override fun close(): Unit {
        return cipher.close()
    }

    /**
     * Runs doFinal over the first [size] bytes of [source].
     */
    @Throws(BadPaddingException::class, IllegalBlockSizeException::class)
    fun process(size: Int, source: ByteArray): ByteArray {
        val length = source.size
        // A size equal to the source length is allowed; for example, 16 on a 10-byte array throws.
        if (size > length) {
            throw IndexOutOfBoundsException(
                "startIndex (0) and endIndex (" + size + ") are not within the range [0..size(" + length + "))"
            )
        }
        if (size < 0) {
            throw IllegalArgumentException("startIndex (0) > endIndex (" + size + ')')
        }
        // A null current engine is reported as closed and stops the call before doFinal.
        val current = cipher.current ?: throw IllegalStateException("Already closed")
        return (current as Cipher).doFinal(source, 0, size)
    }
}
