/*
 * Wraps the view model as a plain function that forwards category clicks.
 */
package lib.wordbit.games

internal class GameCategoryClickHandler(private val receiver: GameSettingsViewModel) :
    (GameCategory) -> Unit {
    override fun invoke(category: GameCategory) {
        receiver.onClickGameCategory(category)
    }
}
