package theater

import com.selvovel.playlet.data.model.DramaListItem
import com.selvovel.playlet.data.network.ApiPage
import com.selvovel.playlet.data.network.ApiResult
import kotlinx.coroutines.flow.FlowCollector
import pagination.PagingState2

/** Hands one server page of dramas to the pager: appended on success, the pager fails on error. */
class DramaItemCollector(private val pager: PagingState2) : FlowCollector<ApiResult<ApiPage<DramaListItem>>> {
    override suspend fun emit(value: ApiResult<ApiPage<DramaListItem>>) {
        when (value) {
            is ApiResult.Success -> PagingState2.appendPage(pager, value.data.list, value.data.hasMore())
            is ApiResult.Error -> pager.fail(value.exception)
            // Loading leaves the pager untouched; only Success and Error change it.
            ApiResult.Loading -> {}
        }
    }
}
