/*
 * Shows the app's single Compose screen: a pager of HomeTab pages with a bottom navigation bar,
 * behind a startup check that picks a loading view, an init-error message or the content.
 * composeContent creates the shared state (night mode, bottom-nav visibility, startup flags, pager
 * and update state), launches startupCheck once and hands everything to ScaffoldContent.
 * ScaffoldContent renders either the pager or the loading or error view, plus the update dialog in
 * every state. PagerContent maps each page index to its screen and binds the navigation callbacks
 * to the activity. The back callback pops fragments first; otherwise it exits only on a second
 * press within two seconds.
 */
package com.selvovel.playlet.activity

import android.os.Bundle
import androidx.activity.OnBackPressedCallback
import androidx.activity.compose.setContent
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import com.umeng.analytics.MobclickAgent
import com.selvovel.playlet.data.repository.AppRepository
import favoriteScreen.FavoriteScreen
import app.home.HomeScreen
import kotlin.system.exitProcess
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import app.ui.state.LoadingContent
import presentation.screen.me.MeScreen
import app.ui.components2.BottomNavigation
import app.ui.components2.HomeTab
import app.ui.callbacks.MainMenuLambda
import app.ui.callbacks.MainNavigationLambda
import app.ui.callbacks.scrollToFavorite
import app.ui.callbacks.scrollToTab
import app.ui.callbacks.startupCheck
import org.koin.compose.currentKoinScope
import statusbar.setStatusBarStyle
import theater.TheaterScreen
import theme.AppTheme
import app.update.UpdateDialog
import app.update.UpdateState
import app.update.rememberUpdateState
import util.showMessage

/**
 * Hosts the whole UI through setContent and owns the double-press-to-exit back handling.
 */
class MainActivity : AppCompatActivity() {

