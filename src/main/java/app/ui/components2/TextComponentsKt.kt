/*
 * Composables for text display and text input. ClickableAnnotatedText finds every literal
 * occurrence of the given substrings and builds an annotated string that styles and tags each one.
 * It stores the text layout from each pass in remembered state, and its tap handler uses that
 * layout to turn a tap position into a character offset, then reports the tag found there. The two
 * InputTextField overloads wrap BasicTextField in a Material decoration box with cursor and
 * selection colors taken from contentColor and no indicator line; only the TextFieldValue overload
 * requests focus by itself.
 */
package app.ui.components2

import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.selection.TextSelectionColors
import androidx.compose.foundation.text.selection.LocalTextSelectionColors
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import theme.AppTheme

/**
 * 可部分点击的文本
 * @param text 原始文本
 * @param clickableTextList 需要点击的文本子项
 * @param onClickTagList 点击后的标识
 * @param onSegmentClick 点击回调 传出点击的标识
 * @param style 文本的样式 **必须包含color**
 * @param color 可点击文本的颜色
 * @param underline 文本是否需要下划线
 */
@Composable
fun ClickableAnnotatedText(
    modifier : Modifier = Modifier,
    text: String,
    clickableTextList: List<String>,
    onClickTagList:List<String>,
    style : TextStyle = TextStyle.Default,
    color : Color = AppTheme.colors.primary,
    underline: Boolean = false,
    onSegmentClick: (String) -> Unit
){
    // The two lists are paired by index, so entry i of clickableTextList reports
    // onClickTagList[i]. A size mismatch throws during composition rather than being skipped.
    if(clickableTextList.size != onClickTagList.size)
        throw IllegalArgumentException("clickableTextList 和 onClickTagList 长度必须一致")
    // Holds one match: its inclusive character range in text, the matched substring, and the tag
    // to report when it is tapped.
    data class SegmentRange(
        val range: IntRange,
        val text: String,
        val tag: String
    )
    val segments = mutableListOf<SegmentRange>()
    clickableTextList.forEachIndexed { i, k ->
        val onClickTag = onClickTagList[i]
        // Escaping makes the substring match literally, so characters such as "." or "(" match
        // only themselves. findAll returns every non-overlapping occurrence; for example, "a.b" in
        // "a.b a.b" gives ranges 0..2 and 4..6, both tagged with the same tag.
        Regex(Regex.escape(k))
            .findAll(text).forEach {
                segments.add(SegmentRange(it.range, k, onClickTag))
            }
    }
    // Matches are gathered list entry by list entry, so they must be sorted by start position
    // before the builder below can walk the text from left to right.
    val sortedSegments = segments.sortedBy { it. range.first }
    val annotatedString = buildAnnotatedString {
        // currentIndex marks the first character of text not yet appended.
        var currentIndex = 0
        for(segment in sortedSegments){
            // Plain text is appended only when there is a gap between the current position and the
            // next match. Adjacent matches need no filler.
            if(segment.range.first > currentIndex)
                append(text.substring(currentIndex, segment.range.first))
            // The annotation spans exactly the characters appended before pop(), so an offset
            // inside the match returns this tag under the "CLICK" key.
            pushStringAnnotation(tag = "CLICK", annotation = segment.tag)
            withStyle(
                SpanStyle(
                    color = color,
                    textDecoration = if (underline) TextDecoration.Underline else null
                )
            ){
                append(segment.text)
            }
            pop()
            // Ranges are inclusive, so the next unprocessed character is last + 1. For example, a
            // match at 4..6 moves currentIndex to 7.
            currentIndex = segment.range.last + 1
        }
        // Appends whatever follows the last match. If nothing matched, the whole text is appended
        // here once.
        if(currentIndex < text.length)
            append(text.substring(currentIndex))
    }
    // Stays null until the first layout pass, so a tap that arrives before the text has been laid
    // out is ignored.
    var textLayoutResult by remember { mutableStateOf<TextLayoutResult?>(null) }

    Box(
        modifier = modifier
            .pointerInput(annotatedString, onSegmentClick) {
                // pointerInput restarts when the annotatedString or callback changes, so taps
                // always see the current text, lists and callback; the layout result is read
                // through state and stays current.
                detectTapGestures { position ->
                    textLayoutResult?.let { layoutResult ->
                        // 将点击位置换算为文本偏移，再查找该处的点击标识
                        val offset = layoutResult.getOffsetForPosition(position)
                        // Queries a zero-width range at the tapped offset, which returns only
                        // annotations covering that character. A tap on plain text finds none and
                        // fires no callback, and if several annotations were present only the
                        // first is used.
                        annotatedString.getStringAnnotations("CLICK", offset, offset)
                            .firstOrNull()?.let {
                                onSegmentClick(it.item)
                            }
                    }
                }
            },
        contentAlignment = Alignment.TopStart
    ){
        // Each layout pass writes its result into state, which keeps the tap handler's offset
        // mapping in step with the current text and size. The span color for matches takes
        // precedence over the color in style.
        Text(text = annotatedString, onTextLayout = { textLayoutResult = it }, style = style)
    }
}

/**
 * 输入框
 * @param value 值 文本
 * @param onValueChange 文本修改 文本修改时调用
 * @param visualTransformation 视觉转换
 * @param singleLine 是否单行显示 否 则大于一行时会退换行
 * @param enabled 是否启用
 * @param maxLines 最大行
 * @param minLines 最小行
 * @param shape 文本输入框 背景 形状
 * @param trailingContent 尾部内容
 * @param leadingContent 头部内容
 * @param placeholder 占位内容
 * @param contentColor 光标及选中文本颜色
 * @param backgroundColor 背景颜色
 * @param contentPadding 内容的内边距
 */
