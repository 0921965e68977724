/*
 * One-argument callback that passes the captured Transition and a DisposableEffectScope argument
 * to one of two static functions. Selector 0 chooses the first and every other value the second. A
 * non-scope argument throws ClassCastException.
 */
package androidx.compose.animation.core;

import androidx.compose.runtime.DisposableEffectScope;

import kotlin.jvm.functions.Function1;

public final class o implements Function1 {
   public final int a;
   public final Transition b;

   public o(final Transition transition, final int selector) {
      this.a = selector;
      this.b = transition;
   }

   @Override
   public final Object invoke(final Object p1) {
      Object result;
      switch (this.a) {
         case 0:
            result = TransitionKt.h(this.b, (DisposableEffectScope)p1);
            break;
         default:
            result = TransitionKt.c(this.b, (DisposableEffectScope)p1);
      }

      return result;
   }
}
