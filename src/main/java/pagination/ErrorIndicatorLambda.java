/*
 * Lambda that, when run with a Composer, redraws one of two error indicators from
 * LazyPagingIndicators with the captured error and retry callback. A lambdaCounter of 0 picks
 * LoadMoreErrorIndicator and any other value picks ErrorIndicator.
 */
package pagination;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

// Only the changed flags are refreshed via updateChangedFlags; the defaults mask is passed through.

public final class ErrorIndicatorLambda implements Function2 {
  // Selects which error indicator this lambda recomposes.
  public final int lambdaCounter;
  /**
   * Change flags captured from the original call. Each invoke ORs in bit 0 before refreshing them,
   * so 6 becomes 7.
   */
  public final int changed;
  public final int defaults;
  public final Exception error;
  public final Function0 onRetry;

  public ErrorIndicatorLambda(Exception error, Function0 onRetry, int changed, int defaults, int lambdaCounter) {
    this.lambdaCounter = lambdaCounter;
    this.changed = changed;
    this.defaults = defaults;
    this.error = error;
    this.onRetry = onRetry;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2) {
    Composer composer = (Composer) arg1;
    ((Integer) arg2).intValue();
    switch (this.lambdaCounter) {
      case 0:
        LazyPagingIndicators.LoadMoreErrorIndicator(
            this.error,
            this.onRetry,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
            this.defaults);
        return Unit.INSTANCE;
      default:
        LazyPagingIndicators.ErrorIndicator(
            this.error,
            this.onRetry,
            composer,
            RecomposeScopeImplKt.updateChangedFlags(this.changed | 1),
            this.defaults);
        return Unit.INSTANCE;
    }
  }
}
