/*
 * Stores three argument objects and a changed int for one of thirteen composable calls and replays
 * that call when invoked with a Composer and a boxed Integer. id picks the target: 0 to 5 call
 * androidx library functions, and 6 to 11 and the default call into the app's own packages. The
 * three Object fields are cast per case, so the same field can hold a Modifier in one case and a
 * NavBackStackEntry in another. Cases 0 to 5 forward the caller's changed argument, 6 and 8
 * forward $changed as stored, and the rest forward updateChangedFlags($changed | 1).
 */
package androidx.compose.foundation;

import androidx.compose.foundation.text.contextmenu.data.TextContextMenuSession;
import androidx.compose.foundation.text.contextmenu.internal.DefaultTextContextMenuDropdownProvider_androidKt;
import androidx.compose.foundation.text.contextmenu.provider.BasicTextContextMenuProviderKt;
import androidx.compose.foundation.text.contextmenu.provider.TextContextMenuDataProvider;
import androidx.compose.foundation.text.selection.AndroidSelectionHandles_androidKt;
import androidx.compose.foundation.text.selection.OffsetProvider;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ProvidableCompositionLocal;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaImpl;
import androidx.compose.runtime.saveable.SaveableStateHolder;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.navigation.NavBackStackEntry;
import androidx.navigation.compose.NavBackStackEntryProviderKt;

import app.about.AboutScreenKt;
import app.dialog.BottomSheetDialogState;
import app.dialog.ShareBottomSheetKt;
import app.search.component.SearchResultContentKt;
import app.splash.privacy.PrivacyDialogKt;
import app.splash.privacy.StartupContentKt;

import com.selvovel.playlet.data.model.DramaListItem;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function5;

import pagination.PagingState2;

import search.SearchScreenKt;

public final class t_2 implements Function2 {
    /**
     * Changed flags fixed at construction; cases 0 to 5 pass them as a separate argument and take
     * the target's changed value from invoke's second argument.
     */
    public final int $changed;
    /**
     * Selects the branch in invoke; 12 and every value outside 0 to 11 fall through to the
     * ShareBottomSheet default.
     */
    public final int id;
    public final Object state;
    public final Object value;
    public final Object value$androidx$compose$foundation;

