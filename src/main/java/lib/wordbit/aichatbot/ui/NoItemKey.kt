/*
 * Key function that returns null for every item it receives.
 */
package lib.wordbit.aichatbot.ui

object NoItemKey : (Any?) -> Nothing? {
    override fun invoke(p0: Any?) = null
}
