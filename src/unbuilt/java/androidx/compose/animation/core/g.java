/*
 * One-argument callback that passes the captured SeekableTransitionState and an unboxed long to
 * one of two static functions. Selector 0 picks the first function, and every other value picks
 * the second.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function1;

public final class g implements Function1 {
   public final int a;
   public final SeekableTransitionState b;

   public g(final SeekableTransitionState state, final int selector) {
      this.a = selector;
      this.b = state;
   }

   @Override
   public final Object invoke(final Object p1) {
      int selector = this.a;
      // A null argument throws NullPointerException here, and a non-Long argument throws
      // ClassCastException.
      long value = (Long)p1;
      Object result;
      switch (selector) {
         case 0:
            result = SeekableTransitionState.c(this.b, value);
            break;
         default:
            result = SeekableTransitionState.a(this.b, value);
      }

      return result;
   }
}
