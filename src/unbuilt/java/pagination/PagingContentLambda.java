/*
 * Two-argument lambda that forwards the captured PagingState2, the Composer and the Integer to an
 * empty-state composable and returns its result. Counter 0 uses the column's empty indicator and
 * counter 1 the grid's.
 */
package pagination;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;

public final class PagingContentLambda implements Function2 {
  // Selects which empty-state composable this lambda forwards to.
  public final int lambdaCounter;
  public final PagingState2 state;

  public PagingContentLambda(PagingState2 state, int lambdaCounter) {
    this.lambdaCounter = lambdaCounter;
    this.state = state;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    switch (this.lambdaCounter) {
      case 0:
        return PagingColumnKt.emptyIndicator(this.state, (Composer) arg1, (Integer) arg2);
      case 1:
        return LazyPagingGridKt.emptyIndicatorContent(this.state, (Composer) arg1, (Integer) arg2);
    }
    // Any other counter, negatives included, uses the staggered grid's empty content.
    return LazyPagingStaggeredGridKt.emptyContent(this.state, (Composer) arg1, (Integer) arg2);
  }
}