@Composable
fun InputTextField(
    value : TextFieldValue,
    onValueChange : (TextFieldValue) -> Unit,
    modifier : Modifier = Modifier,
    style: TextStyle = AppTheme.typography.bodyLarge,
    visualTransformation : VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    shape: Shape = TextFieldDefaults.shape,
    trailingContent : @Composable (() -> Unit)? = null,
    leadingContent : @Composable (() -> Unit)? = null,
    placeholder : @Composable (() -> Unit)? = null,
    contentColor: Color = AppTheme.colors.primary,
    backgroundColor: Color = Color.Transparent,
    contentPadding : PaddingValues = PaddingValues(15.dp, vertical = 0.dp),
    keyboardOptions : KeyboardOptions = KeyboardOptions.Default,
    keyboardActions : KeyboardActions = KeyboardActions.Default
) {
    // The same source goes to both BasicTextField and DecorationBox, so the decoration sees the
    // field's real focus and press state.
    val interactionSource = remember { MutableInteractionSource() }
    // This requester is attached through the modifier below. requestFocus only works once that
    // modifier has reached the layout.
    val focusRequester = remember { FocusRequester() }

    // Keyed on Unit, this runs once each time the field enters composition. It waits 300 ms and
    // then takes focus, so the field grabs focus whenever it appears and recompositions do not
    // repeat it.
    LaunchedEffect(Unit) {
        delay(300)
        focusRequester.requestFocus()
    }

    // Handles use contentColor and the selection highlight uses the same color at half alpha. Both
    // are rebuilt from contentColor on every recomposition, so a color change takes effect
    // immediately.
    val customSelectionColors = TextSelectionColors(
        handleColor = contentColor, // 选择手柄颜色
        backgroundColor = contentColor.copy(alpha = 0.5f) // 选中背景色
    )

    // The provider applies these selection colors to this field alone and does not change the
    // color for other text.
    CompositionLocalProvider(LocalTextSelectionColors provides customSelectionColors){
        Surface { }
        // DecorationBox receives value.text so it can tell when the field is empty and show the
        // placeholder. The container has one color for both focus states, and both indicators are
        // transparent, so no underline is ever drawn.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier.focusRequester(focusRequester),
            enabled = enabled,
            readOnly = false,
            textStyle = style,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(contentColor),
            decorationBox = {
                TextFieldDefaults.DecorationBox(
                    value = value.text,
                    innerTextField = it,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = false,
                    placeholder = placeholder,
                    leadingIcon = leadingContent,
                    trailingIcon = trailingContent,
                    shape = shape,
                    contentPadding = contentPadding,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = backgroundColor,
                        unfocusedContainerColor = backgroundColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }
        )
    }
}

/**
 * Same field for plain String state. It differs from the TextFieldValue version in two ways: it
 * has no focus requester or delayed auto-focus, and its default style is bodyMedium instead of
 * bodyLarge. The caller cannot control cursor or selection position, because only the text is
 * passed in and out.
 */
@Composable
fun InputTextField(
    value : String,
    onValueChange : (String) -> Unit,
    modifier : Modifier = Modifier,
    style: TextStyle = AppTheme.typography.bodyMedium,
    visualTransformation : VisualTransformation = VisualTransformation.None,
    enabled: Boolean = true,
    singleLine: Boolean = true,
    maxLines: Int = if (singleLine) 1 else Int.MAX_VALUE,
    minLines: Int = 1,
    shape: Shape = TextFieldDefaults.shape,
    trailingContent : @Composable (() -> Unit)? = null,
    leadingContent : @Composable (() -> Unit)? = null,
    placeholder : @Composable (() -> Unit)? = null,
    contentColor: Color = AppTheme.colors.primary,
    backgroundColor: Color = Color.Transparent,
    contentPadding : PaddingValues = PaddingValues(15.dp, vertical = 0.dp),
    keyboardOptions : KeyboardOptions = KeyboardOptions.Default,
    keyboardActions : KeyboardActions = KeyboardActions.Default
) {
    // This is shared with the decoration box, as in the other overload, so focus-dependent
    // decoration follows the real field state.
    val interactionSource = remember { MutableInteractionSource() }

    val customSelectionColors = TextSelectionColors(
        handleColor = contentColor, // 选择手柄颜色
        backgroundColor = contentColor.copy(alpha = 0.5f) // 选中背景色
    )

    CompositionLocalProvider(LocalTextSelectionColors provides customSelectionColors){
        // The caller's modifier is passed through unchanged, with no focus requester added, so
        // focus happens only through user interaction or the caller's own modifier.
        BasicTextField(
            value = value,
            onValueChange = onValueChange,
            modifier = modifier,
            enabled = enabled,
            readOnly = false,
            textStyle = style,
            keyboardOptions = keyboardOptions,
            keyboardActions = keyboardActions,
            singleLine = singleLine,
            maxLines = maxLines,
            minLines = minLines,
            visualTransformation = visualTransformation,
            interactionSource = interactionSource,
            cursorBrush = SolidColor(contentColor),
            decorationBox = {
                TextFieldDefaults.DecorationBox(
                    value = value,
                    innerTextField = it,
                    enabled = enabled,
                    singleLine = singleLine,
                    visualTransformation = visualTransformation,
                    interactionSource = interactionSource,
                    isError = false,
                    placeholder = placeholder,
                    leadingIcon = leadingContent,
                    trailingIcon = trailingContent,
                    shape = shape,
                    contentPadding = contentPadding,
                    colors = TextFieldDefaults.colors(
                        focusedContainerColor = backgroundColor,
                        unfocusedContainerColor = backgroundColor,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent
                    )
                )
            }
        )
    }
}
