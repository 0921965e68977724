/*
 * Dispatches a three-argument call to one of four targets chosen by variant: the about settings
 * column, the history body, the login body, or a camera helper. The four stored objects are
 * untyped, so each branch casts them to what its target needs. In the first three variants the
 * call arguments are padding, composer and flags, but in the last they are camera type, facing and
 * file. The general constructor accepts any variant, while the two typed constructors fix variants
 * 2 and 3.
 */
package app.about;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import app.update.UpdateState;

import com.selvovel.playlet.data.repository.AppRepository;
import com.selvovel.playlet.presentation.screen.login.LoginViewModel;

import io.github.vinceglb.filekit.FileKit;
import io.github.vinceglb.filekit.PlatformFile;
import io.github.vinceglb.filekit.dialogs.FileKitCameraFacing;
import io.github.vinceglb.filekit.dialogs.FileKitCameraType;
import io.github.vinceglb.filekit.dialogs.FileKitOpenCameraSettings;
import io.github.vinceglb.filekit.dialogs.compose.FileKitCompose_mobileKt;

import java.util.Set;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

import kotlinx.coroutines.CoroutineScope;

import app.history.HistoryScreenKt;

import pagination.KeyedPagingState;

import presentation.screen.login.LoginScreenKt;

/**
 * Composable内容构建器
 */
public final class ComposableLambda3 implements Function3 {
    public final int variant;
    public final Object primary;
    public final Object secondary;
    public final Object tertiary;
    public final Object quaternary;

    /**
     * Callers must store objects whose types match the casts of the chosen variant. A mismatch is
     * not caught here and only surfaces as a ClassCastException when invoke runs.
     */
    public ComposableLambda3(Object primary, Object secondary, Object tertiary, Object quaternary, int variant) {
        this.variant = variant;
        this.primary = primary;
        this.secondary = secondary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
    }

    @Override
    public final Object invoke(Object arg1, Object arg2, Object arg3) {
        // Any variant other than 0 to 2 reaches the camera branch. A general-constructor instance
        // built with variant 3 or higher must therefore hold FileKit, settings, scope and state in
        // primary, secondary, tertiary and quaternary.
        switch (this.variant) {
            case 0:
                return AboutScreenKt.settingsColumnContent(
                        (UpdateState) primary, (Function2) secondary,
                        (CoroutineScope) tertiary, (AppRepository) quaternary,
                        (PaddingValues) arg1, (Composer) arg2, (Integer) arg3);
            case 1:
                return HistoryScreenKt.bodyLambda(
                        (KeyedPagingState) primary, (Set) secondary,
                        (Function1) tertiary, (MutableState) quaternary,
                        (PaddingValues) arg1, (Composer) arg2, (Integer) arg3);
            // Fields are passed in the order primary, tertiary, quaternary, secondary, which
            // matches the parameter order of the constructor that fixes variant 2.
            case 2:
                return LoginScreenKt.loginScreenBody(
                        (Function0) primary, (State) tertiary,
                        (LoginViewModel) quaternary, (Function2) secondary,
                        (PaddingValues) arg1, (Composer) arg2, (Integer) arg3);
            // Arguments follow the parameter order of the variant-3 constructor: tertiary scope,
            // primary FileKit, secondary settings and quaternary state, then the three call
            // arguments.
            default:
                return FileKitCompose_mobileKt.b(
                        (CoroutineScope) tertiary, (FileKit) primary,
                        (FileKitOpenCameraSettings) secondary, (State) quaternary,
                        (FileKitCameraType) arg1, (FileKitCameraFacing) arg2,
                        (PlatformFile) arg3);
        }
    }

    public ComposableLambda3(Function0 primary, State tertiary, LoginViewModel quaternary, Function2 secondary) {
        this.variant = 2;
        this.primary = primary;
        this.tertiary = tertiary;
        this.quaternary = quaternary;
        this.secondary = secondary;
    }

    public ComposableLambda3(CoroutineScope tertiary, FileKit primary, FileKitOpenCameraSettings secondary, State quaternary) {
        this.variant = 3;
        this.tertiary = tertiary;
        this.primary = primary;
        this.secondary = secondary;
        this.quaternary = quaternary;
    }
}
