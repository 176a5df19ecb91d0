package lib.wordbit.games

/**
 * Time attack word search (reached from the game menu, the leaderboard and the new-season
 * banners). Only the shell is here so far: the game config loads through GameActivity; the board,
 * timer and hints are not written yet.
 */
class AlphaCrossActivity : GameActivity() {

    /** The difficulty chosen in the tutorial and the pause menu (stored as "CROSS_DIFF"). */
    enum class Difficulty { EASY, NORMAL, HARD }

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        initConfig()
    }

    override fun initGame() {
    }
}
