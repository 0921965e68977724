// Stand-in for FileKit's FileKitType (the package is not served for Android here): only the
// member the app calls.
package io.github.vinceglb.filekit.dialogs

sealed interface FileKitType {
    data object Image : FileKitType
}
