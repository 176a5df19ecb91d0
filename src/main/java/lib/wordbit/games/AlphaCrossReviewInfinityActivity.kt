package lib.wordbit.games

/**
 * (being written)
 */
class AlphaCrossReviewInfinityActivity : GameActivity() {
    override fun initGame() {
    }
}
