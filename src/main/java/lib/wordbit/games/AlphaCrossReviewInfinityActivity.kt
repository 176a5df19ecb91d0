package lib.wordbit.games

/**
 * The review stage of infinite word search (every fifth stage). Only the shell is here so far: the game config
 * loads through GameActivity; the board, stages and hints are not written yet.
 */
class AlphaCrossReviewInfinityActivity : GameActivity() {

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    override fun initGame() {
    }
}
