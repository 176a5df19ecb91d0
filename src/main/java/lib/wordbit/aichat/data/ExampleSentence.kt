/*
 * Pairs an Item3 with an example sentence, its pronunciation and meaning.
 */
package lib.wordbit.aichat.data

import lib.wordbit.data.data3.Item3

data class ExampleSentence(
    val item: Item3,
    val sentence: String,
    val sentenceSpan: String = "",
    val pronunciation: String,
    val mean: String,
)
