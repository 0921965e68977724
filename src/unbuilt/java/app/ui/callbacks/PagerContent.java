/*
 * A four-argument pager page callback whose four captured Object fields are read differently by
 * kind. For kind 0 they are a PagerState, a MainActivity, a MutableState and a CoroutineScope,
 * passed to MainActivity.pagerPageContent. For any other kind they are a TheaterViewModel, a
 * Function1, a List and a State, passed to theaterPageContent. The call arguments are always a
 * PagerScope, a boxed page index, a Composer and boxed change flags.
 */
package app.ui.callbacks;

import androidx.compose.foundation.pager.PagerScope;
import androidx.compose.foundation.pager.PagerState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import com.selvovel.playlet.activity.MainActivity;
import com.selvovel.playlet.presentation.screen.theater.TheaterViewModel;

import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;

import kotlinx.coroutines.CoroutineScope;

import theater.TheaterScreenKt;

/**
 * 分页内容的 Lambda 类，kind 决定调用哪一个页面内容。
 */
public final class PagerContent implements Function4 {

    /**
     * The field names fit kind 0 only. Under other kinds, pagerState holds the view model,
     * activity the callback, state the list and scope a State.
     */
    public final Object pagerState;
    public final Object activity;
    public final Object state;
    public final Object scope;
    public final int kind;

    public PagerContent(Object pagerState, Object activity, Object state, Object scope, int kind) {
        this.kind = kind;
        this.pagerState = pagerState;
        this.activity = activity;
        this.state = state;
        this.scope = scope;
    }

    @Override
    public final Object invoke(Object obj, Object obj2, Object obj3, Object obj4) {
        switch (kind) {
            case 0:
                return MainActivity.pagerPageContent((PagerState) pagerState, (MainActivity) activity,
                        (MutableState) state, (CoroutineScope) scope,
                        (PagerScope) obj, (Integer) obj2, (Composer) obj3, (Integer) obj4);
            default:
                // A field whose runtime type does not match the casts for the stored kind throws
                // ClassCastException when the callback is invoked.
                return TheaterScreenKt.theaterPageContent((TheaterViewModel) pagerState, (Function1) activity,
                        (List) state, (State) scope, (PagerScope) obj, (Integer) obj2,
                        (Composer) obj3, (Integer) obj4);
        }
    }
}
