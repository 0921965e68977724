/*
 * Lays out a screen shell and adapts dialog state for it. AppScaffold stacks a background color,
 * an optional header image and a transparent Material3 Scaffold holding the caller's content
 * inside one full-size Box, then the loading dialog and the alert dialog, so later layers draw
 * over earlier ones. ScaffoldComponents.AppAlertDialog unpacks a DialogState into the app.dialog
 * alert component.
 */
package app.ui.components2

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.layout.ContentScale
import app.dialog.AppAlertDialog
import app.dialog.LoadingDialogSingletons
import theme.AppTheme

object ScaffoldComponents {
	@Composable
	fun AppAlertDialog(state: DialogState) {
		AppAlertDialog(
			visible = state.visible,
			title = state.title,
			message = state.message,
			confirmText = state.confirmText,
			dismissText = state.dismissText,
			onDismiss = { state.onDismiss?.invoke() },
			onConfirm = { state.onConfirm?.invoke() })
	}
}

	@Composable
	fun AppScaffold(
		modifier: Modifier = Modifier,
		painter: Painter? = null,
		loading: Boolean = false,
		dialogState: DialogState = DialogState(),
		backgroundColor: Color = AppTheme.colors.background,
		topBar: @Composable (() -> Unit)? = null,
		bottomBar: @Composable (() -> Unit)? = null,
		insets: WindowInsets = WindowInsets(0, 0, 0, 0),
		content: @Composable (PaddingValues) -> Unit
	) {
		Box(modifier.fillMaxSize().background(backgroundColor), contentAlignment = Alignment.TopStart) {
			painter?.let {
				Image(
					painter = it,
					contentDescription = null,
					modifier = Modifier.fillMaxWidth(),
					contentScale = ContentScale.Crop
				)
			}

			// The transparent container lets the Box background and image show through, and with
			// the default zero insets innerPadding covers only the bars.
			Scaffold(
				topBar = { topBar?.invoke() },
				bottomBar = { bottomBar?.invoke() },
				containerColor = Color.Transparent,
				contentWindowInsets = insets
			) { innerPadding ->
				content(innerPadding)
			}
			// These are drawn last so both dialogs sit above the content, with the alert above the
			// loading dialog.
			LoadingDialogSingletons.LoadingDialog(loading)
			ScaffoldComponents.AppAlertDialog(dialogState)
		}
	}
