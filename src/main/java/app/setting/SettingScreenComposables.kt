/*
 * Supplies two stateless, AppTheme-styled texts for the settings screen: an account-cancellation
 * warning caption and a logout button label.
 */
package app.setting

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import theme.AppTheme

object SettingScreenComposables {

    /**
     * 注销账号的警告文字
     */
    @Composable
    fun logoutWarningContent() {
        Text(
            text = "注销后账号内数据无法恢复，请谨慎操作",
            color = AppTheme.colors.warning,
            style = AppTheme.typography.caption
        )
    }

    /**
     * 退出登录按钮内容
     */
    @Composable
    fun RowScope.logoutButtonContent() {
        // As a RowScope extension, this is callable only inside a Row-scoped content lambda, such
        // as a button's.
        Text(
            text = "退出登录",
            style = AppTheme.typography.button
        )
    }
}
