/*
 * A single Function0 whose behavior is chosen by lambdaCounter. Each counter either calls retry,
 * restart or refresh on the captured PagingState2 and returns Unit, or answers a Boolean query
 * about its items and error.
 */
package pagination;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class PagingActionCallback implements Function0 {
  // Selects which paging action this callback performs.
  public final int lambdaCounter;
  public final PagingState2 state;

  public PagingActionCallback(PagingState2 state, int lambdaCounter) {
    this.lambdaCounter = lambdaCounter;
    this.state = state;
  }

  @Override
  public final Object invoke() {
    switch (this.lambdaCounter) {
      case 0:
        this.state.retry();
        return Unit.INSTANCE;
      case 1:
        this.state.restart();
        return Unit.INSTANCE;
      case 2:
        // XOR with true negates isEmpty, so this is true when at least one item is loaded.
        return Boolean.valueOf(this.state.getItems().isEmpty() ^ true);
      case 3:
        this.state.refresh();
        return Unit.INSTANCE;
      case 4:
        this.state.retry();
        return Unit.INSTANCE;
      case 5:
        this.state.retry();
        return Unit.INSTANCE;
      case 6:
        this.state.retry();
        return Unit.INSTANCE;
      case 7:
        return Boolean.valueOf(this.state.getItems().isEmpty() ^ true);
      case 8:
        this.state.refresh();
        return Unit.INSTANCE;
      case 9:
        this.state.restart();
        return Unit.INSTANCE;
      case 10:
        this.state.retry();
        return Unit.INSTANCE;
      case 11:
        this.state.retry();
        return Unit.INSTANCE;
      case 12:
        PagingState2 current = this.state;
        // True only when there is no error and the item list is non-empty; && skips reading the
        // items when an error is present.
        return Boolean.valueOf((current.getError() == null) && (current.getItems().isEmpty() ^ true));
      case 13:
        this.state.refresh();
        return Unit.INSTANCE;
      // Any counter outside 0 to 13, negative ones included, falls here and restarts.
      default:
        this.state.restart();
        return Unit.INSTANCE;
    }
  }
}
