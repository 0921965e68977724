package theater

/** How the "继续观看" history tip shows: hidden, as a horizontal bar, or as a small vertical card. */
enum class DisplayMode { HIDDEN, HORIZONTAL, VERTICAL }