    /**
     * Starts at 0, so the first press always takes the else branch: 0 + 2000 is far below the
     * current time.
     */
    private var lastBackPressTime = 0L
    /**
     * Enabled from construction; onCreate registers it with this activity as lifecycle owner.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            when {
                supportFragmentManager.backStackEntryCount > 0 -> {
                    // Disabling itself before re-dispatching lets the dispatcher pass the press to
                    // the next handler instead of back into this callback, which would loop; it is
                    // re-enabled afterwards.
                    isEnabled = false
                    onBackPressedDispatcher.onBackPressed()
                    isEnabled = true
                }

                // Example: a press at 10000 ms followed by one at 11500 ms gives 12000 > 11500, so
                // the app exits; a second press at 12500 instead shows the prompt again and
                // restarts the window.
                lastBackPressTime + 2000 > System.currentTimeMillis() -> {
                    finishAffinity()
                    // Calls into the Umeng analytics SDK before exitProcess, which ends the
                    // process without the usual lifecycle callbacks.
                    MobclickAgent.onKillProcess(this@MainActivity)
                    exitProcess(0)
                }

                else -> {
                    // Prompts the user to press back again to exit, and records when this press
                    // happened.
                    showMessage("再按一次退出应用")
                    this@MainActivity.lastBackPressTime = System.currentTimeMillis()
                }
            }
        }
    }

    companion object {

        @Composable
        private fun composeContent(mainActivity: MainActivity) {
            // rememberSaveable keeps these flags across configuration changes, so a rotation does
            // not reset the startup state or the hidden bottom bar.
            val bottomNavHidden = rememberSaveable { mutableStateOf(false) }
            // Starts true to match the initial Theater page, since the bottom navigation sets
            // nightMode true only for Theater.
            val nightMode = rememberSaveable { mutableStateOf(true) }
            // The three flags below act as one startup state: loading, init error, or content.
            // startupCheck is the only code here that changes them.
            val showLoading = rememberSaveable { mutableStateOf(true) }
            val showInitError = rememberSaveable { mutableStateOf(false) }
            val showContent = rememberSaveable { mutableStateOf(false) }
            // Opens on Theater; the page count comes from the HomeTab entries, so pages follow
            // that enum's order.
            val pagerState =
                rememberPagerState(initialPage = HomeTab.Theater.ordinal) { HomeTab.entries.size }
            val coroutineScope = rememberCoroutineScope()
            val updateState = rememberUpdateState()

            // 获取 AppRepository 用于启动检查
            val koinScope = currentKoinScope()
            // Keyed on koinScope, so the repository is looked up once per scope rather than on
            // every recomposition.
            val appRepository = remember(koinScope) {
                koinScope.get<AppRepository>()
            }

            // 控制状态栏的颜色
            mainActivity.setStatusBarStyle(nightMode.value)

            // The Unit key starts the check once when this composition is created; later
            // recompositions do not restart it.
            LaunchedEffect(Unit) {
                startupCheck(
                    appRepository,
                    showContent,
                    showLoading,
                    showInitError,
                    updateState,
                )
            }

            AppTheme(nightMode.value) {
                ScaffoldContent(
                    updateState = updateState,
                    pagerState = pagerState,
                    coroutineScope = coroutineScope,
                    nightMode = nightMode,
                    showContent = showContent,
                    mainActivity = mainActivity,
                    bottomNavHidden = bottomNavHidden,
                    showLoading = showLoading,
                    showInitError = showInitError,
                )
            }
        }

        @Composable
        private fun ScaffoldContent(
            updateState: UpdateState,
            pagerState: PagerState,
            coroutineScope: CoroutineScope,
            nightMode: MutableState<Boolean>,
            showContent: MutableState<Boolean>,
            mainActivity: MainActivity,
            bottomNavHidden: MutableState<Boolean>,
            showLoading: MutableState<Boolean>,
            showInitError: MutableState<Boolean>,
        ) {
            // The pager Box takes weight 1f so the bottom navigation keeps its own height below
            // it.
            Column(
                modifier = Modifier.fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                if (showContent.value) {
                    // 主界面内容区域
                    Box(modifier = Modifier.weight(1f), contentAlignment = Alignment.TopStart) {
                        // Keeping every page composed beyond the viewport preserves each tab's
                        // state while switching. With user scrolling off, pages change only
                        // through scrollToTab or scrollToFavorite.
                        HorizontalPager(
                            state = pagerState,
                            modifier = Modifier.fillMaxSize(),
                            beyondViewportPageCount = HomeTab.entries.size,
                            userScrollEnabled = false,
                        ) { page ->
                            PagerContent(
                                pagerState = pagerState,
                                mainActivity = mainActivity,
                                bottomNavHidden = bottomNavHidden,
                                coroutineScope = coroutineScope,
                                page = page,
                            )
                        }
                        // A 3 dp strip at the bottom of the content area, fading from transparent
                        // to faint black, shades the edge above the navigation bar.
                        Box(
                            modifier = Modifier
                                .fillMaxWidth()
                                .height(3.dp)
                                .align(Alignment.BottomCenter)
                                .background(
                                    Brush.verticalGradient(
                                        colors = listOf(
                                            Color.Transparent,
                                            Color(0x11000000),
                                        ),
                                    ),
                                ),
                        )
                    }

                    // 底部导航
                    if (!bottomNavHidden.value) {
                        // The selected item comes from pagerState.currentPage, so it follows
                        // programmatic page changes too.
                        BottomNavigation(
                            pagerState.currentPage,
                            { tab: HomeTab ->
                                nightMode.value = tab == HomeTab.Theater
                                coroutineScope.launch {
                                    scrollToTab(pagerState, tab)
                                }
                            },
                        )
                    }
                } else {
                    // 加载中或初始化失败
                    if (showLoading.value) {
                        // When showContent, showLoading and showInitError are all false, the
                        // column shows nothing.
                        LoadingContent(
                            Modifier.Companion.fillMaxSize(),
                        )
                    } else if (showInitError.value) {
                        Box(modifier = Modifier.fillMaxSize(), contentAlignment = Alignment.TopStart) {
                            Text(
                                text = "初始化失败，请重启APP",
                                modifier = Modifier.align(Alignment.Center),
                                color = Color.White,
                                style = AppTheme.typography.body,
                            )
                        }
                    }
                }
            }

            // Sits outside the Column, so the update dialog can appear during loading, on error or
            // over content.
            UpdateDialog(updateState)
        }

        @Composable
        private inline fun PagerScope.PagerContent(
            pagerState: PagerState,
            mainActivity: MainActivity,
            bottomNavHidden: MutableState<Boolean>,
            coroutineScope: CoroutineScope,
            page: Int,
        ) {
            // Pages are matched by HomeTab ordinal, so these branches must follow the enum order;
            // an index with no match renders nothing.
            when (page) {
                HomeTab.Home.ordinal -> {
                    // The first argument tells HomeScreen whether it is the visible page, and it
                    // is recomputed as currentPage changes.
                    HomeScreen(
                        pagerState.currentPage == HomeTab.Home.ordinal,
                        MainNavigationLambda(mainActivity, 0),
                    )
                }

                HomeTab.Theater.ordinal -> {
                    TheaterScreen(
                        MainNavigationLambda(mainActivity, 1),
                        MainNavigationLambda(mainActivity, 2),
                    )
                }

                HomeTab.Favorite.ordinal -> {
                    // Hides the bottom navigation while FavoriteScreen reports edit mode and shows
                    // it again when editing ends.
                    FavoriteScreen(
                        { editing: Boolean ->
                            bottomNavHidden.value = editing
                        },
                        MainNavigationLambda(mainActivity, 3),
                    )
                }

                HomeTab.Me.ordinal -> {
                    MeScreen(
                        MainNavigationLambda(mainActivity, 4),
                        MainMenuLambda(mainActivity, 4),
                        {
                            // Animates to the Favorite page. This path leaves nightMode unchanged
                            // (off, as on Me), unlike taps on the bottom navigation.
                            coroutineScope.launch {
                                scrollToFavorite(pagerState)
                            }
                        },
                        MainMenuLambda(mainActivity, 0),
                        MainMenuLambda(mainActivity, 1),
                        MainMenuLambda(mainActivity, 2),
                        MainMenuLambda(mainActivity, 3),
                    )
                }
            }
        }
    }

    /**
     * Uses the activity's theme and window set up by super.onCreate before adding the status bar
     * style and the Compose content.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Sets a light status bar before the Compose content exists; setStatusBarStyle inside the
        // composition replaces it once nightMode is known.
        setStatusBarStyle(false)
        // With this activity as owner, the callback is active only while the activity is started
        // and is removed when it is destroyed.
        onBackPressedDispatcher.addCallback(this, backPressedCallback)
        // Passes the activity so the composables can set the status bar and build navigation
        // lambdas against it.
        setContent {
            composeContent(mainActivity = this)
        }
    }
}
