/*
 * Holds every argument of one LazyPagingGrid call, including the int column count and a
 * LazyGridState, and when invoked with a Composer repeats that call. Only the Composer and the
 * refreshed change masks differ from the captured call. All fields are final and set in the
 * constructor, so each invocation redraws with the same captured state, slots and layout options.
 */
package pagination;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.grid.LazyGridState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recomposition lambda that re-invokes LazyPagingGrid with the captured arguments.
public final class LazyPagingGridLambda implements Function2 {
  public final boolean enableOverscroll;
  public final FlingBehavior flingBehavior;
  public final Arrangement.Horizontal horizontalArrangement;
  /**
   * First change mask. invoke sets its bit 0 before passing it through updateChangedFlags.
   */
  public final int changed;
  /**
   * Second change mask, refreshed through updateChangedFlags without any bit being set.
   */
  public final int changed1;
  /**
   * Passed to LazyPagingGrid as a plain int; no range check happens here.
   */
  public final int columns;
  public final PaddingValues contentPadding;
  public final Function2 contentAfter;
  public final Function2 contentBefore;
  public final Function2 footerContent;
  public final Function1 itemKey;
  public final Function3 itemPlaceholder;
  public final Function2 headerContent;
  public final LazyGridState gridState;
  public final Modifier modifier;
  public final OverscrollEffect overscrollEffect;
  public final boolean reverseLayout;
  public final PagingState2 state;
  public final Arrangement.Vertical verticalArrangement;
  public final boolean userScrollEnabled;
  /**
   * Defaults mask, forwarded exactly as given and never refreshed.
   */
  public final int defaults;
  public final Function3 itemContent;

  /**
   * Unlike the column lambda, reverseLayout comes before contentPadding here, matching the order
   * used in invoke. Keep both in step when changing parameters.
   */
  public LazyPagingGridLambda(
      PagingState2 state,
      Modifier modifier,
      Function2 contentBefore,
      Function2 contentAfter,
      Function3 itemContent,
      Function3 itemPlaceholder,
      Function2 headerContent,
      Function2 footerContent,
      int columns,
      LazyGridState gridState,
      boolean userScrollEnabled,
      boolean reverseLayout,
      PaddingValues contentPadding,
      Arrangement.Vertical verticalArrangement,
      Arrangement.Horizontal horizontalArrangement,
      FlingBehavior flingBehavior,
      boolean enableOverscroll,
      OverscrollEffect overscrollEffect,
      Function1 itemKey,
      int changed,
      int changed1,
      int defaults) {
    this.changed = changed;
    this.changed1 = changed1;
    this.defaults = defaults;
    this.state = state;
    this.modifier = modifier;
    this.contentBefore = contentBefore;
    this.contentAfter = contentAfter;
    this.itemContent = itemContent;
    this.itemPlaceholder = itemPlaceholder;
    this.headerContent = headerContent;
    this.footerContent = footerContent;
    this.columns = columns;
    this.gridState = gridState;
    this.userScrollEnabled = userScrollEnabled;
    this.reverseLayout = reverseLayout;
    this.contentPadding = contentPadding;
    this.verticalArrangement = verticalArrangement;
    this.horizontalArrangement = horizontalArrangement;
    this.flingBehavior = flingBehavior;
    this.enableOverscroll = enableOverscroll;
    this.overscrollEffect = overscrollEffect;
    this.itemKey = itemKey;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    Composer composer = (Composer) arg1;
    ((Integer) arg2).intValue();
    // Arguments must line up by position with LazyPagingGrid. The Function2 slots and the three
    // booleans share types, so a swap still compiles but sends content or flags to the wrong
    // parameter.
    LazyPagingGridKt.LazyPagingGrid(
        this.state, this.modifier, this.contentBefore, this.contentAfter, this.itemContent,
        this.itemPlaceholder, this.headerContent, this.footerContent, this.columns,
        this.gridState, this.userScrollEnabled, this.reverseLayout, this.contentPadding,
        this.verticalArrangement, this.horizontalArrangement, this.flingBehavior,
        this.enableOverscroll, this.overscrollEffect, this.itemKey, composer,
        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
        RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
    return Unit.INSTANCE;
  }
}
