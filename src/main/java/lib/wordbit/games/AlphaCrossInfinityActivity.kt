package lib.wordbit.games

/**
 * Infinite word search (from the game menu and the news popup). Only the shell is here so far: the game config
 * loads through GameActivity; the board, stages and hints are not written yet.
 */
class AlphaCrossInfinityActivity : GameActivity() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    override fun initGame() {
    }
}
