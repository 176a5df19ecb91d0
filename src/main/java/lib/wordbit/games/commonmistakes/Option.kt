package lib.wordbit.games.commonmistakes

/**
 * The two answer buttons of common mistakes: the owl's (left) and the penguin's (right), each
 * marking the word in question in its own colour.
 */
enum class Option(private val color: String) {
    Owl("#8E89E0"),
    Penguin("#3FA9D6");

    fun getColor(): String = color
}
