package app.generated.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.readResourceBytes

/**
 * The compose resources accessors (generated from the resource folder in the original build);
 * files lie under composeResources/playlet_kmp.shared.generated.resources/ on the classpath.
 */
@OptIn(InternalResourceApi::class)
object Res {
    private const val DIR = "composeResources/playlet_kmp.shared.generated.resources/"

    suspend fun readBytes(path: String): ByteArray = readResourceBytes(DIR + path)

    private fun drawable(file: String) =
        DrawableResource("drawable:" + file.substringBefore('.'), setOf(ResourceItem(emptySet(), DIR + "drawable/" + file, -1, -1)))

    object drawable {
        val ic_arrow_right by lazy { drawable("ic_arrow_right.xml") }
        val placeholder by lazy { drawable("placeholder.png") }
        val ic_default_avatar by lazy { drawable("ic_default_avatar.png") }
        val me_nav_icon by lazy { drawable("me_nav_icon.png") }
        val icon by lazy { drawable("icon.png") }
    }
}
