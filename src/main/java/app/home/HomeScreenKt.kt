/*
 * Hosts the SDK's draw widget inside Compose, hides the SDK's own controls and draws its own
 * overlay, progress bar and long-press speed tip over each video. HomeScreen reads HomeViewModel
 * state and wires the model's play, progress, drag and long-press callbacks into the SDK listener,
 * the progress bar and the gesture modifier. PlayerContent mounts the widget's fragment in a
 * FrameLayout, pauses or resumes it with isStarted, and removes it and destroys the widget on
 * dispose. CustomView loads a drama's detail into local state and toggles like and favorite,
 * updating the UI at once and launching repository actions in a coroutine.
 */
package app.home

import android.view.View
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import app.presentation.djx.DramaProgressBar
import app.presentation.djx.InfoOverlay
import app.ui.components.LongPressSpeedTip
import com.selvovel.ads.djx.ui.detectLongPress
import theme.AppTheme
import com.bytedance.sdk.djx.DJXSdk
import com.bytedance.sdk.djx.IDJXWidget
import com.bytedance.sdk.djx.params.DJXWidgetDrawParams
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import com.selvovel.playlet.data.model.Drama
import com.selvovel.playlet.data.repository.DramaRepository
import com.selvovel.playlet.screen.home.HomeViewModel
import kotlinx.coroutines.launch
import org.koin.compose.koinInject
import org.koin.compose.viewmodel.koinViewModel

@Composable
fun HomeScreen(
    isStarted: Boolean,
    onToDetail: (DramaDetailParam) -> Unit,
    repository: DramaRepository = koinInject(),
    model: HomeViewModel = koinViewModel(),
) {
    // Nothing is composed until the SDK reports a successful start, so on those passes no state is
    // collected and no widget is created.
    if (!DJXSdk.isStartSuccess()) return

    val state = model.state.collectAsState()

    // 长按时倍速播放
    LaunchedEffect(state.value.isLongPress) {
        // Keyed on the flag, so the global speed changes only when it flips: 2x while held, back
        // to 1x on release.
        if (state.value.isLongPress) {
            DJXSdk.service().setGlobalSpeedPlay(2f)
        } else {
            DJXSdk.service().setGlobalSpeedPlay(1f)
        }
    }

    // Built once; the listener's factory lambda reads state.value each time it runs, so every
    // overlay gets the duration, drag and long-press values current at that moment.
    val params = remember {
        DJXWidgetDrawParams.obtain().apply {
            // The SDK's speed, like, favorite, info and entry controls are hidden because this
            // screen supplies its own overlay, speed tip and progress bar.
            hideChannelName(true)
            hideClose(true, null)
            hideLongClickSpeed(true)
            hideDramaInfo(true)
            hideLikeButton(true)
            hideFavorButton(true)
            hideDoubleClickLike(true)
            hideDramaEnter(true)
            // An empty delegate makes the SDK's enter callback do nothing; detail navigation goes
            // through onToDetail in CustomView instead.
            setEnterDelegate { _, _, _ ->
            }
            // The trailing lambda builds the overlay for a given dramaId and episodeIndex.
            listener(
                VideoDrawListener(model::onVideoPlay, model::onProgressChange) { dramaId, episodeIndex ->
                    CustomView(
                        dramaId,
                        episodeIndex,
                        state.value.videoDuration,
                        repository,
                        state.value.isDrag,
                        state.value.isLongPress,
                        onToDetail,
                    )
                }
            )
        }
    }

    val widget = remember { DJXSdk.factory().createDraw(params) }

    AppTheme {
        Box(modifier = Modifier.fillMaxSize()) {
            PlayerContent(isStarted, widget!!, model)
            // Both values are integer-divided by 1000 before reaching the bar, so 65400 becomes
            // 65; the seek callback ignores its first and third arguments and passes the position
            // straight to the widget.
            DramaProgressBar(
                state.value.duration / 1000,
                state.value.videoDuration / 1000,
                Modifier
                    .align(Alignment.BottomCenter)
                    .padding(horizontal = AppTheme.dimens.horizontalPadding),
                model::onDragChange,
                { _, position, _ -> widget.seekTo(position) },
            )
            // Shown on the same flag that switches playback to 2x above.
            if (state.value.isLongPress) LongPressSpeedTip(Modifier.align(Alignment.Center))
        }
    }
}

