/*
 * Three-argument lambda that casts its arguments to an Exception, a Composer and an Integer and
 * forwards them, with the captured PagingState2, to one of six error composables, returning that
 * call's result. Counters 0 and 1 pick the column's error and load-more error, and 2 and 3 the
 * grid's. Counter 4 picks the staggered grid's error, and any other value picks its load-more
 * error.
 */
package pagination;

import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function3;

public final class ErrorContentLambda implements Function3 {
  // Selects which error composable this lambda forwards to.
  public final int lambdaCounter;
  public final PagingState2 state;

  public ErrorContentLambda(PagingState2 state, int lambdaCounter) {
    this.lambdaCounter = lambdaCounter;
    this.state = state;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2, Object arg3) {
    int i;
    switch (this.lambdaCounter) {
      case 0: {
        Exception exc = (Exception) arg1;
        Composer composer = (Composer) arg2;
        // Auto-unboxing means a null third argument throws NullPointerException before any call is
        // made.
        i = (Integer) arg3;
        return PagingColumnKt.errorIndicator(this.state, exc, composer, i);
      }
      case 1: {
        Exception exc = (Exception) arg1;
        Composer composer = (Composer) arg2;
        i = (Integer) arg3;
        return PagingColumnKt.loadMoreErrorIndicator(this.state, exc, composer, i);
      }
      case 2: {
        Exception exc = (Exception) arg1;
        Composer composer = (Composer) arg2;
        i = (Integer) arg3;
        return LazyPagingGridKt.errorIndicatorContent(this.state, exc, composer, i);
      }
      case 3: {
        Exception exc = (Exception) arg1;
        Composer composer = (Composer) arg2;
        i = (Integer) arg3;
        return LazyPagingGridKt.loadMoreErrorIndicatorContent(this.state, exc, composer, i);
      }
      case 4: {
        Exception exc = (Exception) arg1;
        Composer composer = (Composer) arg2;
        i = (Integer) arg3;
        return LazyPagingStaggeredGridKt.errorContent(this.state, exc, composer, i);
      }
    }
    // Reached for every counter except 0 to 4, including negative values.
    Exception exc = (Exception) arg1;
    Composer composer = (Composer) arg2;
    i = (Integer) arg3;
    return LazyPagingStaggeredGridKt.loadMoreErrorContent(this.state, exc, composer, i);
  }
}
