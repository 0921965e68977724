/*
 * Pairs an icon and a title with a click action, which defaults to a no-op.
 */
package app.me.history

import org.jetbrains.compose.resources.DrawableResource

data class OperationItem(
    val icon: DrawableResource,
    val title: String,
    val onClick: () -> Unit = {}
)
