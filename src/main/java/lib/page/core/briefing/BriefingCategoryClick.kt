/*
 * Binds one category to the selection callback so a click can call it with no arguments.
 */
package lib.page.core.briefing

private class BriefingCategoryClick(
    private val onCategorySelected: (BriefingCategory) -> Unit,
    private val category: BriefingCategory,
) : () -> Unit {
    override fun invoke() {
        onCategorySelected(category)
    }
}
