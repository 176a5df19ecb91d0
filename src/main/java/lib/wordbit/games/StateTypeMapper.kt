/*
 * Function object that returns the Type stored in a view model State.
 */
package lib.wordbit.games

private class StateTypeMapper : (EditBackgroundViewModel.State) -> EditBackgroundViewModel.Type {
    override fun invoke(state: EditBackgroundViewModel.State): EditBackgroundViewModel.Type {
        return state.type
    }
}
