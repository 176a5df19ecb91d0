package lib.wordbit.games

/**
 * Adapts the view model's click method to a plain function value.
 */
private class GameCategoryClickHandler(private val receiver: GameSettingsViewModel) :
    (GameCategory) -> Unit {
    override fun invoke(category: GameCategory) {
        receiver.onClickGameCategory(category)
    }
}
