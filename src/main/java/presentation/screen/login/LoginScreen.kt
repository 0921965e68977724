/*
 * Shows the login page: a greeting at the top, and a centered block holding the WeChat login
 * button and the agreement checkbox. State comes from a Koin-provided LoginViewModel and is read
 * through one collected State. The button passes the current agreed flag to wechatLogin. Results
 * published on WxApiHolder.result are forwarded to handleWechatResult. When the state reports
 * finished, onBack closes the screen. Agreement link taps go to onToWeb with an empty title.
 */
package presentation.screen.login

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.drawable.IconRegistry
import app.ui.components2.AppScaffold
import app.ui.components2.CheckBox
import app.ui.components2.ClickableAnnotatedText
import app.ui.components2.TitleBar
import app.wxshare.WxApiHolder
import com.selvovel.playlet.presentation.screen.login.LoginViewModel
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.filterNotNull
import org.koin.compose.viewmodel.koinViewModel
import org.jetbrains.compose.resources.painterResource
import theme.AppTheme
import ui.throttleClick

@Composable
fun LoginScreen(
    onBack: () -> Unit,
    onToWeb: (url: String, title: String) -> Unit
) {
    // koinViewModel ties the instance to the current ViewModel store owner, so recomposition
    // reuses it instead of creating a new one.
    val viewModel: LoginViewModel = koinViewModel<LoginViewModel>()
    // Callbacks below read uiState.value when they run, not when composed, so a click always sees
    // the latest agreed flag.
    val uiState = viewModel.uiState.collectAsState()

    // 触发微信请求
    LaunchedEffect(Unit) {
        // Keyed on Unit, this collector starts once and is cancelled when the screen leaves
        // composition. Null values are skipped. collectLatest cancels a previous handling block
        // still suspended when a newer result arrives.
        WxApiHolder.result.filterNotNull().collectLatest {
            viewModel.handleWechatResult(it)
        }
    }
    // 关闭页面
    LaunchedEffect(uiState.value.finished) {
        // Keyed on finished, so it reruns only when the flag changes; a false-to-true change calls
        // onBack once, and later recompositions while it stays true do not call it again.
        if (uiState.value.finished) onBack()
    }

    // The loading flag is handed to the scaffold each recomposition, so the view model's loading
    // state drives the scaffold directly.
    AppScaffold(
        painter = painterResource(IconRegistry.loginBackground),
        loading = uiState.value.loading,
        content = { ic ->
            Box(
                modifier = Modifier
                    .fillMaxSize()
                    .padding(ic),
                contentAlignment = Alignment.TopStart
            ) {
                // 标题与欢迎语
                Column(
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {
                    // 顶部栏
                    TitleBar(
                        title = "",
                        color = Color.Transparent,
                        onBack = onBack
                    )
                    // Fixed gap that pushes the greeting 55dp below the transparent title bar.
                    Spacer(Modifier.height(55.dp))
                    Greeting(
                        modifier = Modifier.fillMaxWidth().padding(horizontal = 40.dp)
                    )
                }
                // 登录内容
                Column(
                    modifier = Modifier
                        .align(Alignment.Center) // 整块居中
                        .fillMaxWidth().padding(40.dp),
                    verticalArrangement = Arrangement.Center,         // 纵向居中
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    // The screen does not block the tap when the box is unchecked; the view model
                    // receives the flag and decides what to do.
                    WechatLoginBtn(
                        onClick = {
                            viewModel.wechatLogin(uiState.value.agreed)
                        })
                    Spacer(Modifier.height(20.dp))
                    // Checkbox changes go straight to setAgreed, and the new value comes back
                    // through uiState, so this row holds no state of its own.
                    LoginAgreement(
                        agreed = uiState.value.agreed,
                        onCheckedChange = viewModel::setAgreed,
                        onLinkClick = { s ->
                            onToWeb.invoke(s, "")
                        })
                }
            }
        }
    )
}

@Composable
private fun Greeting(modifier: Modifier = Modifier) {
    // Two stacked lines in the headline style, with font sizes 40sp and 27sp overriding the theme
    // size.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = "Hi,",
            style = AppTheme.typography.headline.copy(fontSize = 40.sp),
        )
        Spacer(Modifier.height(5.dp))
        Text(
            text = "欢迎来到花花短剧",
            style = AppTheme.typography.headline.copy(fontSize = 27.sp),
        )
    }
}

/** 微信登录按钮 */
@Composable
private fun WechatLoginBtn(
    onClick: () -> Unit
) {
    // The throttled click drops quick repeated taps, so they do not start several login requests.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .height(50.dp)
            .throttleClick(onClick)
            .background(color = Color(0xFF07C160)),
        contentAlignment = Alignment.Center
    ) {
        // Icon, 10dp gap and label form one row, which the parent Box centers within the 50dp-high
        // button.
        Row(
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {

            Icon(
                painter = painterResource(IconRegistry.wechat),
                contentDescription = null,
                modifier = Modifier.size(25.dp),
                tint = Color.White
            )

            Spacer(Modifier.width(10.dp))

            Text(
                text = "微信登录",
                style = AppTheme.typography.button,
                color = Color.White
            )
        }
    }
}

/** 登录协议 */
@Composable
private fun LoginAgreement(
    agreed: Boolean,
    onCheckedChange: (Boolean) -> Unit,
    onLinkClick: (String) -> Unit,
) {
    Row(
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Colors follow agreed: when checked, both the fill and the icon use primary; when
        // unchecked, the fill is transparent and the icon gray.
        CheckBox(
            checked = agreed,
            onCheckedChange = onCheckedChange,
            checkedColor = if (agreed) AppTheme.colors.primary else Color.Transparent,
            iconColor = if (agreed) AppTheme.colors.primary else Color.Gray,
            modifier = Modifier.size(15.dp),
        )
        Spacer(Modifier.width(5.dp))

        // The caption style is copied with the accent color, while a separate muted color is also
        // passed in, so the widget receives both colors.
        val style = AppTheme.typography.caption.copy(color = AppTheme.colors.accent)
        // Labels and tags are listed in the same order, the user agreement first and privacy
        // second; the string handed to onSegmentClick is forwarded unchanged and reaches onToWeb
        // as its url.
        ClickableAnnotatedText(
            text = "我已阅读并同意《用户协议》和《隐私协议》",
            clickableTextList = listOf(
                "《用户协议》", "《隐私协议》",
            ),
            onClickTagList = listOf(
                "https://app.example/agreement/user.html",
                "https://app.example/agreement/privacy.html",
            ),
            style = style,
            color = AppTheme.colors.muted,
            onSegmentClick = { onLinkClick(it) },
        )
    }
}
