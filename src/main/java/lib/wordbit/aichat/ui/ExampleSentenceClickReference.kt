/*
 * Adapts the fragment's example-sentence click handler into an (ExampleSentence) -> Unit value,
 * passing each clicked sentence unchanged.
 */
package lib.wordbit.aichat.ui

import lib.wordbit.aichat.data.ExampleSentence

internal class ExampleSentenceClickReference(private val fragment: ResponseGptFragment):(ExampleSentence) -> Unit {
    override fun invoke(p1: ExampleSentence) {
        fragment.setOnExampleSentenceClickListener(p1)
    }
}
