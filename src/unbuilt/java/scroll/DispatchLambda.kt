/*
 * Gathers several one-argument callbacks into one class: caseId picks the branch, capture1 and
 * capture2 hold the values that branch works on, and p1 is the call argument. The branches write
 * DAO rows, fill a lazy grid, compute a sheet offset, settle or start drags, clean up a drag
 * interaction, report fling velocity, or test list membership of a key. Each branch casts its
 * inputs, so a caseId paired with captures of other types fails with ClassCastException.
 */
package scroll

import androidx.compose.foundation.MutatePriority
import androidx.compose.foundation.gestures.DraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.interaction.DragInteraction
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.lazy.grid.LazyGridScope
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange
import androidx.compose.ui.node.currentValueOf
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.Velocity
import androidx.sqlite.SQLiteConnection
import com.composables.core.androidx.compose.foundation.gestures.DragGestureNode
import com.composables.core.androidx.compose.foundation.gestures.DraggableNode
import com.selvovel.playlet.data.database.dao.HistoryDao_Impl
import com.selvovel.playlet.data.database.dao.SearchHistoryDao_Impl
import com.selvovel.playlet.data.database.entity.HistoryEntity
import com.selvovel.playlet.data.database.entity.SearchHistoryEntity
import gesture.DragDelta
import gesture.DragDispatchScope
import gesture.ListScrollFlow
import math.FloatMath
import pagination.KeyedPagingState
import pagination.PagingState2
import sheet.SheetDetent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Shared one-argument callback; [caseId] selects which behaviour runs on the two captured values.
 */
class DispatchLambda(
    val caseId: Int,
    val capture1: Any?,
    val capture2: Any?,
) : (Any?) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? = when (caseId) {
        // Case 0 hands the DAO, the entity and the open connection to the DAO's write, and returns
        // that call's result.
        0 -> HistoryDao_Impl.writeEntity(capture1 as HistoryDao_Impl, capture2 as HistoryEntity, p1 as SQLiteConnection)
        1 -> SearchHistoryDao_Impl.insertEntity(capture1 as SearchHistoryDao_Impl, capture2 as SearchHistoryEntity, p1 as SQLiteConnection)
        // Case 2 adds one grid item per paging item, each drawn by the captured content lambda.
        2 -> {
            val pagingState = capture1 as PagingState2<*>
            val itemContent = capture2 as (Any?) -> Unit
            (p1 as LazyGridScope).items(pagingState.items) { itemContent(it) }
        }
        // Case 3 gives the sheet offset. It is zero while the target offset is NaN, and the
        // rounded target before the draggable has an offset. Otherwise it is the draggable offset
        // minus the captured offset, clamped at zero: 300f and 120 give 180, and 100f and 120 give
        // 0.
        3 -> {
            val sheetDetent = capture1 as SheetDetent
            val sheetOffset = capture2 as State<Int>
            if (!sheetDetent.targetOffset.value.isNaN()) {
                val anchoredDraggable = sheetDetent.anchoredDraggable
                if (anchoredDraggable.offset.floatValue.isNaN()) {
                    IntOffset(x = 0, y = FloatMath.round(sheetDetent.targetOffset.value))
                } else {
                    IntOffset(
                        x = 0,
                        y = (anchoredDraggable.requireOffset() - sheetOffset.value).coerceAtLeast(0f).toInt()
                    )
                }
            } else {
                IntOffset(0, 0)
            }
        }
        // Case 4 settles the sheet at the fling velocity inside the captured scope; launch returns
        // at once, so the result is Unit.
        4 -> {
            val sheetDetent = capture2 as SheetDetent
            val velocity = p1 as Float
            (capture1 as CoroutineScope).launch { sheetDetent.settle(velocity) }
            Unit
        }
        // Case 5 registers a dispose action that emits Cancel for a drag still marked as started,
        // so the interaction source doesn't keep a Start with no end. It then clears the stored
        // start.
        5 -> {
            val dragInteraction = capture1 as MutableState<DragInteraction.Start?>
            val interactionSource = capture2 as MutableInteractionSource
            (p1 as DisposableEffectScope).onDispose {
                dragInteraction.value?.let { interactionSource.tryEmit(DragInteraction.Cancel(it)) }
                dragInteraction.value = null
            }
        }
        // Case 6 adds the latest pointer change, reads the velocity capped at the maximum fling
        // velocity on both axes, then resets the tracker for the next gesture.
        6 -> {
            val velocityTracker = capture1 as VelocityTracker
            velocityTracker.addPointerInputChange(p1 as PointerInputChange)
            val viewConfiguration = (capture2 as DragGestureNode).currentValueOf(LocalViewConfiguration)
            val viewVelocity = velocityTracker.calculateVelocity(
                Velocity(
                    viewConfiguration.maximumFlingVelocity,
                    viewConfiguration.maximumFlingVelocity
                )
            )
            velocityTracker.resetTracking()
            // NaN velocity components are sent as 0f, so the event never carries NaN.
            capture2.e?.trySend(
                ListScrollFlow(
                    Velocity(
                        viewVelocity.x.takeIf { x -> !x.isNaN() } ?: 0f,
                        viewVelocity.y.takeIf { y -> !y.isNaN() } ?: 0f
                    )
                )
            )
            Unit
        }
        // Case 7 negates the delta when the node's n is true. It forwards y when j is Vertical and
        // x otherwise: delta (3, -5), vertical and negated, sends 5.
        7 -> {
            val dragScope = capture1 as DragDispatchScope
            val draggableNode = capture2 as DraggableNode
            val delta = (p1 as DragDelta).delta * (if (draggableNode.n) -1f else 1f)
            dragScope.dragState.onDelta(if (draggableNode.j == Orientation.Vertical) delta.y else delta.x)
            Unit
        }
        // Case 8 runs an empty drag at UserInput priority, which cancels an ongoing drag of equal
        // or lower priority on that state.
        8 -> {
            val draggableState = capture2 as DraggableState
            (capture1 as CoroutineScope).launch {
                draggableState.drag(MutatePriority.UserInput) {}
            }
            Unit
        }
        else -> {
            // Any other caseId reports whether the key that idSelector gives for p1 is in the
            // captured list.
            val keyedPagingState = capture2 as KeyedPagingState<Any?>
            (capture1 as List<Any?>).contains(keyedPagingState.idSelector(p1))
        }
    }
}
