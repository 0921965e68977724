/*
 * Supplies a blocking loading dialog. loadingDialogContent draws a 60 dp DoubleBallLoading on a
 * rounded, nearly opaque grey box, and LoadingDialog shows that content in a Compose Dialog.
 */
package app.dialog

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import app.ui.components2.DoubleBallLoading

object LoadingDialogSingletons {

    @Composable
    fun loadingDialogContent() {
        Box(
            modifier = Modifier.background(
                Color.Gray.copy(alpha = 0.9f),
                shape = RoundedCornerShape(16.dp)
            ),
            contentAlignment = Alignment.Center
        ) {
            DoubleBallLoading(60.dp)
        }
    }
    /**
     * One shared lambda instance, so every LoadingDialog call passes the same content object to
     * Dialog.
     */
    val LoadingLambda: @Composable () -> Unit = { loadingDialogContent() }

    /** Shows the spinner in a dialog while visible is true. */
    @Composable
    fun LoadingDialog(visible: Boolean) {
        // The empty onDismissRequest ignores back presses and outside taps, so the dialog closes
        // only when visible becomes false.
        if (visible) Dialog(onDismissRequest = {}, content = LoadingLambda)
    }
}
