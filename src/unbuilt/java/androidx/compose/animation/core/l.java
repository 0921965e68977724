/*
 * Zero-argument callback that passes the captured Transition to one of two static functions.
 * Selector 0 picks the first and any other value the second.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

public final class l implements Function0 {
   public final int a;
   public final Transition b;

   public l(final Transition transition, final int selector) {
      this.a = selector;
      this.b = transition;
   }

   @Override
   public final Object invoke() {
      Object result;
      switch (this.a) {
         case 0:
            result = Transition.a(this.b);
            break;
         default:
            result = Transition.c(this.b);
      }

      return result;
   }
}
