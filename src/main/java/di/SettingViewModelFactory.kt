/*
 * Builds a SettingViewModel from the UserRepository resolved without qualifier in the calling
 * scope; the parameters holder is not read.
 */
package di

import com.selvovel.playlet.data.repository.UserRepository
import com.selvovel.playlet.presentation.screen.setting.SettingViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SettingViewModelFactory : Function2<Scope, ParametersHolder, SettingViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SettingViewModel {
        return SettingViewModel(
            scope.get<UserRepository>(UserRepository::class, null, null),
        )
    }
}
