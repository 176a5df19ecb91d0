package lib.wordbit.category

/**
 * The order the picked categories are studied in; toKey() is the word order it is stored as
 * ("planned", "mix", "alphabet", "random").
 */
enum class ViewType(val id: Int) {
    ORDER(0), TURNS(1), ALPHABET(2), RANDOM(3);

    fun toKey(): String = when (this) {
        ORDER -> "planned"
        TURNS -> "mix"
        ALPHABET -> "alphabet"
        RANDOM -> "random"
    }
}
