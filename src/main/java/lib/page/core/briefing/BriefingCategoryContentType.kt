package lib.page.core.briefing

/**
 * Maps a list index to the content type of the item at that index.
 */
class BriefingCategoryContentType(private val block: (Any?) -> Any?, private val list: List<Any?>) : (Int) -> Any? {
    /**
     * Index must be within the list; block may return null.
     */
    fun getItem(it: Int): Any? = block(list[it])

    override fun invoke(index: Int) = getItem(index)
}
