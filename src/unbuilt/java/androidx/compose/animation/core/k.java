/*
 * One-argument callback whose captured function is cast only at call time. Selector 0 treats it as
 * a Function2 and the argument as an AnimationScope; other selectors treat them as a Function1 and
 * a Long.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class k implements Function1 {
   public final int a;
   public final kotlin.c b;

   public k(final kotlin.c function, final int selector) {
      this.a = selector;
      this.b = function;
   }

   @Override
   public final Object invoke(final Object p1) {
      Object result;
      switch (this.a) {
         case 0:
            result = SuspendAnimationKt.j((Function2)this.b, (AnimationScope)p1);
            break;
         default:
            result = SuspendAnimationKt.g((Function1)this.b, (Long)p1);
      }

      return result;
   }
}
