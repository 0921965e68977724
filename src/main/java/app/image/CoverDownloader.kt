package app.image

import android.graphics.Bitmap
import appcontext.appContextHolder
import coil3.PlatformContext
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.allowHardware
import coil3.toBitmap
import java.io.ByteArrayOutputStream

/** The context the app's image loader works in. */
class ImageContext private constructor() {
    val context: PlatformContext get() = appContextHolder.context

    companion object {
        val instance = ImageContext()
    }
}

/** The app's Coil image loader (with its memory and disk caches) for [context]. */
class ImageCache(val context: PlatformContext) {
    val loader = SingletonImageLoader.get(context)
}

/** Fetches a cover for the WeChat share thumbnail. */
object CoverDownloader {
    /** The cover at [url] as JPEG bytes of at most [maxKb] KB (halved in size until it fits), or null if it can't load. */
    suspend operator fun invoke(cache: ImageCache, url: String, maxKb: Int): ByteArray? {
        val request = ImageRequest.Builder(cache.context).data(url).allowHardware(false).build()
        var bitmap = cache.loader.execute(request).image?.toBitmap() ?: return null
        while (true) {
            val bytes = ByteArrayOutputStream().also { bitmap.compress(Bitmap.CompressFormat.JPEG, 90, it) }.toByteArray()
            if (bytes.size <= maxKb * 1024 || minOf(bitmap.width, bitmap.height) < 2) return bytes
            bitmap = Bitmap.createScaledBitmap(bitmap, bitmap.width / 2, bitmap.height / 2, true)
        }
    }
}
