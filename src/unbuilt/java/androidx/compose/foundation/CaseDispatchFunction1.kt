/*
 * Bundles an int index and two captured values into one single-argument function. Its kind, set at
 * construction, picks among eight unrelated callbacks: placement, list prefetch, IME edit,
 * recompose-scope, database, two lazy-list content emitters and a substring transform. invoke
 * casts first, second and the argument to the types that branch expects, so a kind must be paired
 * with matching values; a mismatch fails with ClassCastException. The general constructor takes
 * the kind explicitly, while the two shorter constructors fix kind 2 and kind 6 with their own
 * argument orders.
 */
package androidx.compose.foundation

import android.content.ContentValues

import androidx.collection.MutableObjectIntMap
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListMeasureResult
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.`LazyListState$prefetchScope$1`
import androidx.compose.foundation.lazy.layout.LazyLayoutPrefetchState
import androidx.compose.foundation.text.input.TextFieldBuffer
import androidx.compose.foundation.text.input.internal.ImeEditCommand_androidKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composition
import androidx.compose.runtime.RecomposeScopeImpl
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.layout.Placeable
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import app.ui.components.EpisodeLabelLookup
import app.ui.components.GroupItemContent
import app.theater.filter.ListIndexGetter
import app.theater.filter.TabItemContent

/**
 * A single (Any?) -> Any? function whose behaviour is selected by [kind].
 */
class CaseDispatchFunction1 : (Any?) -> Any? {
  @JvmField val kind: Int
  @JvmField val first: Any?
  @JvmField val index: Int
  @JvmField val second: Any?

  constructor(index: Int, kind: Int, first: Any?, second: Any?) {
    this.kind = kind
    this.first = first
    // Used by every branch: a position or count handed to the helpers and item content, and the
    // subsequence length for kind 6.
    this.index = index
    this.second = second
  }

  override fun invoke(p1: Any?): Any? {
    return when (kind) {
      0 -> {
        val node = first as ScrollNode
        val placeable = second as Placeable
        val scope = p1 as Placeable.PlacementScope
        ScrollNode.d(node, index, placeable, scope)
      }
      1 -> {
        val onPrefetch = first as Function1<*, *>
        val result = second as LazyListMeasureResult
        val scope = p1 as LazyLayoutPrefetchState.PrefetchResultScope
        `LazyListState$prefetchScope$1`.a(onPrefetch, index, result, scope)
      }
      2 -> ImeEditCommand_androidKt.a(first as String, second as List<*>, index, p1 as TextFieldBuffer)
      3 -> {
        val scopeImpl = first as RecomposeScopeImpl
        val instances = second as MutableObjectIntMap<*>
        val composition = p1 as Composition
        RecomposeScopeImpl.a(scopeImpl, index, instances, composition)
      }
      4 -> {
        val table = first as String
        val values = second as ContentValues
        val database = p1 as SupportSQLiteDatabase
        AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.f(table, index, values, database)
      }
      5 -> {
        val items = first as List<*>
        val onItemClick = second as Function1<*, *>
        val scope = p1 as LazyListScope
        // Emits one lazy item per list element with no keys. EpisodeLabelLookup fills the
        // content-type slot, and the composable lambda built from the list, index and click
        // callback renders each item.
        scope.items(
            items.size,
            null,
            EpisodeLabelLookup(items),
            composableLambdaInstance(2039820996, true, GroupItemContent(items, index, onItemClick))
                as @Composable LazyItemScope.(Int) -> Unit,
        )
        Unit
      }
      6 -> {
        val text = first as CharSequence
        val transform = second as Function1<CharSequence, Any?>
        val start = p1 as Int
        // With index as the length, end is start plus index. For example, with a 5-character text,
        // start 3 and index 4 give end 7, so the subsequence covers offsets 3 until 5. start
        // itself is not clamped, so it must lie within the text.
        val end = index + start
        // Clamp the end to the text length when it overflows or runs past the end
        transform.invoke(text.subSequence(start, if (end < 0 || end > text.length) text.length else end))
      }
      else -> {
        val items = first as List<*>
        val onItemClick = second as Function2<*, *, *>
        val scope = p1 as LazyListScope
        // Same layout as kind 5, but ListIndexGetter fills the content-type slot, and the item
        // content gets the list twice along with a two-argument click callback.
        scope.items(
            items.size,
            null,
            ListIndexGetter(items),
            composableLambdaInstance(2039820996, true, TabItemContent(items, index, onItemClick, items))
                as @Composable LazyItemScope.(Int) -> Unit,
        )
        Unit
      }
    }
  }

  /**
   * Fixes kind 2, the IME edit branch, which forwards the text, the command list, index and the
   * TextFieldBuffer argument.
   */
  constructor(index: Int, text: String, commands: List<*>) {
    kind = 2
    first = text
    second = commands
    this.index = index
  }

  /**
   * Fixes kind 6. transform is later cast to a function taking CharSequence, so it must accept
   * one.
   */
  constructor(text: CharSequence, index: Int, transform: Function1<*, *>) {
    kind = 6
    this.index = index
    first = text
    second = transform
  }
}
