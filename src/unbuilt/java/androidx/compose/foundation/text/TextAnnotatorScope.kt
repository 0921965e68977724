/*
 * Holds an AnnotatedString and rebuilds styledText from the untouched initialText. Because every
 * replaceStyle call starts from initialText, a second call discards the change made by the first.
 */
package androidx.compose.foundation.text

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.LinkAnnotation
import androidx.compose.ui.text.SpanStyle

internal class TextAnnotatorScope(private val initialText: AnnotatedString) {

    var styledText: AnnotatedString = initialText

    // Replaces the span style that directly follows the given link annotation and covers the same range
    fun replaceStyle(linkRange: AnnotatedString.Range<LinkAnnotation>, newStyle: SpanStyle?) {
        // reached is true only for the annotation directly after one equal to linkRange. So for
        // [link 2..5, style 2..5] the style is replaced, but for [link, other, style] it is not. A
        // null newStyle puts an empty SpanStyle in its place.
        var reached = false
        styledText = initialText.mapAnnotations { subRange ->
            val result =  if (reached && subRange.item is SpanStyle && subRange.start == linkRange.start && subRange.end == linkRange.end) {
                AnnotatedString.Range(newStyle ?: SpanStyle(), subRange.start, subRange.end)
            } else subRange
            reached = linkRange == subRange
            result
        }
    }

}
