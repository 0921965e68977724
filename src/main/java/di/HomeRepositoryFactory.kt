/*
 * Builds a HomeRepository for a Koin definition by resolving the unqualified ApiService from the
 * calling scope; the parameters holder is ignored.
 */
package di

import com.selvovel.playlet.data.network.ApiService
import com.selvovel.playlet.data.repository.HomeRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HomeRepositoryFactory : Function2<Scope, ParametersHolder, HomeRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HomeRepository {
        return HomeRepository(
            scope.get<ApiService>(ApiService::class, null, null),
        )
    }
}
