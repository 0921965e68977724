/*
 * Five paging states; the grid disables pull-to-refresh during Loading and Error.
 */
package pagination

sealed class PagingState {
    object Idle : PagingState()

    object Loading : PagingState()

    object Success : PagingState()

    data class Error(val error: Exception) : PagingState()

    object Exhausted : PagingState()
}
