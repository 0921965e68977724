package app.detail

/**
 * Wraps the failure as an SdkState or LoadState so the UI state can carry it alongside other states.
 */
data class ErrorState(val exception: Exception) : SdkState, LoadState {
    override fun toString(): String = "Error(exception=$exception)"
}
