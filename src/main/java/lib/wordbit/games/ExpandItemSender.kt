/*
 * Posts an ExpandItem event with the state's current list and the index of url in it, which is -1
 * if absent.
 */
package lib.wordbit.games

internal class ExpandItemSender(
        private val model: EditBackgroundViewModel,
        private val url: String
) {
    suspend fun send() {
        val list = model._state.value.list
        model._event.send(EditBackgroundViewModel.Event.ExpandItem(list, list.indexOf(url)))
    }
}
