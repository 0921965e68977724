/*
 * Hosts every Compose screen in one activity. onCreate reads an AppRoute from the launching
 * intent, builds an AppNavController and sets the content. renderRootContent keeps a dark-mode
 * state that drives both the status bar style and AppTheme, then hands off to renderRouteContent.
 * That method picks one screen per route and wires its back and forward callbacks to
 * controller.pop and controller.navigate. The Main route shows no screen; it starts analytics and
 * registers the back-press callback, which gives a two-press exit when no fragments are on the
 * back stack.
 */
package com.selvovel.playlet.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.fragment.app.FragmentActivity
import presentation.screen.login.LoginScreen
import util.showMessage
import coil3.compose.setSingletonImageLoaderFactory
import com.umeng.analytics.MobclickAgent
import com.umeng.commonsdk.UMConfigure
import com.selvovel.playlet.navigation.AppNavController
import com.selvovel.playlet.navigation.AppRoute
import com.selvovel.playlet.navigation.route
import app.image.getAsyncImageLoader
import ui.personal.PersonalScreen
import search.SearchScreen
import app.setting.SettingScreen
import web.WebScreen
import theme.AppTheme
import statusbar.setStatusBarStyle
import app.about.AboutScreen
import detail.DetailScreen
import app.history.HistoryScreen
import kotlin.system.exitProcess

class SingleActivity : FragmentActivity() {

    // 上次按返回键的时间
    private var lastBackPressTime = 0L

    // 返回键处理
    private inner class BackPressCallback : OnBackPressedCallback(true) {
        /**
         * The callback is enabled from construction but takes effect only after the Main branch
         * registers it with the dispatcher.
         */
        override fun handleOnBackPressed() {
            if (supportFragmentManager.backStackEntryCount > 0) {
                // 有 fragment 在 back stack，交给系统处理
                isEnabled = false
                // Because this callback was just disabled, the dispatcher passes the press to the
                // fragment back stack instead of calling back into this method. Re-enabling it
                // right after keeps the two-press exit for later presses.
                onBackPressedDispatcher.onBackPressed()
                isEnabled = true
            } else {
                // back stack 为空，双击退出
                if (lastBackPressTime + 2000 > System.currentTimeMillis()) {
                    // Exit happens only if the last prompt was under 2000 ms ago. For example, a
                    // prompt at t=10000 stores 10000; a press at 11500 exits because 12000 >
                    // 11500, but a press at 12500 only prompts again.
                    finishAffinity()
                    // The analytics agent is notified before exitProcess(0) ends the process,
                    // because no code after that call runs.
                    MobclickAgent.onKillProcess(this@SingleActivity)
                    exitProcess(0)
                } else {
                    showMessage("再按一次退出应用")
                    // Each prompt restarts the 2000 ms window from this press.
                    lastBackPressTime = System.currentTimeMillis()
                }
            }
        }
    }

    /**
     * One instance lives as long as the activity; the press time it reads belongs to the outer
     * activity.
     */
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
        // This runs each time this function composes, so a change to darkMode.value re-applies the
        // status bar style. It starts as false.
        activity.setStatusBarStyle(darkMode.value)

        // 设置全局图片加载器
        setSingletonImageLoaderFactory { context -> getAsyncImageLoader(context) }

        // 所有内容在 AppTheme 内渲染
        AppTheme(darkTheme = darkMode.value) {
            // darkMode is passed down so a route can switch the theme and status bar together.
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
                UMConfigure.init(activity.application, 1, "")

                // Passing the activity as lifecycle owner ties the callback to the activity's
                // lifecycle, so the dispatcher drops it on destroy.
                activity.onBackPressedDispatcher.addCallback(
                    activity,
                    activity.backPressCallback
                )
                // No MainScreen: the tabs live in MainActivity, and nothing navigates to Main.
            }

            // 搜索界面
            is AppRoute.Search -> {
                // Search and History both open Detail by pushing AppRoute.Detail with the lambda's
                // argument.
                SearchScreen(
                    placeholder = route.placeholder,
                    onBack = { controller.pop() },
                    onToDetail = { controller.navigate(AppRoute.Detail(it)) }
                )
            }

            // 详情界面
            is AppRoute.Detail -> {
                // Detail sets the dark status bar style directly, without changing darkMode, so
                // AppTheme keeps its current colors.
                activity.setStatusBarStyle(true)
                DetailScreen(
                    params = route.params,
                    onBack = { controller.pop() }
                )
            }

            // 历史界面
            is AppRoute.History -> {
                HistoryScreen(
                    onBack = { controller.pop() },
                    onToDetail = { controller.navigate(AppRoute.Detail(it)) }
                )
            }

            // Web页界面
            is AppRoute.Web -> {
                WebScreen(
                    url = route.url,
                    title = route.title,
                    onBack = { controller.pop() }
                )
            }

            // 设置界面
            is AppRoute.Setting -> {
                SettingScreen(
                    onBack = { controller.pop() },
                    onToWeb = { title, url -> controller.navigate(AppRoute.Web(url, title)) }
                )
            }

            // 关于界面
            is AppRoute.About -> {
                AboutScreen(
                    onBack = { controller.pop() },
                    onToWeb = { title, url -> controller.navigate(AppRoute.Web(url, title)) }
                )
            }

            // 登录界面
            is AppRoute.Login -> {
                // Unlike Setting and About, this callback gives url then title, and both pass to
                // AppRoute.Web in that same order.
                LoginScreen(
                    onBack = { controller.pop() },
                    onToWeb = { url, title -> controller.navigate(AppRoute.Web(url, title)) }
                )
            }

            // 个人中心界面
            is AppRoute.Personal -> {
                PersonalScreen(
                    onBack = { controller.pop() }
                )
            }

            // 其他路由不渲染内容
            else -> {}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 必须先有 route
        val route = intent.route
            ?: error("Missing route")

        // If the intent carries no route, error() has already thrown IllegalStateException, so
        // nothing is composed without one. The controller is built once per onCreate and shared by
        // all the route callbacks.
        val controller = AppNavController(this)

        setContent {
            renderRootContent(this, route, controller)
        }
    }
}
