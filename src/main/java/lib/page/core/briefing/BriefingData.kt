package lib.page.core.briefing

/** One page of articles, and whether the store has more after it. The screen reads it as articles/hasMore. */
data class BriefingData(
    val items: List<BriefingArticle> = emptyList(),
    val hasMoreRemote: Boolean = false,
) {
    val articles: List<BriefingArticle> get() = items
    val hasMore: Boolean get() = hasMoreRemote
}
