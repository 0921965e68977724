/*
 * Maps an integer kind to a value built on demand: kotlinx serializers and descriptors for
 * date-time units and drama models, Compose state holders, a disk image cache, a dp size, or an
 * error for theme values that were never provided. invoke re-evaluates the chosen branch on every
 * call and caches nothing, so a caller that needs one shared instance must keep it itself. Any
 * kind outside 0 to 28 yields a new WebPageState.
 */
package app.splash.privacy

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import androidx.savedstate.compose.LocalSavedStateRegistryOwnerKt
import app.ads.AdConfig
import app.common.BuilderAction
import app.web.WebPageContent
import app.web.WebPageState
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.model.DramaListItem
import coil3.disk.DiskCache
import okio.FileSystem
import kotlinx.datetime.DateTimeUnit
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor

/**
 * Fits anywhere a no-argument function is expected; kind is fixed at construction and selects the
 * branch.
 */
class StaticProvider(val kind: Int) : () -> Any? {
    @OptIn(InternalSerializationApi::class)
    override fun invoke(): Any? {
        return when (kind) {
            // Touches AdConfig and then ends the process with status 0; the throw only gives the
            // branch a type.
            0 -> { AdConfig; java.lang.System.exit(0); throw java.lang.RuntimeException("System.exit returned normally, while it was supposed to halt JVM.") }
            // Subclasses and serializers are matched by position, so both arrays must keep the
            // same length and order; kind 2 adds a third pair.
            1 -> { SealedClassSerializer("kotlinx.datetime.DateTimeUnit.DateBased", DateTimeUnit.DateBased::class, arrayOf(i8.f::class, i8.h::class), arrayOf(o8.c.a, o8.h.a)) }
            2 -> { SealedClassSerializer("kotlinx.datetime.DateTimeUnit", DateTimeUnit::class, arrayOf(i8.f::class, i8.h::class, i8.j::class), arrayOf(o8.c.a, o8.h.a, o8.i.a)) }
            // Kinds 3 to 5 build descriptors with no type parameters, and their elements come from
            // BuilderAction.
            3 -> buildClassSerialDescriptor("kotlinx.datetime.DayBased", *emptyArray<SerialDescriptor>(), builderAction = BuilderAction(15))
            4 -> buildClassSerialDescriptor("kotlinx.datetime.MonthBased", *emptyArray<SerialDescriptor>(), builderAction = BuilderAction(16))
            5 -> buildClassSerialDescriptor("kotlinx.datetime.TimeBased", *emptyArray<SerialDescriptor>(), builderAction = BuilderAction(17))
            6 -> Drama.buildListSerializer()
            7 -> Drama.buildChildSerializer()
            8 -> DramaListItem.buildChildSerializer()
            9 -> Unit
            10 -> Unit
            11 -> Unit
            12 -> Unit
            13 -> Unit
            14 -> false
            15 -> LocalSavedStateRegistryOwnerKt.a()
            // The cache sits under the system temp directory and is capped at 512 * 1024 * 1024 =
            // 536,870,912 bytes.
            16 -> DiskCache.Builder()
                    .directory(FileSystem.SYSTEM_TEMPORARY_DIRECTORY / "image_cache")
                    .maxSizeBytes(512L * 1024 * 1024)
                    .build()
            // Kinds 17 to 20 throw IllegalStateException, so reading one of these values before it
            // is provided fails at once.
            17 -> error("No Colors provided")
            18 -> error("No Dimens provided")
            19 -> error("No Shapes provided")
            20 -> error("No Typography provided")
            // 运行时有 java.nio.file.Files 时用 1，否则用 0
            21 -> try { java.lang.Class.forName("java.nio.file.Files"); r8.d_2(1) } catch (_: ClassNotFoundException) { r8.d_2(0) }
            // Kinds 22 and 23 start at -1 and kinds 24 and 25 at true; each call returns a
            // separate state holder.
            22 -> mutableStateOf(-1)
            23 -> mutableStateOf(-1)
            24 -> mutableStateOf(true)
            25 -> mutableStateOf(true)
            26 -> 125.dp
            27 -> Unit
            28 -> Unit
            else -> WebPageState(WebPageContent)
        }
    }
}
