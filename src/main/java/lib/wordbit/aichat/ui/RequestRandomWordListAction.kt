/*
 * Asks WordBitItemManager for three random items in the given item's category and emits them to
 * the view model's _randomWordList flow.
 */
package lib.wordbit.aichat.ui

import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.Item3

class RequestRandomWordListAction(private val viewModel: ResponseGptViewModel) {
    suspend operator fun invoke(item: Item3) {
        viewModel._randomWordList.emit(WordBitItemManager.getRandomItems(item.categoryId, 3))
    }
}
