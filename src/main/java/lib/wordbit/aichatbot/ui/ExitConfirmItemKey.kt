/*
 * Turns a list position into a lazy-list key by handing the index and its element to keyOf.
 */
package lib.wordbit.aichatbot.ui

/**
 * Factory for stable item keys.
 */
internal class ExitConfirmItemKey(
    private val keyOf: (Int, Any) -> Any,
    private val items: List<Any>
) : (Int) -> Any {
    fun itemKey(index: Int): Any {
        val payload = items[index]
        return keyOf(index, payload)
    }

    override fun invoke(index: Int): Any = itemKey(index)
}
