package lib.page.core.unlock

/** How the lock screen is dismissed: by sliding or by a tap. */
enum class UnlockUiMode {
    SLIDE,
    TAP,
}
