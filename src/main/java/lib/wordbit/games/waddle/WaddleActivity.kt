package lib.wordbit.games.waddle

import lib.wordbit.games.GameActivity

/**
 * Waddle, the five-letter word guess (from the game menu). Only the shell is here so far: the
 * game config loads through GameActivity; the grid, keyboard and hints are not written yet.
 */
class WaddleActivity : GameActivity() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    override fun initGame() {
    }
}
