package presentation.screen.login

/** Login page state: request in flight, agreement box ticked, login done (the page closes). */
data class LoginUiState(
    val loading: Boolean = false,
    val agreed: Boolean = false,
    val finished: Boolean = false,
)
