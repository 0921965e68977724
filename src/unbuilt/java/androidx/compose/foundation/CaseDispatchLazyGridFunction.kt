/*
 * Bundles one captured object and two ints into a single-argument function whose kind picks one of
 * four callbacks: a placement helper, an IME edit helper, a paragraph helper taking a Path, and a
 * lazy-grid item emitter. invoke casts target and the argument to the types that kind expects and
 * hands both ints on. In the grid branch, first is the item count and second a value given to each
 * item. The general constructor takes the kind explicitly, while the three-argument one fixes kind
 * 3 with a click callback as target.
 */
package androidx.compose.foundation

import androidx.compose.foundation.lazy.grid.LazyGridItemScope
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommandScope
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.text.MultiParagraph
import androidx.compose.ui.text.ParagraphInfo

import components.episodeGridItem

/**
 * A single (Any?) -> Any? function with two captured ints, selected by [kind].
 */
class CaseDispatchLazyGridFunction : (Any?) -> Any? {
  @JvmField val kind: Int
  @JvmField val target: Any?
  @JvmField val first: Int
  @JvmField val second: Int

  constructor(first: Int, second: Int, kind: Int, target: Any?) {
    this.kind = kind
    this.target = target
    this.first = first
    this.second = second
  }

  override fun invoke(p1: Any?): Any? {
    // Any kind other than 0, 1 or 2 runs the grid branch.
    return when (kind) {
      0 -> {
        val placeable = target as Placeable
        val scope = p1 as Placeable.PlacementScope
        ScrollNode.b(placeable, first, second, scope)
      }
      1 -> {
        val commandScope = target as ImeEditCommandScope
        val buffer = p1 as TextFieldBuffer
        ImeEditCommand_androidKt.b(commandScope, first, second, buffer)
      }
      2 -> {
        val path = target as Path
        val info = p1 as ParagraphInfo
        MultiParagraph.b(path, first, second, info)
      }
      else -> {
        val onItem = target as Function1<*, *>
        val scope = p1 as LazyGridScope
        // second is read into a local before the lambda is built, so every grid item receives that
        // same value along with its own index.
        val captured = second
        val lambda = composableLambdaInstance(
            -1734520880,
            true,
            { itemScope: LazyGridItemScope, index: Int, composer: Composer, changed: Int ->
              episodeGridItem(captured, onItem, itemScope, index, composer, changed)
            },
        )
        // first sets how many items the grid emits, with default keys, spans and content types.
        // For example, first 12 emits indices 0 to 11.
        scope.items(first, itemContent = lambda as @Composable LazyGridItemScope.(Int) -> Unit)
        Unit
      }
    }
  }

  /**
   * Fixes kind 3, so invoking adds first grid items, each rendered by episodeGridItem with second
   * and onItem.
   */
  constructor(first: Int, second: Int, onItem: Function1<*, *>) {
    kind = 3
    this.first = first
    this.second = second
    this.target = onItem
  }
}
