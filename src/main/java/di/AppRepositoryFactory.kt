/*
 * Builds an AppRepository for a Koin definition by resolving the unqualified ApiService from the
 * calling scope; the parameters holder is ignored.
 */
package di

import com.selvovel.playlet.data.network.ApiService
import com.selvovel.playlet.data.repository.AppRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class AppRepositoryFactory : Function2<Scope, ParametersHolder, AppRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): AppRepository {
        return AppRepository(
            scope.get<ApiService>(ApiService::class, null, null),
        )
    }
}
