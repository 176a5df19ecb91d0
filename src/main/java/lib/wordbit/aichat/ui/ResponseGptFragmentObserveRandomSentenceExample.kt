/*
 * Hands the sentence examples to the sentence adapter as its new list.
 */
package lib.wordbit.aichat.ui

import lib.wordbit.aichat.data.ExampleSentence

suspend fun ResponseGptFragment.submitSentenceExamples(list: List<ExampleSentence>) {
    sentenceAdapter.submitList(list)
}
