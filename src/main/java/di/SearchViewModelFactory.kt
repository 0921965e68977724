/*
 * Builds a SearchViewModel from the SearchRepository resolved without qualifier in the calling
 * scope; the parameters holder is not read.
 */
package di

import com.selvovel.playlet.data.repository.SearchRepository
import com.selvovel.playlet.presentation.screen.search.SearchViewModel
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class SearchViewModelFactory : Function2<Scope, ParametersHolder, SearchViewModel> {
    override fun invoke(scope: Scope, parameters: ParametersHolder): SearchViewModel {
        return SearchViewModel(
            scope.get<SearchRepository>(SearchRepository::class, null, null),
        )
    }
}
