/*
 * Builds a MeViewModel from the scope's unqualified HistoryDao and EventBus, in that constructor
 * order; the parameters holder is ignored.
 */
package di

import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.presentation.screen.me.MeViewModel
import app.state.EventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class MeViewModelFactory : Function2<Scope, ParametersHolder, MeViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): MeViewModel {
        return MeViewModel(
            scope.get<HistoryDao>(HistoryDao::class, null, null),
            scope.get<EventBus>(EventBus::class, null, null),
        )
    }
}
