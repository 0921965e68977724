package app.me.history

import app.resources.ImageResource

/**
 * The default onClick does nothing, so an item can be listed without an action.
 */
data class OperationItem(
    val icon: ImageResource,
    val title: String,
    val onClick: () -> Unit = {}
)
