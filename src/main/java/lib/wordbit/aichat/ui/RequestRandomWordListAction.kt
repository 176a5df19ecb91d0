package lib.wordbit.aichat.ui

import lib.wordbit.data.WordBitItemManger
import lib.wordbit.data.data3.Item3

class RequestRandomWordListAction(private val viewModel: ResponseGptViewModel) {
    suspend operator fun invoke(item: Item3) {
        // Asks for 3 random words from the given item's category.
        viewModel._randomWordList.emit(WordBitItemManger.getRandomItems(item.categoryId, 3))
    }
}
