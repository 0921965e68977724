/*
 * Builds a UserRepository for a Koin definition by resolving the unqualified ApiService from the
 * calling scope; the parameters holder is ignored.
 */
package di

import com.selvovel.playlet.data.network.ApiService
import com.selvovel.playlet.data.repository.UserRepository
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class UserRepositoryFactory : Function2<Scope, ParametersHolder, UserRepository> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): UserRepository {
        return UserRepository(
            scope.get<ApiService>(ApiService::class, null, null),
        )
    }
}
