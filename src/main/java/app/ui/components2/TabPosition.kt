/*
 * Holds the horizontal placement of one tab: its left edge, its width and its content width.
 * equals and hashCode compare only these three constructor values.
 */
package app.ui.components2

import androidx.compose.ui.unit.Dp

class TabPosition constructor(
    val left: Dp,
    val width: Dp,
    val contentWidth: Dp,
) {
    /**
     * Computed on each read, never stored: left 16.dp and width 80.dp give 96.dp.
     */
    val right: Dp get() = left + width

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is TabPosition) return false

        if (left != other.left) return false
        if (width != other.width) return false
        if (contentWidth != other.contentWidth) return false

        return true
    }

    override fun hashCode(): Int {
        var result = left.hashCode()
        result = 31 * result + width.hashCode()
        result = 31 * result + contentWidth.hashCode()
        return result
    }

    override fun toString(): String {
        return "TabPosition(left=$left, right=$right, width=$width, contentWidth=$contentWidth)"
    }
}
