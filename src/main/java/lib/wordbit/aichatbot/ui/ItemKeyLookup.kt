/*
 * Maps an index to keyOf(items[index]); an out-of-range index throws.
 */
package lib.wordbit.aichatbot.ui

class ItemKeyLookup(private val keyOf: (target: Any?) -> Any?, private val items: List<Any?>) :
    (Int) -> Any? {
    fun getItem(index: Int): Any? {
        return keyOf(items[index])
    }

    override fun invoke(p1: Int): Any? {
        return getItem(p1)
    }
}
