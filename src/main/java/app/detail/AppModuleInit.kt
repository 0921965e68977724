package app.detail

import app.state.EventBus
import com.selvovel.ads.csj.CSJAd
import com.selvovel.playlet.activity.detail.DetailViewModel
import com.selvovel.playlet.data.database.AppDatabase
import com.selvovel.playlet.data.database.dao.FavoriteDao
import com.selvovel.playlet.data.database.dao.HistoryDao
import com.selvovel.playlet.data.database.dao.LikeDao
import com.selvovel.playlet.data.database.dao.SearchHistoryDao
import com.selvovel.playlet.data.database.getFavoriteDao
import com.selvovel.playlet.data.network.ApiService
import com.selvovel.playlet.screen.home.HomeViewModel
import di.AppRepositoryFactory
import di.DefinitionDispatcher
import di.DramaRepositoryFactory
import di.FavoriteViewModelFactory
import di.HistoryViewModelFactory
import di.HomeRepositoryFactory
import di.LoginViewModelFactory
import di.MeViewModelFactory
import di.SearchRepositoryFactory
import di.SearchViewModelFactory
import di.SettingViewModelFactory
import di.TheaterViewModelFactory
import di.UserRepositoryFactory
import io.ktor.client.HttpClient
import org.koin.core.definition.Definition
import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel

/**
 * The declarations of the app's Koin modules (di/AppModules, di/UtilityModules), chosen by [kind]:
 * 22 data, 23 repositories, 24 view models, 25 ui, 27 utilities; 1 and 2 are SettingScreen's
 * default switch callbacks: 2 hands the personal-ad switch to the ad SDK, 1 (content
 * recommendation) has no receiver and does nothing.
 */
class AppModuleInit(private val kind: Int) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        if (kind == 1) return
        if (kind == 2) return CSJAd.updateRecommendAd(p1 as Boolean)
        val module = p1 as Module
        when (kind) {
            22 -> {
                module.single<AppDatabase>(definition = dispatch(6))
                module.single<FavoriteDao> { getFavoriteDao(get()) }
                module.single<HistoryDao>(definition = dispatch(5))
                module.single<LikeDao>(definition = dispatch(1))
                module.single<SearchHistoryDao>(definition = dispatch(0))
            }
            23 -> {
                module.single(definition = AppRepositoryFactory())
                module.single(definition = DramaRepositoryFactory())
                module.single(definition = HomeRepositoryFactory())
                module.single(definition = SearchRepositoryFactory())
                module.single(definition = UserRepositoryFactory())
            }
            24 -> {
                module.viewModel(definition = MeViewModelFactory())
                module.viewModel(definition = LoginViewModelFactory())
                module.viewModel(definition = FavoriteViewModelFactory())
                module.viewModel(definition = HistoryViewModelFactory())
                module.viewModel(definition = TheaterViewModelFactory())
                module.viewModel(definition = SearchViewModelFactory())
                module.viewModel(definition = SettingViewModelFactory())
                module.viewModel { HomeViewModel(get()) }
                module.viewModel { DetailViewModel(get(), get()) }
            }
            25 -> module.single<EventBus>(definition = dispatch(2))
            27 -> {
                module.single<HttpClient>(definition = dispatch(3))
                module.single<ApiService>(definition = dispatch(4))
            }
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun <T> dispatch(kind: Int): Definition<T> = DefinitionDispatcher(kind) as Definition<T>
}