@Composable
private fun PlayerContent(
    isStarted: Boolean,
    widget: IDJXWidget,
    model: HomeViewModel
) {
    // Generated once so the FrameLayout and the fragment transaction use the same container id on
    // every recomposition.
    val viewId = remember { View.generateViewId() }

    // 记录 fragment 当前是否处于播放状态
    val isResumed = remember { mutableStateOf(true) }

    val fragment: Fragment = widget.fragment

    AndroidView(
        modifier = Modifier.detectLongPress(true, model::onLongPress),
        factory = { context ->
            FrameLayout(context).apply {
                // The id must be set before replace, because the transaction finds its container
                // by this id.
                id = viewId
                (context as FragmentActivity).supportFragmentManager
                    .beginTransaction()
                    .replace(viewId, fragment)
                    .commit()
            }
        },
        update = {
            if (isStarted != isResumed.value) {
                // Recorded before calling the fragment so the lifecycle call happens only on a
                // change: with isResumed true and isStarted false, onPause runs once and later
                // updates skip.
                isResumed.value = isStarted
                if (isStarted) fragment.onResume() else fragment.onPause()
            }
        }
    )
    val activity = LocalContext.current as FragmentActivity
    // The keep-screen-on flag follows isStarted, set while playing and cleared otherwise.
    LaunchedEffect(isStarted) {
        if (isStarted) {
            activity.window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        } else {
            activity.window.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }
    // When the player leaves composition, its fragment is removed and the widget released.
    DisposableEffect(widget) {
        // commitAllowingStateLoss lets the removal go through even if the activity has already
        // saved its state, and the widget is destroyed only after its fragment is removed.
        onDispose {
            activity.supportFragmentManager
                .beginTransaction()
                .remove(fragment)
                .commitAllowingStateLoss()
            widget.destroy()
        }
    }
}

@Composable
private fun CustomView(
    dramaId: Long,
    episodeIndex: Int,
    videoDuration: Int,
    repository: DramaRepository,
    isDrag: Boolean,
    isLongPress: Boolean,
    onToDetail: (DramaDetailParam) -> Unit,
) {
    // 获取协程作用域，用于后续异步操作
    val scope = rememberCoroutineScope()

    // Counts and flags start at zero and false until the loader writes into these holders.
    var likeCount = remember { mutableIntStateOf(0) }
    var favoriteCount = remember { mutableIntStateOf(0) }

    var isLiked = remember { mutableStateOf(false) }
    val isFavorited = remember { mutableStateOf(false) }

    // 记住当前视频的详细信息，初始为默认值
    val dramaState = remember { mutableStateOf(Drama()) }

    // 获取当前视频详情对象（获取最新值）
    val drama = dramaState.value

    // LaunchedEffect 是 Compose 的副作用函数：
    // - 当 drama.id 变化时会重新执行内部代码
    // - 这里用于加载当前剧集的详情
    LaunchedEffect(drama.id) {
        // The loader receives the holders themselves, not their values, so what it writes
        // recomposes this overlay.
        DramaDetailLoader(
            repository,
            dramaId,
            episodeIndex,
            dramaState,
            likeCount,
            isFavorited,
            favoriteCount,
            isLiked
        )()
    }

    // 喜欢 / 取消喜欢当前剧集
    val onLikeClick: () -> Unit = {
        if (isLiked.value) {
            // When liked, the click unlikes and the count drops by one.
            scope.launch { UnlikeDramaAction(repository, dramaState)() }
            // The UI updates immediately without waiting for the launched action: a liked drama
            // with 10 likes shows 9 and unliked after one click.
            isLiked.value = false
            likeCount.intValue -= 1
        } else {
            // The like is recorded against this page's episodeIndex.
            scope.launch { LikeDramaAction(repository, episodeIndex, dramaState)() }
            isLiked.value = true
            likeCount.intValue += 1
        }
    }

    // 收藏 / 取消收藏当前剧集
    val onFavoriteClick: () -> Unit = {
        if (isFavorited.value) {
            // Same immediate toggle as likes: 3 favorites become 2 on unfavorite, or 4 on
            // favorite.
            scope.launch { UnfavoriteDramaAction(repository, dramaState)() }
            isFavorited.value = false
            favoriteCount.intValue -= 1
        } else {
            scope.launch { FavoriteDramaAction(repository, episodeIndex, dramaState)() }
            isFavorited.value = true
            favoriteCount.intValue += 1
        }
    }

    // 使用主题样式包裹 UI
    AppTheme {
        // A copy carries this page's episodeIndex as currentEpisode without changing the held
        // drama; drag and long press are merged into one flag, and the detail callback pairs the
        // loaded drama's id with the dramaId parameter.
        InfoOverlay(
            // 当前集信息
            dramaState.value.copy(
                currentEpisode = episodeIndex
            ),
            isDrag || isLongPress,
            isFavorited.value,
            favoriteCount.value,
            isLiked.value,
            likeCount.value,
            onLikeClick,
            onFavoriteClick,
            // 跳转到详情页回调
            { onToDetail(DramaDetailParam(dramaState.value.id, dramaId)) }
        )
    }
}
