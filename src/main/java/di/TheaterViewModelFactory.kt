/*
 * Builds a TheaterViewModel from three repositories, home, search and drama, plus the HistoryDao,
 * all resolved without qualifier in constructor order. The parameters holder is ignored, so the
 * home, search and drama repository definitions and the DAO must all be resolvable from this
 * scope.
 */
package di

import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.repository.DramaRepository
import com.selvovel.playlet.data.repository.HomeRepository
import com.selvovel.playlet.data.repository.SearchRepository
import com.selvovel.playlet.presentation.screen.theater.TheaterViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class TheaterViewModelFactory : Function2<Scope, ParametersHolder, TheaterViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): TheaterViewModel {
        return TheaterViewModel(
            scope.get<HomeRepository>(HomeRepository::class, null, null),
            scope.get<SearchRepository>(SearchRepository::class, null, null),
            scope.get<DramaRepository>(DramaRepository::class, null, null),
            scope.get<HistoryDao>(HistoryDao::class, null, null),
        )
    }
}
