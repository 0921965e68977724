/*
 * Centers a fixed 50 dp loading indicator inside whatever area the caller's modifier defines; the
 * modifier has no default.
 */
package app.ui.state

import androidx.compose.foundation.layout.Box
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.ui.components2.DefaultLoading

@Composable
fun LoadingContent(modifier: Modifier) {
    Box(modifier = modifier, contentAlignment = Alignment.Center) {
        DefaultLoading(50.dp)
    }
}
