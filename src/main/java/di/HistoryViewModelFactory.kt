/*
 * Builds a HistoryViewModel from the scope's unqualified HistoryDao and EventBus, ignoring the
 * parameters holder; if either definition is missing, Koin's resolution error ends the call.
 */
package di

import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.presentation.screen.history.HistoryViewModel
import app.state.EventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class HistoryViewModelFactory : Function2<Scope, ParametersHolder, HistoryViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): HistoryViewModel {
        return HistoryViewModel(
            scope.get<HistoryDao>(HistoryDao::class, null, null),
            scope.get<EventBus>(EventBus::class, null, null),
        )
    }
}
