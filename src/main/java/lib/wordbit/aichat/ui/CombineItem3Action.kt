/*
 * Pairs an optional item with an optional example sentence unchanged, so either side of the result
 * may be null.
 */
package lib.wordbit.aichat.ui

import lib.wordbit.aichat.data.ExampleSentence
import lib.wordbit.data.data3.Item3

class CombineItem3Action {
    suspend operator fun invoke(item: Item3?, sentenceExample: ExampleSentence?): Pair<Item3?, ExampleSentence?> {
        return item to sentenceExample
    }
}
