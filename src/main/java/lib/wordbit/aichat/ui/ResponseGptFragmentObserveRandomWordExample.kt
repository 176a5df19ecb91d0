/*
 * Hands the word examples to the word list adapter as its new list.
 */
package lib.wordbit.aichat.ui

import lib.wordbit.data.data3.Item3

suspend fun ResponseGptFragment.submitWordExamples(list: List<Item3>) {
    wordListAdapter.submitList(list)
}
