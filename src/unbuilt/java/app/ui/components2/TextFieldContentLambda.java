/*
 * Wraps the settings for one of two decorateTextField overloads as a three-argument function that
 * takes a content Function2, a Composer and an int of changed flags. Each constructor fixes the
 * mode, and with it whether the stored value is a TextFieldValue or a String, so invoke always
 * calls the overload that matches the stored value. Unlike the replay closures beside it, it
 * returns whatever decorateTextField returns rather than Unit.
 */
package app.ui.components2;

import androidx.compose.foundation.interaction.MutableInteractionSource;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.text.input.TextFieldValue;
import androidx.compose.ui.text.input.VisualTransformation;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class TextFieldContentLambda implements Function3 {
    // 0: value is a TextFieldValue, 1: value is a String
    public final int mode;

    /**
     * Packed color value, forwarded in both modes.
     */
    public final long color;

    /**
     * Typed Object because it holds either kind of value; only the constructors write it, so it
     * always matches mode.
     */
    public final Object value;

    public final boolean enabled;

    public final boolean singleLine;

    public final VisualTransformation visualTransformation;

    public final MutableInteractionSource interactionSource;

    public final Function2 labelContent;

    public final Function2 placeholderContent;

    public final Function2 trailingContent;

    public final Shape shape;

    public final PaddingValues contentPadding;

    /**
     * Sets mode 0 and takes the value first and the color second, the order the TextFieldValue
     * overload of decorateTextField expects.
     */
    public TextFieldContentLambda(final TextFieldValue textFieldValue, final long color, final boolean enabled, final boolean singleLine, final VisualTransformation visualTransformation, final MutableInteractionSource interactionSource, final Function2 labelContent, final Function2 placeholderContent, final Function2 trailingContent, final Shape shape, final PaddingValues contentPadding) {
        this.mode = 0;
        this.value = textFieldValue;
        this.color = color;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.labelContent = labelContent;
        this.placeholderContent = placeholderContent;
        this.trailingContent = trailingContent;
        this.shape = shape;
        this.contentPadding = contentPadding;
    }

    /**
     * Sets mode 1 and takes the color before the String, matching the argument order of the String
     * overload.
     */
    public TextFieldContentLambda(final long color, final String contentDescription, final boolean enabled, final boolean singleLine, final VisualTransformation visualTransformation, final MutableInteractionSource interactionSource, final Function2 labelContent, final Function2 placeholderContent, final Function2 trailingContent, final Shape shape, final PaddingValues contentPadding) {
        this.mode = 1;
        this.color = color;
        this.value = contentDescription;
        this.enabled = enabled;
        this.singleLine = singleLine;
        this.visualTransformation = visualTransformation;
        this.interactionSource = interactionSource;
        this.labelContent = labelContent;
        this.placeholderContent = placeholderContent;
        this.trailingContent = trailingContent;
        this.shape = shape;
        this.contentPadding = contentPadding;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2, final Object p3) {
        switch (this.mode) {
            // Listed first but reached for mode 0, the only value besides 1 that the constructors
            // produce.
            default: {
                final TextFieldValue textFieldValue = (TextFieldValue) this.value;
                // p1 is forwarded as the content argument and p2 must be a Composer; the int cast
                // unboxes p3 from an Integer, so a null or non-Integer p3 throws.
                final Function2 function2 = (Function2) p1;
                final Composer $composer = (Composer) p2;
                final int changedFlags = (int) p3;
                return TextComponentsKt.decorateTextField(textFieldValue, this.color, this.enabled, this.singleLine, this.visualTransformation, this.interactionSource, this.labelContent, this.placeholderContent, this.trailingContent, this.shape, this.contentPadding, (Function2) function2, $composer, changedFlags);
            }
            case 1: {
                final String s = (String) this.value;
                final Function2 function2 = (Function2) p1;
                final Composer composer = (Composer) p2;
                final int changedFlags = (int) p3;
                return TextComponentsKt.decorateTextField(this.color, s, this.enabled, this.singleLine, this.visualTransformation, this.interactionSource, this.labelContent, this.placeholderContent, this.trailingContent, this.shape, this.contentPadding, (Function2) function2, composer, changedFlags);
            }
        }
    }
}
