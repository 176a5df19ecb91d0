package lib.wordbit.games.waddle

import lib.wordbit.games.GameActivity

/**
 * (being written)
 */
class WaddleActivity : GameActivity() {
    override fun initGame() {
    }
}
