/*
 * Builds the search screen: a background image under a transparent Scaffold whose top bar holds
 * the search box and whose body shows either the history and hot-word lists or paged results, plus
 * a dialog to confirm clearing history. All parts read one collected state from a Koin-provided
 * SearchViewModel and send events back through SearchAction and SearchInputCallback objects chosen
 * by index. A back press while results show clears the search, and only otherwise calls onBack.
 */
package search

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.activity.compose.BackHandler
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale

import app.drawable.IconRegistry
import app.dialog.AppAlertDialog
import app.search.component.SearchBar
import app.search.component.SearchContent
import app.search.component.SearchResultContent
import theme.AppTheme

import com.selvovel.playlet.presentation.screen.detail.DramaDetailParam
import com.selvovel.playlet.presentation.screen.search.SearchViewModel

import org.jetbrains.compose.resources.painterResource
import org.koin.compose.viewmodel.koinViewModel

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun SearchScreen(
    placeholder: String,
    onBack: () -> Unit,
    onToDetail: (DramaDetailParam) -> Unit
) {
    val viewModel = koinViewModel<SearchViewModel>()
    val state = viewModel.state.collectAsState()

    // The top bar's back button uses this same lambda, so it acts like system back: with results
    // shown it clears the search and stays on the screen, otherwise it hands control to onBack.
    val onBackAction = {
        if (state.value.isShowResult) {
            viewModel.clearSearch()
        } else {
            onBack()
        }
    }

    // System back is intercepted only while results show; when disabled, the press goes to the
    // next handler rather than to onBackAction.
    BackHandler(
        enabled = state.value.isShowResult,
        onBack = onBackAction
    )

    val inputText = state.value.inputWord.text

    // Keyed on the input text, so it runs again on every text change; deleting all text while
    // results show returns to the history view without a new search.
    LaunchedEffect(inputText) {
        if (state.value.inputWord.text.isEmpty() && state.value.isShowResult) {
            viewModel.clearSearch()
        }
    }

    // Box draws children in order, so the image sits underneath and the transparent Scaffold and
    // the dialog appear on top of it.
    Box(
        modifier = Modifier.background(AppTheme.colors.background),
        contentAlignment = Alignment.TopStart
    ) {
        Image(
            painter = painterResource(IconRegistry.searchBackground),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth(),
            contentScale = ContentScale.Crop,
        )
        Scaffold(
            topBar = {
                searchBarContent(
                    placeholder = placeholder,
                    viewModel = viewModel,
                    onBack = onBackAction,
                    state = state
                )
            },
            containerColor = Color.Transparent,
        ) { padding ->
            scaffoldContent(
                viewModel = viewModel,
                onToDetail = onToDetail,
                state = state,
                padding = padding
            )
        }
        AppAlertDialog(
            visible = state.value.isShowClearDialog,
            title = "确认清除搜索记录吗？",
            message = "清除后此前搜索记录都会消失哦～",
            onConfirm = SearchAction(viewModel, 2)::invoke,
            onDismiss = SearchAction(viewModel, 3)::invoke
        )
    }
}

@Composable
private fun searchBarContent(
    placeholder: String,
    viewModel: SearchViewModel,
    onBack: () -> Unit,
    state: State<SearchUiState>,
) {
    // Each keystroke passes a TextFieldValue to index 2 of SearchInputCallback, which copies it
    // into inputWord in the view model state.
    SearchBar(
        input = state.value.inputWord,
        placeholder = placeholder,
        onValueChange = SearchInputCallback(viewModel, 2)::invoke,
        onBack = onBack,
        onSearch = {
            // An empty input searches for the placeholder text instead.
            viewModel.search(state.value.inputWord.text.ifEmpty { placeholder })
        },
    )
}

@Composable
private fun scaffoldContent(
    viewModel: SearchViewModel,
    onToDetail: (DramaDetailParam) -> Unit,
    state: State<SearchUiState>,
    padding: PaddingValues,
) {
    // Only the Scaffold's top padding is applied, so the content can extend under any bottom
    // inset.
    Box(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = padding.calculateTopPadding()),
        contentAlignment = Alignment.TopStart
    ) {
        if (state.value.isShowResult) {
            // onClick builds a DramaDetailParam from the clicked item's id and thirdId.
            SearchResultContent(
                word = state.value.searchWord,
                pagingState = viewModel.resultPager,
                onClick = { onToDetail(DramaDetailParam(it.id, it.thirdId)) }
            )
        } else {
            SearchContent(
                historyList = state.value.historyList,
                hotSearchList = state.value.hotSearchList,
                onClearHistory = SearchAction(viewModel, 0)::invoke,
                onClickHistory = SearchInputCallback(viewModel, 0)::invoke,
                onChangeHotSearch = SearchAction(viewModel, 1)::invoke,
                onClickHotSearch = SearchInputCallback(viewModel, 1)::invoke
            )
        }
    }
}
