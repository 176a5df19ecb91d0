package lib.page.core.briefing

/** A category chip: key names it, keyword is the article category it keeps (null keeps every article). */
data class BriefingCategory(
    val key: String,
    val keyword: String?,
    val title: String,
)

internal fun briefingCategories(): List<BriefingCategory> = listOf(
    BriefingCategory("all", null, "All"),
    BriefingCategory("politics", "politics", "Politics"),
    BriefingCategory("economy", "economy", "Economy"),
    BriefingCategory("society", "society", "Society"),
    BriefingCategory("world", "world", "World"),
    BriefingCategory("tech", "tech", "Tech"),
    BriefingCategory("entertainment", "entertainment", "Entertainment"),
    BriefingCategory("sports", "sports", "Sports"),
)

/** The categories to ask the store for: none for "all", else the category's keyword. */
internal fun requestKeysOf(category: BriefingCategory): List<String> = listOfNotNull(category.keyword)

internal fun filterArticles(articles: List<BriefingArticle>, category: BriefingCategory): List<BriefingArticle> =
    if (category.keyword == null) articles else articles.filter { it.category == category.keyword }
