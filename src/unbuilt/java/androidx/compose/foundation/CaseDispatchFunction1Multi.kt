/*
 * Bundles three captured values into one single-argument function whose kind selects among
 * eighteen callbacks. These range from tooltip semantics, staggered-grid placement, text
 * selection, navigation, database, dependency-injection and image-painter helpers to several
 * screen callbacks written out inline. Most branches cast first, second, third and the argument
 * and forward them to a static helper; the inline ones handle history selection, tab scrolling,
 * staggered-grid items, playback speed and clickable text. The general constructor takes the kind
 * explicitly, a second stores a coroutine scope in second and takes the kind last, and a third
 * fixes kind 15.
 */
package androidx.compose.foundation

import android.content.Context

import androidx.compose.foundation.lazy.layout.LazyLayoutMeasureScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureContext
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridMeasureKt
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.text.contextmenu.builder.TextContextMenuBuilderScope
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState
import androidx.compose.foundation.text.input.internal.selection.TextFieldSelectionState_androidKt
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextLayoutResult
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptions
import androidx.navigation.Navigator
import androidx.room.support.AutoClosingRoomOpenHelper
import androidx.sqlite.db.SupportSQLiteDatabase

import coil3.compose.AsyncImagePainter
import coil3.compose.internal.UtilsKt

import com.bytedance.sdk.djx.DJXPlaySpeedScope
import com.bytedance.sdk.djx.IDJXWidget
import com.selvovel.playlet.DramaDetailParam
import com.selvovel.playlet.activity.detail.DetailViewModel
import com.selvovel.playlet.data.database.entity.HistoryEntity

import io.github.vinceglb.filekit.FileKit
import io.github.vinceglb.filekit.dialogs.FileKitShareSettings
import io.github.vinceglb.filekit.dialogs.compose.FileKitCompose_mobileKt
import io.ktor.client.plugins.cache.HttpCacheKt
import io.ktor.http.content.OutgoingContent

import kotlin.jvm.internal.v

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

import app.ui.callbacks.ScrollToTabCoroutine
import app.ui.components2.HomeTab
import app.search.component.ListIndexLookup
import app.search.component.StaggeredItemContent
import app.detail.PlayerState
import pagination.KeyedPagingState
import pagination.PagingItemsState

import org.koin.compose.KoinApplication_androidKt
import org.koin.core.KoinApplication
import org.koin.core.logger.Level
import org.koin.dsl.KoinConfiguration

/**
 * A single (Any?) -> Any? function with three captured values, selected by [kind].
 */
class CaseDispatchFunction1Multi : (Any?) -> Any? {
  @JvmField val kind: Int
  @JvmField val first: Any?
  @JvmField val second: Any?
  @JvmField val third: Any?

  constructor(kind: Int, first: Any?, second: Any?, third: Any?) {
    this.kind = kind
    this.first = first
    this.second = second
    this.third = third
  }

