package app.dialog

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.drawable.IconRegistry
import bottomsheet.SheetDetent
import time.AppClock
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.painterResource
import ui.clipRound
import ui.clipShape
import theme.AppTheme

/**
 * Shows a bottom sheet with two share targets and a cancel button. The share callbacks go straight
 * to ShareItem and do not hide the sheet, so closing it after a share is up to the caller. Only
 * the cancel button hides the sheet itself.
 */
@Composable
fun ShareBottomSheet(state: BottomSheetDialogState, onPyqClick: () -> Unit, onWxClick: () -> Unit) {
  BottomSheetDialog(state = state, color = AppTheme.colors.sheetBackground) {
    Column(
      Modifier
        .fillMaxWidth()
        .padding(15.dp),
      verticalArrangement = Arrangement.spacedBy(20.dp),
      horizontalAlignment = Alignment.Start,
    ) {
      Text(
        text = "分享至",
        style = AppTheme.typography.title,
        modifier = Modifier.padding(top = 10.dp),
      )

      Row(
        Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.SpaceAround,
        verticalAlignment = Alignment.Top,
      ) {
        ShareItem(
          "朋友圈", IconRegistry.momentsIcon,              // wechat moments
          onPyqClick
        )
        ShareItem("微信", IconRegistry.wechatIcon, onClick = onWxClick)
      }

      // remember keeps the last accepted cancel time across recompositions. It is separate from
      // each ShareItem's own timer, so cancel clicks and share clicks never block each other.
      val throttleState = remember { mutableStateOf(0L) }
      Box(
        Modifier.fillMaxWidth().height(50.dp).clipShape(AppTheme.shapes.button).background(AppTheme.colors.cardBackground)
          .clickable {
            // ignores clicks within 200 ms of the last accepted one
            val now = AppClock.now()
            // Example: if the last accepted click was at 1000, a click at 1150 gives 950, which is
            // below 1000, so it is dropped. A click at 1200 gives 1000 and passes. Starting from 0
            // lets the first click through whenever the clock reads at least 200.
            if (now - 200 >= throttleState.value) {
              // Hides the sheet by setting its target detent on the passed state rather than
              // calling a dismiss callback.
              state.bottomSheetState.targetDetent = SheetDetent.Hidden
              // Only accepted clicks update the timestamp, so dropped clicks do not extend the 200
              // ms window.
              throttleState.value = now
            }
          }, contentAlignment = Alignment.Center
      ) {
        Text("取消", color = AppTheme.colors.cancelText, style = AppTheme.typography.body)
      }
    }
  }
}

@Composable
private fun ShareItem(
  label: String,
  icon: DrawableResource,
  onClick: () -> Unit
) {
  // Each ShareItem remembers its own last-click time, so the two share buttons are throttled
  // independently.
  val throttleState = remember { mutableStateOf(0L) }
  Column(
    modifier = Modifier.clickable {
      // ignores clicks within 200 ms of the last accepted one
      val now = AppClock.now()
      if (now - 200 >= throttleState.value) {
        // onClick runs before the timestamp is saved. The window is counted from the accepted
        // click.
        onClick()
        throttleState.value = now
      }
    },
    verticalArrangement = Arrangement.spacedBy(10.dp),
    horizontalAlignment = Alignment.CenterHorizontally
  ) {
    Box(
      Modifier.clipRound()
        .background(AppTheme.colors.cardBackground)
        .padding(15.dp), contentAlignment = Alignment.TopStart
    ) {
      // contentDescription is null, so the label text below is the only description of the item.
      Image(
        painter = painterResource(icon),
        contentDescription = null,
        modifier = Modifier.size(25.dp)
      )
    }
    Text(label, style = AppTheme.typography.caption)
  }
}
