/*
 * Carries one available update's version, notes, APK address and whether it is forced.
 */
package app.update

data class UpdateInfo(
    val version: String,
    val description: String,
    val downloadUrl: String,
    val forceUpdate: Boolean = false,
    val fileSize: String = ""
)
