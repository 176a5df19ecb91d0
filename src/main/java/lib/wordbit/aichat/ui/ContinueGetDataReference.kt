/*
 * A function object that passes its string argument straight to the fragment's continueGetData.
 */
package lib.wordbit.aichat.ui

private class ContinueGetDataReference(private val fragment: ResponseGptFragment) :(String) -> Unit {
    override fun invoke(p1: String) {
        fragment.continueGetData(p1)
    }
}
