/*
 * Function object that picks the address list out of a view model State.
 */
package lib.wordbit.games

private class StateListSelector : (EditBackgroundViewModel.State) -> List<String> {
    override fun invoke(state: EditBackgroundViewModel.State): List<String> {
        return state.list
    }
}
