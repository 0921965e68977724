/*
 * Wraps one captured object and an int flag value as a callback that takes a Composer and a boxed
 * Integer. The selector chosen at construction picks which static function gets the object, the
 * flags and the Composer, so one class serves eight call sites. The object's runtime type must
 * match the cast in the chosen branch. A mismatch throws ClassCastException only when invoke runs,
 * not at construction.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.lazy.layout.LazySaveableStateHolderKt;
import androidx.compose.foundation.text.CoreTextFieldKt;
import androidx.compose.foundation.text.TextLinkScope;
import androidx.compose.foundation.text.selection.TextFieldSelectionManager;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.DialogNavigator;

import com.selvovel.playlet.data.model.Drama;

import app.ui.components.EpisodesDialogKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import app.ui.components2.DialogState;
import app.ui.components2.ScaffoldComponents;

public final class c implements Function2 {
   public final int a;
   public final Object c_3;
   public final int b;

   /**
    * The arguments come in the order target, flags, selector, which is not the field order.
    * Swapping flags and selector silently routes the call to another branch.
    */
   public c(final Object target, final int flags, final int selector) {
      this.a = selector;
      this.c_3 = target;
      this.b = flags;
   }

   @Override
   public final Object invoke(final Object p1, final Object p2) {
      // Selectors 0 through 6 each have their own branch. Any other value, including a negative
      // one, falls to the default branch.
      switch (this.a) {
         case 0: {
            InfiniteTransition transition = (InfiniteTransition)this.c_3;
            Composer composer = (Composer)p1;
            // Unboxing throws NullPointerException on a null p2 and ClassCastException on a
            // non-Integer. The value then goes on as the changed argument.
            int changed = (Integer)p2;
            return InfiniteTransition.a(transition, this.b, composer, changed);
         }
         case 1: {
            Function3 content = (Function3)this.c_3;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return LazySaveableStateHolderKt.b(content, this.b, composer, changed);
         }
         case 2: {
            TextFieldSelectionManager manager = (TextFieldSelectionManager)this.c_3;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return CoreTextFieldKt.d(manager, this.b, composer, changed);
         }
         case 3: {
            TextLinkScope linkScope = (TextLinkScope)this.c_3;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return TextLinkScope.l(linkScope, this.b, composer, changed);
         }
         case 4: {
            DialogNavigator navigator = (DialogNavigator)this.c_3;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return DialogHostKt.b(navigator, this.b, composer, changed);
         }
         case 5: {
            String text = (String)this.c_3;
            Composer composer = (Composer)p1;
            ((Integer)p2).getClass();
            // The getClass call above only forces p2 to be a non-null Integer. Its value is
            // dropped, and the stored flags go in its place.
            return EpisodesDialogKt.TagAt(composer, this.b, text);
         }
         case 6: {
            Drama drama = (Drama)this.c_3;
            Composer composer = (Composer)p1;
            ((Integer)p2).getClass();
            return EpisodesDialogKt.InfoAt(drama, composer, this.b);
         }
         default: {
            DialogState dialogState = (DialogState)this.c_3;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            // The low bit is set before the flags are adjusted, so b = 4 reaches
            // updateChangedFlags as 5. Unit.INSTANCE is returned in place of any result of this
            // call.
            ScaffoldComponents.AppAlertDialog(dialogState, composer, RecomposeScopeImplKt.updateChangedFlags(this.b | 1));
            return Unit.INSTANCE;
         }
      }
   }
}
