package com.selvovel.playlet.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import login.LoginScreen
import toast.ToastUtils
import main.MainScreen
import coil3.compose.setSingletonImageLoaderFactory
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.selvovel.playlet.navigation.AppNavController
import com.selvovel.playlet.navigation.AppRoute
import com.selvovel.playlet.navigation.getRoute
import image.ImageLoaderFactory
import personal.PersonalScreen
import search.SearchScreen
import nav.NavigationActionLambda
import nav.NavigationCallbackLambda
import nav.NavigationResultLambda
import setting.SettingScreen
import web.WebScreen
import theme.AppTheme
import statusbar.setLightStatusBar
import state.SearchStateLambda
import about.AboutScreen
import detail.DetailScreen
import history.HistoryScreen
import kotlin.system.exitProcess

class SingleActivity : FragmentActivity() {

    // 上次按返回键的时间
    private var lastBackPressTime = 0L

    // 返回键处理
    private inner class BackPressCallback : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0) {
                // 有 fragment 在 back stack，交给系统处理
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            } else {
                // back stack 为空，双击退出
                if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                    // Analytics is told the process is ending before exitProcess, which returns
                    // nothing and stops everything after it.
                    finishAffinity()
                    MobclickAgent.onKillProcess(this@SingleActivity)
                    exitProcess(0)
                } else {
                    ToastUtils.show(text = "再按一次退出应用")
                    lastBackPressTime = System.currentTimeMillis()
                }
            }
        }
    }

    private val backPressCallback = BackPressCallback()

    // 主功能Compose渲染
    @Composable
    fun renderRootContent(
        activity: SingleActivity,
        route: AppRoute,
        controller: AppNavController
    ) {
        // 状态栏图标颜色
        val darkMode = remember { mutableStateOf(false) }
        // Reading darkMode.value here makes the root recompose and update the status bar whenever
        // a screen flips it.
        activity.setLightStatusBar(darkMode.value)

        // 设置全局图片加载器
        val coilFactory = remember { ImageLoaderFactory(15) }
        setSingletonImageLoaderFactory(coilFactory)

        // 所有内容在 AppTheme 内渲染
        AppTheme(darkTheme = darkMode.value) {
            // darkMode is passed down so the Main screen's state lambda can switch the theme and
            // status bar together.
            renderRouteContent(route, activity, controller, darkMode)
        }
    }

    // 分路由 Compose 渲染
    @Composable
    fun renderRouteContent(
        route: AppRoute,
        activity: SingleActivity,
        controller: AppNavController,
        darkMode: MutableState<Boolean>,
    ) {
        when (route) {
            // 主界面
            is AppRoute.Main -> {
                // This runs on every recomposition of the Main route, not once per activity.
                UMConfigure.init(activity.application, 1, "")

                // Called inside composition, so each recomposition of Main adds the same callback
                // to the dispatcher again.
                activity.onBackPressedDispatcher.addCallback(
                    activity,
                    activity.backPressCallback
                )

                // Each lambda is remembered per controller so MainScreen gets stable callbacks and
                // skips needless recomposition.
                MainScreen(
                    onBack = remember(controller) { NavigationCallbackLambda(controller, 0) },
                    onTab = remember(controller) { NavigationCallbackLambda(controller, 1) },
                    onSearch = remember(controller) { NavigationActionLambda(controller, 1) },
                    onFavorite = remember(controller) { NavigationActionLambda(controller, 2) },
                    onState = remember { SearchStateLambda(2, darkMode) },
                    onHome = remember(controller) { NavigationActionLambda(controller, 3) },
                    onMe = remember(controller) { NavigationActionLambda(controller, 4) },
                    onTheater = remember(controller) { NavigationActionLambda(controller, 5) }
                )
            }

            // 搜索界面
            is AppRoute.Search -> {
                SearchScreen(
                    placeholder = route.placeholder,
                    onSearch = remember(controller) { NavigationActionLambda(controller, 6) },
                    onResult = remember(controller) { NavigationCallbackLambda(controller, 2) }
                )
            }

            // 详情界面
            is AppRoute.Detail -> {
                // Detail always uses light status bar icons, overriding the darkMode value set by
                // the root.
                activity.setLightStatusBar(true)
                DetailScreen(
                    params = route.params,
                    onBack = remember(controller) { NavigationActionLambda(controller, 7) }
                )
            }

            // 历史界面
            is AppRoute.History -> {
                HistoryScreen(
                    onBack = remember(controller) { NavigationActionLambda(controller, 8) },
                    onResult = remember(controller) { NavigationCallbackLambda(controller, 3) }
                )
            }

            // Web页界面
            is AppRoute.Web -> {
                WebScreen(
                    url = route.url,
                    title = route.title,
                    onBack = remember(controller) { NavigationActionLambda(controller, 9) }
                )
            }

            // 设置界面
            is AppRoute.Setting -> {
                SettingScreen(
                    onBack = remember(controller) { NavigationActionLambda(controller, 10) },
                    onResult = remember(controller) { NavigationResultLambda(controller, 1) }
                )
            }

            // 关于界面
            is AppRoute.About -> {
                AboutScreen(
                    onBack = remember(controller) { NavigationActionLambda(controller, 11) },
                    onResult = remember(controller) { NavigationResultLambda(controller, 2) }
                )
            }

            // 登录界面
            is AppRoute.Login -> {
                LoginScreen(
                    onBack = remember(controller) { NavigationActionLambda(controller, 12) },
                    onResult = remember(controller) { NavigationResultLambda(controller, 0) }
                )
            }

            // 个人中心界面
            is AppRoute.Personal -> {
                PersonalScreen(
                    onBack = remember(controller) { NavigationActionLambda(controller, 0) }
                )
            }

            // 其他路由不渲染内容
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 必须先有 route
        val route = getRoute(intent)
            ?: error("Missing route")

        // Built once per onCreate, so a recreated activity gets a new controller.
        val controller = AppNavController(this)

        setContent {
            renderRootContent(this, route, controller)
        }
    }
}
