/*
 * Wraps the fragment's example-word handler as a plain (Item3) -> Unit function, so each call goes
 * straight to setOnExampleWordClickListener.
 */
package lib.wordbit.aichat.ui

import lib.wordbit.data.data3.Item3

internal class ExampleWordClickHandler(
    private val fragment: ResponseGptFragment
) : Function1<Item3, Unit> {
    override operator fun invoke(value: Item3) = fragment.setOnExampleWordClickListener(value)
}
