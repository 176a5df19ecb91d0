/*
 * Hands a list of strings to the view model's adapter through submitList.
 */
package lib.wordbit.games

private class AdapterListSubmitter(private val model: EditBackgroundViewModel) {
    fun submit(list: List<String>) {
        model.adapter.submitList(list)
    }
}
