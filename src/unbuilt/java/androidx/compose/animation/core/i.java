/*
 * Zero-argument callback that passes the captured AnimationState to one of two static functions
 * chosen by the selector: 0 picks the first, anything else the second.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class i implements Function0 {
   public final int a;
   public final AnimationState b;

   public i(final int selector, final AnimationState state) {
      this.a = selector;
      this.b = state;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.a) {
         case 0:
            result = SuspendAnimationKt.d(this.b);
            break;
         default:
            result = SuspendAnimationKt.i(this.b);
      }

      return result;
   }
}
