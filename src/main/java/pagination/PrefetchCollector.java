/*
 * Collector that receives item indices and asks the captured PagingState2 for its next page once
 * an index nears the end of the loaded items.
 */
package pagination;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class PrefetchCollector implements FlowCollector {
    public final PagingState2 state;

    public PrefetchCollector(PagingState2 state) {
        this.state = state;
    }

    @Override
    public Object emit(Object value, Continuation continuation) {
        int index = ((Number) value).intValue();
        PagingState2 s = state;

        boolean hasMore = s.getHasMore();
        int pageSize = s.getPageSize();

        // Load the next page once the index reaches the last page of loaded items.
        if (index >= CollectionsKt.getLastIndex(s.getItems()) - pageSize + 1 && hasMore
                && !(s.getState() instanceof PagingState.Loading)
                && !(s.getState() instanceof PagingState.Exhausted)
                && s.getError() == null) {
            // With 50 items and a page size of 20, the last index is 49 and the threshold is 30,
            // so index 30 or more triggers. No call is made while loading, once exhausted, on
            // error, or when there are no more pages.
            s.loadNextPage();
        }

        return Unit.INSTANCE;
    }
}
