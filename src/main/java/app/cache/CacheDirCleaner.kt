package app.cache

import okio.FileSystem
import okio.Path

/** Empties a cache directory: everything under it is deleted, the directory itself stays. */
object CacheDirCleaner {
    fun clean(dir: Path) {
        FileSystem.SYSTEM.listOrNull(dir)?.forEach { FileSystem.SYSTEM.deleteRecursively(it, mustExist = false) }
    }
}
