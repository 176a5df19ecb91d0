package lib.wordbit.games

internal class LevelCountCollector {
    /**
     * Any value, including zero or a negative number, is accepted unchecked.
     */
    fun collect(value: Int) {
        // Values are consumed without further action.
    }
}
