/*
 * Builds the startup screen, which is a full-screen splash background with a privacy dialog on top
 * of it. StartupContent starts ad-config collection once through the injected repository. It keeps
 * the dialog's visibility in remembered state, which starts as AppSettings.isFirstOpen. Agreeing
 * hides the dialog and then calls onAgree; refusing goes straight to onDismiss.
 */
package app.splash.privacy

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.dp
import app.drawable.IconRegistry
import theme.AppTheme
import com.selvovel.playlet.data.repository.AppRepository
import com.selvovel.playlet.data.setting.AppSettings
import org.jetbrains.compose.resources.painterResource
import org.koin.compose.koinInject

@Composable
fun StartupContent(
    onAgree: () -> Unit,   // 同意隐私协议
    onDismiss: () -> Unit, // 不同意
    onToWeb: (title: String, url: String) -> Unit // 跳转到网页
) {
    val repository = koinInject<AppRepository>()

    // remember reads isFirstOpen only once, so later changes to the setting do not show or hide
    // the dialog while this composable stays in composition.
    val showDialog = remember { mutableStateOf(AppSettings.isFirstOpen) }

    // 启动时拉取广告配置
    LaunchedEffect(Unit) {
        // The Unit key means collection starts once when the screen enters composition and is
        // cancelled when it leaves.
        repository.getAdConfig().collect(AdConfigCollector.collector)
    }

    Box(contentAlignment = Alignment.TopStart) {
        SplashBg()
        if (showDialog.value) {
            // Arguments are positional: link clicks are sent to onToWeb with an empty title, then
            // dismiss, then agree.
            PrivacyDialog(
                { url: String -> onToWeb("", url) },
                onDismiss,
                {
                    // Clearing the state first hides the dialog even if onAgree does not navigate
                    // away.
                    showDialog.value = false
                    onAgree()
                }
            )
        }
    }
}

// 闪屏页背景静态子组件（可预览）
@Composable
fun SplashBg() {
    Box(
        modifier = Modifier.fillMaxSize(),
        contentAlignment = Alignment.Center
    ) {
        Image(
            painter = painterResource(IconRegistry.splashBgImage),
            contentDescription = "闪屏背景",
            modifier = Modifier.fillMaxSize(),
            contentScale = ContentScale.Crop
        )
        // The bottom padding is part of the centred box, so the image sits about 75dp above the
        // true centre.
        Image(
            painter = painterResource(IconRegistry.centerTextImage),
            contentDescription = "中间文字",
            modifier = Modifier
                .align(Alignment.Center)
                .padding(bottom = 150.dp),
            contentScale = ContentScale.Crop
        )
        // Navigation-bar padding is added after the 30dp, so the logo keeps that gap above the
        // system bar.
        Image(
            painter = painterResource(IconRegistry.bottomLogoImage),
            contentDescription = "底部logo",
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .padding(bottom = 30.dp)
                .navigationBarsPadding(),
            contentScale = ContentScale.Crop
        )
    }
}

@Composable
fun PreviewSplashBg() {
    AppTheme { // 使用应用主题确保预览效果与实际一致
        SplashBg()
    }
}
