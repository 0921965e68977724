/*
 * Bundles two captured values with a kind code into one no-argument function. invoke casts the
 * values to the types that kind expects and forwards them to a static helper: kind 0 to
 * BackgroundNode, 1 to MarqueeModifierNode and any other value to FocusableNode.
 */
package androidx.compose.foundation

import androidx.compose.ui.graphics.drawscope.ContentDrawScope

import kotlin.jvm.internal.Ref

/**
 * A single () -> Any? function whose behaviour is selected by [kind].
 */
class CaseDispatchFunction0 : () -> Any? {
  @JvmField val kind: Int
  @JvmField val first: Any?
  @JvmField val second: Any?

  constructor(kind: Int, first: Any?, second: Any?) {
    this.kind = kind
    this.first = first
    this.second = second
  }

  override fun invoke(): Any? {
    return when (kind) {
      0 -> BackgroundNode.a(first as BackgroundNode, second as ContentDrawScope)
      1 -> MarqueeModifierNode.c(first as MarqueeSpacing, second as MarqueeModifierNode)
      else -> FocusableNode.a(first as Ref.ObjectRef<*>, second as FocusableNode)
    }
  }
}