  override fun invoke(p1: Any?): Any? {
    // Kinds 17 and above, and negative kinds, fall to the final branch, so the clickable-text
    // callback is the default.
    return when (kind) {
      0 -> BasicTooltipKt.c(first as String, second as CoroutineScope, third as BasicTooltipState,
          p1 as SemanticsPropertyReceiver)
      1 -> LazyStaggeredGridMeasureKt.c(first as List<*>, second as LazyStaggeredGridMeasureContext,
          third as LazyLayoutMeasureScope, p1 as Placeable.PlacementScope)
      2 -> LazyStaggeredGridMeasureKt.a(first as LazyStaggeredGridMeasureContext, second as ArrayList<*>,
          third as LazyLayoutMeasureScope, p1 as Placeable.PlacementScope)
      3 -> TextFieldSelectionState.k(first as Function0<*>, second as TextFieldSelectionState,
          third as Function0<*>, p1 as Offset)
      4 -> TextFieldSelectionState.a(first as v, second as TextFieldSelectionState, third as v, p1 as Offset)
      5 -> TextFieldSelectionState_androidKt.b(first as TextFieldSelectionState, second as CoroutineScope,
          third as Context, p1 as TextContextMenuBuilderScope)
      6 -> Navigator.b(first as Navigator<*>, second as NavOptions, third as Navigator.Extras,
          p1 as NavBackStackEntry)
      7 -> AutoClosingRoomOpenHelper.AutoClosingSupportSQLiteDatabase.i(first as String, second as String,
          third as Array<Any?>, p1 as SupportSQLiteDatabase)
      8 -> KoinApplication_androidKt.a(first as Context, second as Level, third as KoinConfiguration,
          p1 as KoinApplication)
      9 -> UtilsKt.b(first as Painter, second as Painter, third as Painter, p1 as AsyncImagePainter.State)
      10 -> UtilsKt.a(first as Function1<*, *>, second as Function1<*, *>, third as Function1<*, *>,
          p1 as AsyncImagePainter.State)
      11 -> {
        // Kind 11 handles a tap on a history entry: it toggles selection when selection mode is
        // on, and otherwise opens the entry's details.
        val selection = first as KeyedPagingState
        val onOpen = second as Function1<DramaDetailParam, Any?>
        val selectionMode: State<Boolean> = third as MutableState<Boolean>
        val entity = p1 as HistoryEntity
        if (selectionMode.value) {
          // Toggle the entity's key in the current selection
          val keySelector = selection.keySelector
          // The key is computed from keySelector up to twice per tap, so it must return the same
          // key for the same entity each time for the toggle to be consistent.
          if (selection.selectedKeys.contains(selection.keySelector.invoke(entity))) {
            selection.selectedKeys = selection.selectedKeys - keySelector.invoke(entity)
          } else {
            selection.selectedKeys = selection.selectedKeys + keySelector.invoke(entity)
          }
        } else {
          // Outside selection mode, only the entity's id is carried into the DramaDetailParam
          // handed to onOpen.
          onOpen.invoke(DramaDetailParam(entity.id))
        }
        Unit
      }
      // Here the coroutine scope sits in second and FileKit in first, matching the constructor
      // that takes the scope first.
      12 -> FileKitCompose_mobileKt.a(second as CoroutineScope, first as FileKit, third as FileKitShareSettings,
          p1 as List<*>)
      13 -> HttpCacheKt.a(first as OutgoingContent, second as Function1<*, *>, third as Function1<*, *>,
          p1 as String)
      14 -> {
        val scope = second as CoroutineScope
        val pagerState = first as PagerState
        val showHome = third as MutableState<Boolean>
        val tab = p1 as HomeTab
        // Scrolling runs in a new coroutine, while showHome is set without waiting for it.
        // showHome becomes true only for HomeTab.Home, so picking any other tab sets it false.
        scope.launch(block = ScrollToTabCoroutine(pagerState, tab, null))
        showHome.value = tab == HomeTab.Home
        Unit
      }
      15 -> {
        // Kind 15 is built by the last constructor, which puts the text in first, pagingItems in
        // second and the click callback in third.
        val pagingItems = second as PagingItemsState
        val onItemClick = third as Function1<*, *>
        val text = first as String
        val scope = p1 as LazyStaggeredGridScope
        val items = pagingItems.items
        // The item count is the list size at the moment the callback runs. ListIndexLookup fills
        // the content-type slot, and both keys and spans are null.
        scope.items(
            items.size,
            null,
            ListIndexLookup(items),
            null,
            composableLambdaInstance(-334987442, true, StaggeredItemContent(items, onItemClick, text))
                as @Composable LazyStaggeredGridItemScope.(Int) -> Unit,
        )
        Unit
      }
      16 -> {
        val widget = first as IDJXWidget
        val model = second as DetailViewModel
        val playerState = third as PlayerState
        val speedUp = p1 as Boolean
        // True forces double speed for the episode and records it in the model; false restores the
        // speed held in playerState and clears the flag.
        if (speedUp) {
          widget.setSpeedPlay(2.0f, DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_EPISODE)
          model.setSpeedUp(true)
        } else {
          widget.setSpeedPlay(playerState.playSpeed, DJXPlaySpeedScope.DJX_VIDEO_SPEED_SCOPE_EPISODE)
          model.setSpeedUp(false)
        }
        Unit
      }
      else -> {
        // Clickable text: the argument is a tap offset, which is mapped to a character position
        // through the current layout result.
        val layoutResult: State<TextLayoutResult?> = first as MutableState<TextLayoutResult?>
        val text = second as AnnotatedString
        val onClick = third as Function1<String, Any?>
        val offset = p1 as Offset
        val value = layoutResult.value
        // While no layout has been stored, taps are ignored.
        if (value != null) {
          val position = value.getOffsetForPosition(offset)
          // Only annotations tagged CLICK that cover that position count, and only the first match
          // is passed on. For example, a tap at position 10 inside a CLICK range from 8 until 15
          // calls onClick with that range's item.
          val range = text.getStringAnnotations("CLICK", position, position).firstOrNull()
          if (range != null) {
            onClick.invoke(range.item)
          }
        }
        Unit
      }
    }
  }

  /**
   * Stores the scope in second and takes the kind last, for the branches that cast second to
   * CoroutineScope, such as 12 and 14.
   */
  constructor(scope: CoroutineScope, first: Any?, third: Any?, kind: Int) {
    this.kind = kind
    this.second = scope
    this.first = first
    this.third = third
  }

  /**
   * Fixes kind 15. The parameter order differs from the field order, so the text ends up in first.
   */
  constructor(pagingItems: PagingItemsState, onItemClick: Function1<*, *>, text: String) {
    kind = 15
    second = pagingItems
    third = onItemClick
    first = text
  }
}
