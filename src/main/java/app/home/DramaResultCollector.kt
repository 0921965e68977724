/*
 * Collects drama results from a flow into Compose state holders: a success stores the drama and
 * copies this episode's like count and the drama's favorite count, then asks the repository for
 * the favorite and like flags. Any other result leaves every state untouched.
 */
package app.home

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.network.ApiResult
import com.selvovel.playlet.data.repository.DramaRepository
import kotlinx.coroutines.flow.FlowCollector

class DramaResultCollector(
    private val repository: DramaRepository,
    private val episodeIndex: Int,
    private val drama: MutableState<Drama>,
    private val likeCount: MutableIntState,
    private val favorite: MutableState<Boolean>,
    private val favoriteCount: MutableIntState,
    private val liked: MutableState<Boolean>
) : FlowCollector<ApiResult<Drama>> {
    override suspend fun emit(value: ApiResult<Drama>) {
        if (value !is ApiResult.Success) return
        drama.value = value.data
        // Every entry is scanned, so if several match the episode the last one wins; with no match
        // the earlier count is kept.
        for (e in drama.value.like) {
            if (e.episodeIndex == episodeIndex) {
                likeCount.intValue = e.likeCount
            }
        }
        favorite.value = repository.isFavorite(drama.value.id)
        favoriteCount.intValue = drama.value.favoriteCount
        liked.value = repository.isLike(drama.value.id, episodeIndex)
    }
}
