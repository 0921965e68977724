/*
 * Wraps a two-argument content slot as a three-argument item lambda. It casts the first argument
 * to the list, grid or staggered grid item scope that lambdaCounter selects. It then passes the
 * scope, Composer and Integer on to the matching LazyPagingContent slot function.
 */
package pagination;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.foundation.lazy.grid.LazyGridItemScope;
import androidx.compose.foundation.lazy.staggeredgrid.LazyStaggeredGridItemScope;
import androidx.compose.runtime.Composer;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ItemScopeLambda implements Function3 {
  // 0: list item, 1: grid item, otherwise staggered grid item.
  public final int lambdaCounter;
  public final Function2 content;

  public ItemScopeLambda(int lambdaCounter, Function2 content) {
    this.lambdaCounter = lambdaCounter;
    this.content = content;
  }

  @Override
  public final Object invoke(Object arg1, Object arg2, Object arg3) {
    // The counter must match the scope the caller supplies; otherwise the cast throws
    // ClassCastException.
    switch (this.lambdaCounter) {
      case 0: {
        LazyItemScope scope = (LazyItemScope) arg1;
        Composer composer = (Composer) arg2;
        return LazyPagingContent.listItemSlot(this.content, scope, composer, (Integer) arg3);
      }
      case 1: {
        LazyGridItemScope gridScope = (LazyGridItemScope) arg1;
        Composer composer = (Composer) arg2;
        return LazyPagingContent.gridItemSlot(this.content, gridScope, composer, (Integer) arg3);
      }
    }
    // Also taken for negative counters and for any value above 1.
    LazyStaggeredGridItemScope scope = (LazyStaggeredGridItemScope) arg1;
    Composer composer = (Composer) arg2;
    return LazyPagingContent.staggeredItemSlot(this.content, scope, composer, (Integer) arg3);
  }
}
