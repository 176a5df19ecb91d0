package lib.wordbit.aichatbot.ui.components

/** The kind of note under a chat line, told by the label ([tag]) the reply starts it with. */
enum class InfoState(val keyword: String) {
    None(""), Correction("Correction"), History("History"), Tip("Tip");

    val tag: String get() = "$keyword:"
}
