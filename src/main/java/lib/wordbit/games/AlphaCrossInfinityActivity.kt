package lib.wordbit.games

/**
 * (being written)
 */
class AlphaCrossInfinityActivity : GameActivity() {
    override fun initGame() {
    }
}
