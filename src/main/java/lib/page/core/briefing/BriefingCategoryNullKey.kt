package lib.page.core.briefing

/**
 * Default content type for a list item: no content type for any item.
 */
object BriefingCategoryNullKey : (Any?) -> Nothing? {
    /**
     * Ignores the item; every argument yields null, so all items share one type.
     */
    override fun invoke(item: Any?): Nothing? = null
}
