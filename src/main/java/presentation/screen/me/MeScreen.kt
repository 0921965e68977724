/*
 * Renders the profile page from the state of a Koin-supplied MeViewModel. The state is collected
 * as Compose state, so each new MeUiState recomposes the page. A scrolling column stacks the login
 * row, the watch-history strip and the other option entries. Every navigation is handed to the
 * caller's callbacks rather than performed here. LoginContent keeps its own last-accepted-tap time
 * in remembered state to drop rapid repeat taps. It chooses between a sign-in prompt and the
 * user's avatar and nickname by whether the user info is null.
 */
package presentation.screen.me

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ScaffoldDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.generated.resources.Res
import app.history.toDetailParam
import app.me.history.History
import app.me.history.Other
import app.ui.components2.AppScaffold
import app.ui.components2.LoadImage
import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import com.selvovel.playlet.data.model.UserInfo
import com.selvovel.playlet.presentation.screen.me.MeViewModel
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel
import theme.AppTheme
import time.AppClock

/**
 * Me/Profile screen.
 */
@Composable
fun MeScreen(
    onToDetail: (DramaDetailParam) -> Unit,
    onToHistory: () -> Unit,
    onToFavorite: () -> Unit,
    onToSetting: () -> Unit,
    onToLogin: () -> Unit,
    onToAbout: () -> Unit,
    onToPersonal: () -> Unit
) {
    val viewModel = koinViewModel<MeViewModel>()
    // Delegated with by, so each read of state inside the scaffold sees the latest MeUiState, and
    // a change recomposes the parts that read it.
    val state by viewModel.state.collectAsState()
    // Remembered so the scroll position survives recomposition; the column needs it to scroll when
    // the history strip and options are taller than the screen.
    val scrollState = rememberScrollState()

    AppScaffold(
        painter = painterResource(Res.drawable.me_nav_icon),
        backgroundColor = AppTheme.colors.background,
        insets = ScaffoldDefaults.contentWindowInsets,
    ) { contentPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(scrollState)
                .padding(contentPadding)
                .padding(AppTheme.dimens.medium),
            verticalArrangement = Arrangement.spacedBy(AppTheme.dimens.medium),
            horizontalAlignment = Alignment.Start
        ) {
            // 登录部分
            LoginContent(
                info = state.userInfo,
                onClick = {
                    if (state.userInfo == null) onToLogin() else onToPersonal()
                }
            )

            // 历史播放
            if (state.historyList.isNotEmpty()) {
                // Item clicks are turned into a DramaDetailParam with toDetailParam before
                // reaching onToDetail, so the caller receives the detail parameter rather than the
                // history entry.
                History(
                    list = state.historyList,
                    onClickMore = { onToHistory() },
                    onClickItem = { onToDetail(it.toDetailParam()) }
                )
            }

            // 其他设置选型
            Other(
                {},
                onToFavorite = onToFavorite,
                onSettingClick = { onToSetting() },
                onAboutClick = onToAbout
            )
        }
    }
}

/**
 * Shows the tappable account row. Where a tap leads is decided by the caller's onClick; this row
 * only filters taps by time.
 */
@Composable
private fun LoginContent(
    info: UserInfo?,
    onClick: () -> Unit
) {
    // Starts at 0, so for any clock reading of 200 or more the first tap passes the check.
    val lastClickTime = remember { mutableStateOf(0L) }
    val clickableModifier = Modifier
        .padding(
            horizontal = 0.dp,
            vertical = AppTheme.dimens.medium
        )
        .fillMaxWidth()
        .clickable {
            // Worked example: a tap at 1000 is accepted and stored. A tap at 1150 gives 950 >=
            // 1000, which is false, so it is dropped. A tap at 1200 gives 1000 >= 1000, which is
            // true, so it is accepted.
            val now = AppClock.now()
            // Ignore repeated clicks within 200 ms of the last accepted one
            if (now - 200 >= lastClickTime.value) {
                onClick()
                // Updated only for accepted taps, so the window is measured from the last accepted
                // tap and dropped taps do not extend it.
                lastClickTime.value = now
            }
        }

    Row(
        modifier = clickableModifier,
        horizontalArrangement = Arrangement.spacedBy(AppTheme.dimens.medium),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // With no user info the row shows the default avatar and a sign-in prompt, and the click
        // leads to login; with user info it leads to the personal centre.
        if (info == null) {
            Image(
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape),
                painter = painterResource(Res.drawable.ic_default_avatar),
                contentDescription = null,
                contentScale = ContentScale.Crop
            )
            Text(
                text = "登录/注册",
                style = AppTheme.typography.title
            )
        } else {
            // Uses the same 60 dp circular clip as the default avatar, so the row keeps its size
            // when the user signs in or out.
            LoadImage(
                data = info.avatar,
                modifier = Modifier
                    .size(60.dp)
                    .clip(CircleShape)
            )

            Text(
                text = info.nickname,
                style = AppTheme.typography.title
            )
        }
    }
}
