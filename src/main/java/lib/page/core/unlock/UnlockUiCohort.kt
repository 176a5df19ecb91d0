package lib.page.core.unlock

/** Which group an install belongs to for the unlock UI: stored "new", "legacy" or not yet decided. */
enum class UnlockUiCohort {
    NEW,
    EXISTING,
    UNDECIDED,
}
