/*
 * Builds a LoginViewModel from the UserRepository resolved without qualifier in the calling scope;
 * the parameters holder is not read.
 */
package di

import com.selvovel.playlet.data.repository.UserRepository
import com.selvovel.playlet.presentation.screen.login.LoginViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class LoginViewModelFactory : Function2<Scope, ParametersHolder, LoginViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): LoginViewModel {
        return LoginViewModel(
            scope.get<UserRepository>(UserRepository::class, null, null),
        )
    }
}
