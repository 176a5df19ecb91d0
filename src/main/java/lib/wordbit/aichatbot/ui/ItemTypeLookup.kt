/*
 * Maps an index to typeOf(items[index]); an index outside items throws.
 */
package lib.wordbit.aichatbot.ui

class ItemTypeLookup(
    private val typeOf: (target: Any?) -> Any?,
    private val items: List<Any?>,
) :
    (Int) -> Any? {
    fun getItem(index: Int): Any? {
        return typeOf(items[index])
    }

    override fun invoke(p1: Int): Any? {
        return getItem(p1)
    }
}
