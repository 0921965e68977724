/*
 * Animates the pager to the Favorite tab's page, using its ordinal.
 */
package app.ui.callbacks

import androidx.compose.foundation.pager.PagerState
import app.ui.components2.HomeTab

suspend fun scrollToFavorite(pagerState: PagerState) {
    pagerState.animateScrollToPage(HomeTab.Favorite.ordinal)
}
