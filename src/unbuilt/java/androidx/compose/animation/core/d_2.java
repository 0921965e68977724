/*
 * Zero-argument callback that passes its one captured object to one of two static functions.
 * Selector 0 treats the object as a CoroutineScope, and any other selector treats it as a
 * SeekableTransitionState.
 */
package androidx.compose.animation.core;

import kotlin.jvm.functions.Function0;

import kotlinx.coroutines.CoroutineScope;

public final class d_2 implements Function0 {
   public final int a;
   public final Object b;

   public d_2(final Object target, final int selector) {
      this.a = selector;
      this.b = target;
   }

   @Override
   public final Object invoke() {
      switch (this.a) {
         case 0:
            return InfiniteTransition$run$1$1.a((CoroutineScope)this.b);
         default:
            return SeekableTransitionState.b((SeekableTransitionState)this.b);
      }
   }
}
