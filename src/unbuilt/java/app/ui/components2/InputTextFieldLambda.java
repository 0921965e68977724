/*
 * Captures every argument of one InputTextField_Eb34sek call so that call can be replayed with a
 * new Composer. One class serves two overloads: the mode chosen at construction decides whether
 * the stored value is cast to TextFieldValue or to String, and so which overload runs. Both
 * branches rebuild the two changed-flag words the same way and return Unit.
 */
package app.ui.components2;

import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.text.KeyboardActions;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class InputTextFieldLambda implements Function2 {
    // 0: value is a TextFieldValue, otherwise a String
    public final int mode;

    /**
     * Typed Object because it holds either kind of value; if its type doesn't match mode, the cast
     * in invoke throws ClassCastException.
     */
    public final Object value;

    public final Function1 onValueChange;

    public final Modifier modifier;

    public final TextStyle textStyle;

    public final VisualTransformation visualTransformation;

    public final boolean enabled;

    public final boolean singleLine;

    public final int maxLines;

    public final int minLines;

    public final Shape shape;

    /**
     * Composable slots, each a Function2 over a Composer and flags, forwarded by reference.
     */
    public final Function2 leadingContent;

    public final Function2 trailingContent;

    public final Function2 supportingContent;

    /**
     * Colors are kept as packed long values and forwarded without change.
     */
    public final long containerColor;

    public final long contentColor;

    public final PaddingValues contentPadding;

    public final KeyboardOptions keyboardOptions;

    public final KeyboardActions keyboardActions;

    /**
     * First changed-flag word of the earlier call; on replay only this word gets bit 0 set.
     */
    public final int changedFlags;

    /**
     * Holds the flags for the arguments beyond the first word; it goes through updateChangedFlags
     * with no bit added.
     */
    public final int changedFlags2;

    /**
     * Mask of defaulted arguments, forwarded unchanged.
     */
    public final int forceFlags;

    /**
     * mode comes last; the caller picks the overload here, and any value other than 0 selects the
     * String branch.
     */
    public InputTextFieldLambda(final Object value, final Function1 onValueChange, final Modifier modifier, final TextStyle textStyle, final VisualTransformation visualTransformation, final boolean enabled, final boolean singleLine, final int maxLines, final int minLines, final Shape shape, final Function2 leadingContent, final Function2 trailingContent, final Function2 supportingContent, final long containerColor, final long contentColor, final PaddingValues contentPadding, final KeyboardOptions keyboardOptions, final KeyboardActions keyboardActions, final int changedFlags, final int changedFlags2, final int forceFlags, final int mode) {
        this.mode = mode;
        this.value = value;
        this.onValueChange = onValueChange;
        this.modifier = modifier;
        this.textStyle = textStyle;
        this.visualTransformation = visualTransformation;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.maxLines = maxLines;
        this.minLines = minLines;
        this.shape = shape;
        this.leadingContent = leadingContent;
        this.trailingContent = trailingContent;
        this.supportingContent = supportingContent;
        this.containerColor = containerColor;
        this.contentColor = contentColor;
        this.contentPadding = contentPadding;
        this.keyboardOptions = keyboardOptions;
        this.keyboardActions = keyboardActions;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.forceFlags = forceFlags;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        // In both branches p1 must be a Composer and p2 an Integer; the Integer is only unboxed.
        switch (this.mode) {
            case 0: {
                final TextFieldValue textFieldValue = (TextFieldValue) this.value;
                final Composer $composer = (Composer) p1;
                ((Integer) p2).intValue();
                // Bit 0 is set on the first word before updateChangedFlags, as the other replay
                // closures here do.
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                TextComponentsKt.InputTextField_Eb34sek(textFieldValue, this.onValueChange, this.modifier, this.textStyle, this.visualTransformation, this.enabled, this.singleLine, this.maxLines, this.minLines, this.shape, this.leadingContent, this.trailingContent, this.supportingContent, this.containerColor, this.contentColor, this.contentPadding, this.keyboardOptions, this.keyboardActions, $composer, $changed, $changed2, this.forceFlags);
                return Unit.INSTANCE;
            }
            // Any non-zero mode lands here; apart from the String cast, it matches the
            // TextFieldValue branch argument for argument.
            default: {
                final String s = (String) this.value;
                final Composer composer = (Composer) p1;
                ((Integer) p2).intValue();
                final int $changed = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
                final int $changed2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);
                final int $changed3 = $changed;
                final int $changed4 = $changed2;
                TextComponentsKt.InputTextField_Eb34sek(s, this.onValueChange, this.modifier, this.textStyle, this.visualTransformation, this.enabled, this.singleLine, this.maxLines, this.minLines, this.shape, this.leadingContent, this.trailingContent, this.supportingContent, this.containerColor, this.contentColor, this.contentPadding, this.keyboardOptions, this.keyboardActions, composer, $changed3, $changed4, this.forceFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
