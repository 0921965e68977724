/*
 * A two-argument Compose callback that stores every parameter of a text composable, so it can run
 * again given only a composer. Kind 0 renders through styledText and any other kind through
 * coloredText. Both receive the text, the query, the style, two colors, a line limit, and the
 * stored changed and defaults values.
 */
package app.search.component;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.text.TextStyle;

import kotlin.jvm.functions.Function2;

/**
 * 两参数入口 Lambda 类。
 */
public final class TextContentLambda implements Function2 {

    public final int kind;
    public final TextStyle style;
    public final long color;
    public final long highlightColor;
    public final int maxLines;
    public final int changed;
    public final String text;
    public final String query;
    public final int defaults;

    public TextContentLambda(String text, String query, TextStyle style, long color, long highlightColor, int maxLines, int changed, int defaults, int kind) {
        this.kind = kind;
        this.text = text;
        this.query = query;
        this.style = style;
        this.color = color;
        this.highlightColor = highlightColor;
        this.maxLines = maxLines;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // Only the first argument is used. The second is ignored, and the stored changed value is
        // passed instead.
        Composer composer = (Composer) obj;
        switch (kind) {
            case 0:
                return TextContentKt.styledText(text, query, style, color, highlightColor, maxLines, composer, changed, defaults);
            default:
                return TextContentKt.coloredText(text, query, style, color, highlightColor, maxLines, composer, changed, defaults);
        }
    }
}
