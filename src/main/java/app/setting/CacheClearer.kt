package app.setting

import app.cache.CacheDirCleaner
import appcontext.appContextHolder
import com.selvovel.playlet.presentation.screen.setting.SettingViewModel
import kotlinx.coroutines.flow.update
import okio.FileSystem
import okio.Path.Companion.toPath

class CacheClearer(private val viewModel: SettingViewModel) {

    suspend fun clear() {
        // Clear temporary directory
        CacheDirCleaner.clean(FileSystem.SYSTEM_TEMPORARY_DIRECTORY)

        // Clear external cache directory if available
        val appContext = appContextHolder
        // externalCacheDir is null when external storage is unavailable, so cleaning is skipped
        // then.
        if (!appContext.context.externalCacheDir?.absolutePath.isNullOrEmpty()) {
            CacheDirCleaner.clean(appContext.context.externalCacheDir?.absolutePath!!.toPath())
        }

        // Reset cache size and hide dialog in a thread-safe manner
        viewModel.mutableState.update {
            // Inside update so the copy is based on the latest state; only cacheSize and dialog
            // visibility change.
            it.copy(
                cacheSize = "0B",
                dialogState = it.dialogState.copy(visible = false)
            )
        }
    }
}
