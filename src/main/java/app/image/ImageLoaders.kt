package app.image

import coil3.ImageLoader
import coil3.PlatformContext

/** The app's Coil image loader (network images come through Coil's ktor fetcher). */
fun getAsyncImageLoader(context: PlatformContext): ImageLoader = ImageLoader.Builder(context).build()
