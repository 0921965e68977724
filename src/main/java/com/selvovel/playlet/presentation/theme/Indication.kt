/*
 * Provides a Compose indication that paints one color over a component while it is pressed and
 * another while it is hovered or focused. Compose asks the Indication factory for one
 * IndicationNode per interaction source. From attach, each node collects that source's
 * interactions and tracks them with counters. It redraws only when one of its three flags flips.
 * Each draw paints the content first and then the overlay on top, so the color covers the
 * content's full bounds.
 */
package com.selvovel.playlet.presentation.theme

import androidx.compose.foundation.IndicationNodeFactory
import androidx.compose.foundation.interaction.FocusInteraction
import androidx.compose.foundation.interaction.HoverInteraction
import androidx.compose.foundation.interaction.InteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.ContentDrawScope
import androidx.compose.ui.node.DelegatableNode
import androidx.compose.ui.node.DrawModifierNode
import androidx.compose.ui.node.invalidateDraw
import kotlinx.coroutines.launch

class Indication(
    val hoverColor: Color,
    val pressedColor: Color
) : IndicationNodeFactory {

    override fun create(interactionSource: InteractionSource): DelegatableNode =
        IndicationNode(interactionSource, hoverColor, pressedColor)

    /**
     * Equality is identity, so two instances with the same colors still count as different
     * factories.
     */
    override fun equals(other: Any?): Boolean = other === this

    override fun hashCode(): Int = hoverColor.hashCode() + pressedColor.hashCode()


    // 自定义绘制节点，实现 hover / press 背景色
    class IndicationNode(
        private val interactionSource: InteractionSource,
        private val hoverColor: Color,
        private val pressedColor: Color
    ) : Modifier.Node(), DrawModifierNode {

        // These flags are read by draw and written only by the collector in onAttach, which asks
        // for a redraw whenever one of them changes.
        private var pressed = false
        private var hovered = false
        private var focused = false

        override fun ContentDrawScope.draw() {
            drawContent()
            when {
                // Press wins over hover and focus, so a pressed item under the pointer shows only
                // pressedColor.
                pressed -> drawRect(color = pressedColor, size = size)
                hovered || focused -> drawRect(color = hoverColor, size = size)
                else -> {}
            }
        }

        override fun onAttach() {
            coroutineScope.launch {
                // Counters are used rather than booleans, so two overlapping presses followed by
                // one release leave pressCount at 1 and keep the press color shown.
                var pressCount = 0
                var hoverCount = 0
                var focusCount = 0
                interactionSource.interactions.collect { interaction ->
                    when (interaction) {
                        is PressInteraction.Press -> pressCount++
                        is PressInteraction.Release -> pressCount--
                        is PressInteraction.Cancel -> pressCount--
                        is HoverInteraction.Enter -> hoverCount++
                        is HoverInteraction.Exit -> hoverCount--
                        is FocusInteraction.Focus -> focusCount++
                        is FocusInteraction.Unfocus -> focusCount--
                    }
                    val newPressed = pressCount > 0
                    val newHovered = hoverCount > 0
                    val newFocused = focusCount > 0
                    var invalidate = false
                    if (pressed != newPressed) { pressed = newPressed; invalidate = true }
                    if (hovered != newHovered) { hovered = newHovered; invalidate = true }
                    if (focused != newFocused) { focused = newFocused; invalidate = true }
                    // Without this call the node would keep its last overlay until something else
                    // redraws it.
                    if (invalidate) invalidateDraw()
                }
            }
        }
    }
}
