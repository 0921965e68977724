/*
 * Builds a FavoriteViewModel from the scope's HistoryDao, FavoriteDao and EventBus, all resolved
 * without qualifier in constructor order. The parameters holder is ignored, so no per-call
 * arguments reach the view model.
 */
package di

import com.selvovel.playlet.data.database.dao.FavoriteDao
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.presentation.screen.favorite.FavoriteViewModel
import app.state.EventBus
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class FavoriteViewModelFactory : Function2<Scope, ParametersHolder, FavoriteViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): FavoriteViewModel {
        return FavoriteViewModel(
            scope.get<HistoryDao>(HistoryDao::class, null, null),
            scope.get<FavoriteDao>(FavoriteDao::class, null, null),
            scope.get<EventBus>(EventBus::class, null, null),
        )
    }
}
