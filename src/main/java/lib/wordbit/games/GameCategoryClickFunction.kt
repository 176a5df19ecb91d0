/*
 * Wraps the view model's onClickGameCategory as a one-argument function object, so a category
 * click can be passed around as a callback.
 */
package lib.wordbit.games

import kotlin.jvm.internal.FunctionReferenceImpl

internal class GameCategoryClickFunction(
    receiver: lib.wordbit.games.CrosswordGamePauseViewModel
) : FunctionReferenceImpl(1, receiver, lib.wordbit.games.CrosswordGamePauseViewModel::class.java, "onClickGameCategory", "onClickGameCategory(Llib/wordbit/games/GameCategory;)V", 0), Function1<lib.wordbit.games.GameCategory, Any?> {
    /**
     * Forwards the category to onClickGameCategory on the view model given at construction.
     */
    override fun invoke(p1: lib.wordbit.games.GameCategory) {
        (this.receiver as lib.wordbit.games.CrosswordGamePauseViewModel).onClickGameCategory(p1)
    }
}
