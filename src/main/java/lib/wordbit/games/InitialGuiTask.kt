package lib.wordbit.games

internal class InitialGuiTask {
    /**
     * It takes no input and changes no state.
     */
    fun run() {
        // Intentionally does nothing.
    }
}
