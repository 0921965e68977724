/*
 * Builds a DramaRepository for a Koin definition from four unqualified dependencies in the calling
 * scope: the ApiService and the history, favorite and like DAOs. The parameters holder is ignored,
 * and a missing definition stops creation with a Koin resolution error.
 */
package di

import com.selvovel.playlet.data.database.dao.FavoriteDao
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.database.dao.LikeDao
import com.selvovel.playlet.data.network.ApiService
import com.selvovel.playlet.data.repository.DramaRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DramaRepositoryFactory : Function2<Scope, ParametersHolder, DramaRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): DramaRepository {
        return DramaRepository(
            scope.get<ApiService>(ApiService::class, null, null),
            scope.get<HistoryDao>(HistoryDao::class, null, null),
            scope.get<FavoriteDao>(FavoriteDao::class, null, null),
            scope.get<LikeDao>(LikeDao::class, null, null),
        )
    }
}
