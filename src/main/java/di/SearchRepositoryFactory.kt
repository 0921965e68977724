/*
 * Builds a SearchRepository from two unqualified dependencies in the calling scope, the ApiService
 * and the SearchHistoryDao, passed in that order. The parameters holder is ignored.
 */
package di

import com.selvovel.playlet.data.database.dao.SearchHistoryDao
import com.selvovel.playlet.data.network.ApiService
import com.selvovel.playlet.data.repository.SearchRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchRepositoryFactory : Function2<Scope, ParametersHolder, SearchRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchRepository {
        return SearchRepository(
            scope.get<ApiService>(ApiService::class, null, null),
            scope.get<SearchHistoryDao>(SearchHistoryDao::class, null, null),
        )
    }
}
