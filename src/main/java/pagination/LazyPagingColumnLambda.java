/*
 * Holds every argument of one LazyPagingColumn call and, when invoked with a Composer, repeats
 * that call. Only the Composer and the refreshed change masks differ from the captured call. All
 * fields are final and set once in the constructor, so each invocation redraws with the same
 * captured state, slots, list state and layout options.
 */
package pagination;

import androidx.compose.foundation.OverscrollEffect;
import androidx.compose.foundation.gestures.FlingBehavior;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

// Recomposition lambda that re-invokes LazyPagingColumn with the captured arguments.
public final class LazyPagingColumnLambda implements Function2 {
  public final boolean enableOverscroll;
  public final FlingBehavior flingBehavior;
  public final Alignment.Horizontal horizontalAlignment;
  /**
   * First change mask. invoke sets its bit 0 before passing it through updateChangedFlags.
   */
  public final int changed;
  /**
   * Second change mask, refreshed through updateChangedFlags without any bit being set.
   */
  public final int changed1;
  public final PaddingValues contentPadding;
  public final Function2 contentAfter;
  public final Function2 contentBefore;
  public final Function2 footerContent;
  public final Function1 itemKey;
  public final Function3 itemPlaceholder;
  public final Function2 headerContent;
  public final LazyListState listState;
  public final Modifier modifier;
  public final OverscrollEffect overscrollEffect;
  public final boolean reverseLayout;
  public final PagingState2 state;
  public final Arrangement.Vertical verticalArrangement;
  public final boolean userScrollEnabled;
  /**
   * Defaults mask, forwarded to LazyPagingColumn exactly as given and never refreshed.
   */
  public final int defaults;
  public final Function3 itemContent;

  /**
   * Parameter order matches the argument order used in invoke, with contentPadding before
   * reverseLayout. Keep both in step when adding or moving a parameter.
   */
  public LazyPagingColumnLambda(
      PagingState2 state,
      Modifier modifier,
      Function2 contentBefore,
      Function2 contentAfter,
      Function3 itemContent,
      Function3 itemPlaceholder,
      Function2 headerContent,
      Function2 footerContent,
      LazyListState listState,
      boolean userScrollEnabled,
      PaddingValues contentPadding,
      boolean reverseLayout,
      Arrangement.Vertical verticalArrangement,
      Alignment.Horizontal horizontalAlignment,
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
    this.listState = listState;
    this.userScrollEnabled = userScrollEnabled;
    this.contentPadding = contentPadding;
    this.reverseLayout = reverseLayout;
    this.verticalArrangement = verticalArrangement;
    this.horizontalAlignment = horizontalAlignment;
    this.flingBehavior = flingBehavior;
    this.enableOverscroll = enableOverscroll;
    this.overscrollEffect = overscrollEffect;
    this.itemKey = itemKey;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    Composer composer = (Composer) arg1;
    ((Integer) arg2).intValue();
    // Arguments must line up by position with LazyPagingColumn. Several share a type, such as the
    // four Function2 slots and the three booleans, so a swap still compiles but sends content or
    // flags to the wrong parameter.
    PagingColumnKt.LazyPagingColumn(
        this.state, this.modifier, this.contentBefore, this.contentAfter, this.itemContent,
        this.itemPlaceholder, this.headerContent, this.footerContent, this.listState,
        this.userScrollEnabled, this.contentPadding, this.reverseLayout, this.verticalArrangement,
        this.horizontalAlignment, this.flingBehavior, this.enableOverscroll, this.overscrollEffect,
        this.itemKey, composer,
        RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
        RecomposeScopeImplKt.updateChangedFlags(this.changed1), this.defaults);
    return Unit.INSTANCE;
  }
}
