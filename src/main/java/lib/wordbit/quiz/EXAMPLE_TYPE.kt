package lib.wordbit.quiz

/**
 * How an example sentence is asked in the example game: written out, as its meaning, or spoken.
 */
enum class EXAMPLE_TYPE {
    TYPE_NORMAL,
    TYPE_MEAN,
    TYPE_VOICE
}
