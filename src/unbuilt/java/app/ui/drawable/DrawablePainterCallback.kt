package app.ui.drawable

import android.graphics.drawable.Drawable
import com.google.accompanist.drawablepainter.DrawablePainter

class DrawablePainterCallback(val painter: DrawablePainter) : Drawable.Callback {
  /**
   * Invoked when [d] needs to be redrawn: bumps the painter's redraw tick and refreshes its size.
   *
   * @param d The Drawable that needs to be redrawn.
   */
  override fun invalidateDrawable(d: Drawable) {
    // Incrementing the counter changes the observed state value, which is what causes a redraw;
    // writing the same value would not trigger one.
    painter.b_3.value = painter.b_3.value + 1

    // Size is re-read on every invalidation because the drawable's intrinsic size can change
    // between frames.
    painter.c.value = DrawableSupport.intrinsicSize(painter.a)
  }

  /**
   * Invoked when [d] should run [what] at [time], posted on the main handler.
   *
   * @param d The Drawable that needs to run
   * @param what The action that should be run
   * @param time When the action should be run
   */
  override fun scheduleDrawable(d: Drawable, what: Runnable, time: Long) {
    // time is an uptime-based timestamp, matching Handler.postAtTime, not wall-clock time.
    DrawableSupport.mainHandler.value.postAtTime(what, time)
  }

  /**
   * Invoked when [d] wants to cancel the running of [what] on the main handler.
   *
   * @param d The Drawable that wants to cancel
   * @param what The action that should be cancelled
   */
  override fun unscheduleDrawable(d: Drawable, what: Runnable) {
    // Removes every pending post of this runnable on the main handler, not only the one for this
    // drawable.
    DrawableSupport.mainHandler.value.removeCallbacks(what)
  }
}
