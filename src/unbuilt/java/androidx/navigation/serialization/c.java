/*
 * Holds two captured values instead of one: the kind chosen at construction decides how both
 * captures and the three call arguments are cast and which static function receives them. In every
 * branch the two captures come first in the forwarded call, followed by the three call arguments
 * in their original order.
 */
package androidx.navigation.serialization;

import android.text.Spannable;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;
import androidx.compose.ui.text.SpanStyle;
import androidx.compose.ui.text.platform.extensions.SpannableExtensions_androidKt;
import androidx.navigation.NavType;

import com.selvovel.playlet.data.model.Drama;

import app.presentation.djx.DrawKt;

import io.github.vinceglb.filekit.dialogs.compose.PickerResultLauncher;

import java.util.Map;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.channels.BufferedChannel;

import picker.PickerComposable;

// Three-argument function with two captured values that runs one of several merged bodies, chosen by kind.
public final class c implements Function3 {
    public final int a;
    public final Object b_3;
    public final Object c;

    public c(int kind, Object first, Object second) {
        this.a = kind;
        this.b_3 = first;
        this.c = second;
    }

    @Override
    public final Object invoke(Object firstArg, Object secondArg, Object thirdArg) {
        // Only kinds 0 to 3 are matched; every other value, not just 4, reaches the default
        // header-drawing branch.
        switch (this.a) {
            case 0:
                return RouteSerializerKt.a((Map) this.b_3, (RouteBuilder) this.c, (Integer) firstArg, (String) secondArg, (NavType) thirdArg);
            case 1:
                return PickerComposable.pickerScreenContent((PickerResultLauncher) this.b_3, (State) this.c, (PaddingValues) firstArg, (Composer) secondArg, (Integer) thirdArg);
            case 2:
                // Unlike the other branches, the second capture and the second argument are passed
                // on uncast as plain Objects, while only the handler, cause and context are cast
                // to their types.
                Function1 handler = (Function1) this.b_3;
                Throwable cause = (Throwable) firstArg;
                CoroutineContext context = (CoroutineContext) thirdArg;
                return BufferedChannel.c(handler, this.c, cause, secondArg, context);
            case 3:
                return SpannableExtensions_androidKt.a((Spannable) this.b_3, (Function4) this.c, (SpanStyle) firstArg, (Integer) secondArg, (Integer) thirdArg);
            default:
                return DrawKt.invokeInfoHeader((Drama) this.b_3, (Function0) this.c, (ColumnScope) firstArg, (Composer) secondArg, (Integer) thirdArg);
        }
    }
}
