package app.splash.privacy

/**
 * The cold splash's steps: the privacy dialog on a first open, the SDK start, waiting for the SDK,
 * the splash ad, then the main screen.
 */
enum class PrivacyStep {
    FIRST_OPEN_DIALOG,
    SDK_INITIALIZING,
    WAIT_SDK_READY,
    SHOW_SPLASH_AD,
    TO_HOME,
}
