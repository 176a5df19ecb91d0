package lib.page.core.briefing

/**
 * Maps a list index to the key of the item at that index.
 */
class BriefingCategoryKey(private val block: (Any?) -> Any, private val list: List<Any?>) : (Int) -> Any {
    /**
     * Throws IndexOutOfBoundsException when index is outside the list bounds.
     */
    fun getItem(it: Int): Any = block(list[it])

    override fun invoke(index: Int) = getItem(index)
}
