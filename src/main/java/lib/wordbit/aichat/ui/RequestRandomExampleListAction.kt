/*
 * Builds a list of up to three example sentences for an item and emits it to the view model's
 * _randomSentence flow. Sentences parsed from the item come first, and any shortfall is filled
 * with other examples from the item's category.
 */
package lib.wordbit.aichat.ui

import lib.wordbit.aichat.data.ExampleSentence
import lib.wordbit.data.data3.Item3

class RequestRandomExampleListAction(private val viewModel: ResponseGptViewModel) {
    suspend operator fun invoke(item: Item3) {
        val exampleList = viewModel.parseExampleSentence(item).toMutableList()
        if (exampleList.size < 3) {
            // top up with other examples of the same category, skipping sentences already present
            val categoryId = item.categoryId
            // With one parsed sentence, count is 2. Found sentences whose text matches one already
            // in the list are filtered out, and take keeps at most two of the rest.
            val count = 3 - exampleList.size
            val otherSentenceExamples =
                viewModel.getOtherRandomSentenceExamples(
                    categoryId,
                    item,
                    count,
                    20
                ).filter { found -> exampleList.none { found.sentence == it.sentence } }
            exampleList.addAll(otherSentenceExamples.take(count))
        }
        viewModel._randomSentence.emit(exampleList)
    }
}
