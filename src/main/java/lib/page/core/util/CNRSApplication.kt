package lib.page.core.util

/** Which app of the family this build is; screens pick accents and shapes by it. */
enum class CNRSApplication {
    Unspecified,
    Readbit,
    Whybit,
    C_NOTE_BLOCK,
}
