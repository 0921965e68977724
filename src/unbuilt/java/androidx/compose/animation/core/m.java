/*
 * Wraps two captured objects and an int flag value as a callback that takes a Composer and a boxed
 * Integer. A selector picks one of seventeen branches, and each branch casts the two objects to
 * the types its target function expects, then forwards them with the flags and the Composer.
 * Branches differ in how they use the Integer. Some forward it as the changed value, and some only
 * check it and pass the stored flags. Others also set the low bit of the stored flags before an
 * adjustment call.
 */
package androidx.compose.animation.core;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.contextmenu.ContextMenuColors;
import androidx.compose.foundation.contextmenu.ContextMenuScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.CompositionLocalContext;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.internal.ComposableLambdaNImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.TextStyle;
import androidx.navigation.compose.DialogHostKt;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import com.selvovel.playlet.data.model.Drama;
import com.selvovel.playlet.data.model.DramaListItem;
import com.selvovel.playlet.data.model.UserInfo;

import app.presentation.djx.DrawKt;

import java.util.Collection;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import presentation.screen.me.MeScreenKt;

import org.koin.compose.KoinApplicationKt;
import org.koin.compose.scope.KoinScopeKt;
import org.koin.core.KoinApplication;
import org.koin.core.scope.Scope;

import app.search.component.SearchContentKt;
import app.search.component.SearchResultContentKt;

import ui.slider.KeyModifierCheck;

public final class m implements Function2 {
   public final int a;
   public final Object c_3;
   public final Object d;
   public final int b_3;

   /**
    * Fields are filled out of argument order: flags first, selector second, then the two objects.
    * Nothing is checked here, so the types each selector needs are fixed only by the casts in
    * invoke.
    */
   public m(final int flags, final int selector, final Object first, final Object second) {
      this.a = selector;
      this.c_3 = first;
      this.d = second;
      this.b_3 = flags;
   }

   @Override
   public final Object invoke(final Object p1, final Object p2) {
      // Selectors 0 to 15 have their own branches. Anything above 15 or below 0 falls to the
      // default branch.
      switch (this.a) {
         case 0: {
            Transition transition = (Transition)this.c_3;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            // The second object is forwarded without a cast, so this branch accepts any value for
            // it, including null.
            return Transition.b(transition, this.d, this.b_3, composer, changed);
         }
         case 1: {
            Modifier modifier = (Modifier)this.c_3;
            Function1 onDraw = (Function1)this.d;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return CanvasKt.b(modifier, onDraw, this.b_3, composer, changed);
         }
         case 2: {
            ContextMenuScope menuScope = (ContextMenuScope)this.c_3;
            ContextMenuColors colors = (ContextMenuColors)this.d;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return ContextMenuScope.a(menuScope, colors, this.b_3, composer, changed);
         }
         case 3: {
            ProvidedValue value = (ProvidedValue)this.c_3;
            Function2 content = (Function2)this.d;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return CompositionLocalKt.a(value, content, this.b_3, composer, changed);
         }
         case 4: {
            ProvidedValue[] values = (ProvidedValue[])this.c_3;
            Function2 content = (Function2)this.d;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return CompositionLocalKt.c(values, content, this.b_3, composer, changed);
         }
         case 5: {
            CompositionLocalContext context = (CompositionLocalContext)this.c_3;
            Function2 content = (Function2)this.d;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return CompositionLocalKt.b(context, content, this.b_3, composer, changed);
         }
         case 6: {
            ComposableLambdaImpl lambda = (ComposableLambdaImpl)this.c_3;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            // As with selector 0, the second object goes on uncast. Only the lambda and the
            // Integer are type-checked here.
            return ComposableLambdaImpl.o(lambda, this.d, this.b_3, composer, changed);
         }
         case 7: {
            // Here the array comes first and the flags sit between it and the lambda. The second
            // constructor builds exactly this layout.
            Object[] args = (Object[])this.c_3;
            ComposableLambdaNImpl lambda = (ComposableLambdaNImpl)this.d;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return ComposableLambdaNImpl.a(args, this.b_3, lambda, composer, changed);
         }
         case 8: {
            List list = (List)this.c_3;
            Collection collection = (Collection)this.d;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            // Both casts are to raw interface types, so the element types of the list and
            // collection are never checked in this branch.
            return DialogHostKt.e(list, collection, this.b_3, composer, changed);
         }
         case 9: {
            SaveableStateHolder holder = (SaveableStateHolder)this.c_3;
            Function2 content = (Function2)this.d;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return NavBackStackEntryProviderKt.b(holder, content, this.b_3, composer, changed);
         }
         case 10: {
            KoinApplication application = (KoinApplication)this.c_3;
            Function2 content = (Function2)this.d;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return KoinApplicationKt.p(application, content, this.b_3, composer, changed);
         }
         case 11: {
            UserInfo userInfo = (UserInfo)this.c_3;
            Function0 onClick = (Function0)this.d;
            Composer composer = (Composer)p1;
            ((Integer)p2).getClass();
            // The Integer is only checked for null and type through getClass. The stored flags go
            // through unchanged as the last argument.
            return MeScreenKt.LoginContentRestart(userInfo, onClick, composer, this.b_3);
         }
         case 12: {
            String text = (String)this.c_3;
            Function1 onClick = (Function1)this.d;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            // Setting the low bit before the adjustment turns flags of 0 into 1 and leaves odd
            // flags as they are. Any result of the call is dropped and Unit is returned.
            SearchContentKt.Item(text, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.b_3 | 1));
            return Unit.INSTANCE;
         }
         case 13: {
            DramaListItem item = (DramaListItem)this.c_3;
            Function1 onClick = (Function1)this.d;
            Composer composer = (Composer)p1;
            ((Integer)p2).getClass();
            return SearchResultContentKt.exactMatchItem(item, onClick, composer, this.b_3);
         }
         case 14: {
            Scope scope = (Scope)this.c_3;
            Function2 content = (Function2)this.d;
            Composer composer = (Composer)p1;
            int changed = (Integer)p2;
            return KoinScopeKt.a(scope, content, this.b_3, composer, changed);
         }
         case 15: {
            TextStyle textStyle = (TextStyle)this.c_3;
            Function2 content = (Function2)this.d;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            // This follows the same pattern as selector 12: the Integer is unboxed but ignored,
            // and the stored flags with the low bit set are passed instead.
            KeyModifierCheck.ProvideTextStyle(textStyle, content, composer, RecomposeScopeImplKt.updateChangedFlags(this.b_3 | 1));
            return Unit.INSTANCE;
         }
         default: {
            Drama drama = (Drama)this.c_3;
            Function0 onClick = (Function0)this.d;
            Composer composer = (Composer)p1;
            ((Integer)p2).intValue();
            // Every selector above 15 or below 0 lands here. The first object must be a Drama and
            // the second a Function0, and the flags get the same low-bit treatment as in selector
            // 12.
            DrawKt.DrawEnterView(drama, onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.b_3 | 1));
            return Unit.INSTANCE;
         }
      }
   }

   /**
    * The selector is fixed to 7 so the array and the lambda land where that branch's casts expect
    * them. The flags parameter is second here but first in the other constructor.
    */
   public m(final Object[] args, final int flags, final ComposableLambdaNImpl lambda) {
      this.a = 7;
      this.c_3 = args;
      this.b_3 = flags;
      this.d = lambda;
   }
}
