package lib.wordbit.games

/**
 * (being written)
 */
class AlphaCrossActivity : GameActivity() {
    override fun initGame() {
    }
}