    /**
     * Always sets id 10: the consent callback goes in value$androidx$compose$foundation and the
     * two navigation callbacks in state and then value, the layout that case 10 reads back.
     */
    public t_2(Function1 onPrivacyConsent, Function0 onNavigateToPrivacyPolicy, Function0 onNavigateToUserAgreement, int changed) {
        this.id = 10;
        this.value$androidx$compose$foundation = onPrivacyConsent;
        this.state = onNavigateToPrivacyPolicy;
        this.value = onNavigateToUserAgreement;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composer, Object changed) {
        switch (this.id) {
            case 0:
                Modifier restartableMarquee = (Modifier) this.state;
                String label = (String) this.value;
                Function1 function1 = (Function1) this.value$androidx$compose$foundation;
                return CanvasKt.a(restartableMarquee, label, function1, this.$changed, (Composer) composer, ((Integer) changed).intValue());
            case 1:
                TextContextMenuSession session = (TextContextMenuSession) this.state;
                TextContextMenuDataProvider provider = (TextContextMenuDataProvider) this.value;
                Function0 textManager = (Function0) this.value$androidx$compose$foundation;
                return DefaultTextContextMenuDropdownProvider_androidKt.d(session, provider, textManager, this.$changed, (Composer) composer, ((Integer) changed).intValue());
            case 2:
                ProvidableCompositionLocal providableCompositionLocal = (ProvidableCompositionLocal) this.state;
                Function5 function5 = (Function5) this.value;
                Function2 function2 = (Function2) this.value$androidx$compose$foundation;
                return BasicTextContextMenuProviderKt.b(providableCompositionLocal, function5, function2, this.$changed, (Composer) composer, ((Integer) changed).intValue());
            case 3:
                OffsetProvider offsetProvider = (OffsetProvider) this.state;
                Alignment alignment = (Alignment) this.value;
                Function2 function22 = (Function2) this.value$androidx$compose$foundation;
                return AndroidSelectionHandles_androidKt.b(offsetProvider, alignment, function22, this.$changed, (Composer) composer, ((Integer) changed).intValue());
            case 4:
                ComposableLambdaImpl lambda = (ComposableLambdaImpl) this.state;
                // The fields go through uncast as plain Objects, so ComposableLambdaImpl.l
                // receives value and value$androidx$compose$foundation with no type check at this
                // point.
                return ComposableLambdaImpl.l(lambda, this.value, this.value$androidx$compose$foundation, this.$changed, (Composer) composer, ((Integer) changed).intValue());
            case 5:
                NavBackStackEntry backStackEntry = (NavBackStackEntry) this.state;
                SaveableStateHolder saveableStateHolder = (SaveableStateHolder) this.value;
                Function2 function23 = (Function2) this.value$androidx$compose$foundation;
                return NavBackStackEntryProviderKt.c(backStackEntry, saveableStateHolder, function23, this.$changed, (Composer) composer, ((Integer) changed).intValue());
            case 6:
                ((Integer) changed).getClass();
                // The getClass call above only forces the cast, throwing on null or a non-Integer;
                // $changed then reaches updateSettingsSection as stored, with no bit added.
                return AboutScreenKt.updateSettingsSection((Function0) this.state, (Function0) this.value, (Function0) this.value$androidx$compose$foundation, (Composer) composer, this.$changed);
            case 7:
                String query = (String) this.value;
                // Reads the query from value and the callback from state, the layout that the
                // String-first constructor produces.
                Function0 callback = (Function0) this.state;
                Function1 function12 = (Function1) this.value$androidx$compose$foundation;
                ((Integer) changed).intValue();
                // $changed with 1 ORed in, e.g. 6 becomes 7, goes through updateChangedFlags;
                // cases 9, 10, 11 and the default build their flags the same way.
                SearchScreenKt.SearchScreen(query, callback, function12, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 8:
                DramaListItem normalItem = (DramaListItem) this.state;
                Function1 function13 = (Function1) this.value$androidx$compose$foundation;
                String queryKeyword = (String) this.value;
                ((Integer) changed).getClass();
                return SearchResultContentKt.normalItem(normalItem, function13, queryKeyword, (Composer) composer, this.$changed);
            case 9:
                String queryKeyword2 = (String) this.value;
                PagingState2 pagingState = (PagingState2) this.state;
                Function1 function14 = (Function1) this.value$androidx$compose$foundation;
                ((Integer) changed).intValue();
                SearchResultContentKt.SearchResultContent(queryKeyword2, pagingState, function14, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 10:
                Function1 onPrivacyConsent = (Function1) this.value$androidx$compose$foundation;
                Function0 onNavigateToPrivacyPolicy = (Function0) this.state;
                Function0 onNavigateToUserAgreement = (Function0) this.value;
                ((Integer) changed).intValue();
                PrivacyDialogKt.PrivacyDialog(onPrivacyConsent, onNavigateToPrivacyPolicy, onNavigateToUserAgreement, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 11:
                ((Integer) changed).intValue();
                StartupContentKt.StartupContent((Function0) this.state, (Function0) this.value, (Function2) this.value$androidx$compose$foundation, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            // Reached by id 12 and by any other id not matched above, negatives included.
            default:
                BottomSheetDialogState dialogState = (BottomSheetDialogState) this.state;
                Function0 first = (Function0) this.value;
                Function0 second = (Function0) this.value$androidx$compose$foundation;
                ((Integer) changed).intValue();
                ShareBottomSheetKt.ShareBottomSheet(dialogState, first, second, (Composer) composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * General form for the cases that have no dedicated constructor. changed comes first and id
     * second, so swapping them selects a different branch.
     */
    public t_2(int changed, int id, Object state, Object value, Object value$androidx$compose$foundation) {
        this.id = id;
        this.state = state;
        this.value = value;
        this.value$androidx$compose$foundation = value$androidx$compose$foundation;
        this.$changed = changed;
    }

    /**
     * Always sets id 8: the item goes in state, the Function1 in value$androidx$compose$foundation
     * and the keyword in value, matching the reads in case 8.
     */
    public t_2(DramaListItem normalItem, Function1 function1, String queryKeyword, int changed) {
        this.id = 8;
        this.state = normalItem;
        this.value$androidx$compose$foundation = function1;
        this.value = queryKeyword;
        this.$changed = changed;
    }

    /**
     * Stores the String in value and keeps state as a plain Object, which fits the cases that read
     * value as a String (0, 7 and 9); the caller supplies id.
     */
    public t_2(String query, Object state, Function1 function1, int changed, int id) {
        this.id = id;
        this.value = query;
        this.state = state;
        this.value$androidx$compose$foundation = function1;
        this.$changed = changed;
    }
}
