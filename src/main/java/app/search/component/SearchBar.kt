package app.search.component

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.unit.dp
import app.drawable.IconRegistry
import app.ui.components2.InputTextField
import org.jetbrains.compose.resources.painterResource
import theme.AppTheme

/** Back, the query field (placeholder shown while empty) and 搜索; the keyboard's search key searches too. */
@Composable
fun SearchBar(
    input: TextFieldValue,
    placeholder: String,
    onValueChange: (TextFieldValue) -> Unit,
    onBack: () -> Unit,
    onSearch: () -> Unit,
) {
    Row(
        modifier = Modifier.fillMaxWidth().statusBarsPadding().height(50.dp).padding(horizontal = 12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Icon(
            painter = painterResource(IconRegistry.backArrow),
            contentDescription = "返回",
            modifier = Modifier.size(24.dp).clickable(onClick = onBack),
            tint = AppTheme.colors.textPrimary
        )
        InputTextField(
            value = input,
            onValueChange = onValueChange,
            modifier = Modifier.weight(1f),
            placeholder = { Text(placeholder, color = AppTheme.colors.hint) },
            keyboardOptions = KeyboardOptions(imeAction = ImeAction.Search),
            keyboardActions = KeyboardActions(onSearch = { onSearch() })
        )
        Text("搜索", color = AppTheme.colors.primary, modifier = Modifier.clickable(onClick = onSearch))
    }
}
