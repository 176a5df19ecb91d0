/*
 * Renders the briefing header, article card and article list with fixed inputs so each visual
 * state can be viewed on its own. Every function passes sampleArticle() or sampleArticles() data,
 * or an empty list, with BriefingColors.lightColors() or darkColors() and no-op callbacks. The
 * variants differ only in palette, tags and the selected, flagged, highlight, loading and
 * refreshing flags.
 */
package lib.page.core.briefing

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@Composable
private fun previewHeader() {
    // Leaves title and timeText at their defaults, which previewTodayDelivery overrides.
    BriefingHeader(
        colors = BriefingColors.lightColors(),
        onSettingsClick = {}
    )
}

@Composable
private fun previewTodayDelivery() {
    BriefingHeader(
        colors = BriefingColors.lightColors(),
        title = "오늘의 배달",
        timeText = "08:00",
        onSettingsClick = {}
    )
}

@Composable
private fun previewArticleCard() {
    BriefingArticleCard(
        article = sampleArticle(),
        colors = BriefingColors.lightColors(),
        onClick = {}
    )
}

@Composable
private fun previewArticleList() {
    val articles = sampleArticles()
    BriefingArticleList(
        articles = articles,
        isLoading = false,
        colors = BriefingColors.lightColors(),
        contentPadding = PaddingValues(0.dp),
        isRefreshing = false,
        onArticleClick = {}
    )
}

// ── Dark mode variants ──

@Composable
private fun previewArticleCardDark() {
    // Copying with an empty tags list shows the card's layout for an article that has no tags.
    val articleWithoutTags = sampleArticle().copy(tags = emptyList())
    BriefingArticleCard(
        article = articleWithoutTags,
        colors = BriefingColors.darkColors(),
        onClick = {}
    )
}

@Composable
private fun previewHeaderDark() {
    BriefingHeader(
        colors = BriefingColors.darkColors(),
        onSettingsClick = {}
    )
}

@Composable
private fun previewArticleListDark() {
    // isRefreshing is omitted here, so the list's default applies, unlike previewArticleList which
    // passes false.
    BriefingArticleList(
        articles = emptyList(),
        isLoading = false,
        colors = BriefingColors.darkColors(),
        contentPadding = PaddingValues(0.dp),
        onArticleClick = {}
    )
}

// ── Edge cases ──

@Composable
private fun previewEmptyArticleList() {
    // Pairs an empty list with isLoading set to true, so the loading flag is seen with no articles
    // to draw.
    BriefingArticleList(
        articles = emptyList(),
        isLoading = true,
        colors = BriefingColors.lightColors(),
        contentPadding = PaddingValues(0.dp),
        onArticleClick = {}
    )
}

@Composable
private fun previewArticleCardSelected() {
    val articleWithoutTags = sampleArticle().copy(tags = emptyList())
    // Turns on isSelected and isNewHighlight together on the dark palette to show how the two
    // states combine.
    BriefingArticleCard(
        article = articleWithoutTags,
        colors = BriefingColors.darkColors(),
        isSelected = true,
        isNewHighlight = true,
        onClick = {}
    )
}

@Composable
private fun previewArticleCardFlagged() {
    // Combines isFlagged with isNewHighlight on the light palette, while
    // previewArticleCardHighlighted shows the highlight alone for comparison.
    BriefingArticleCard(
        article = sampleArticle(),
        colors = BriefingColors.lightColors(),
        isFlagged = true,
        isNewHighlight = true,
        onClick = {}
    )
}

@Composable
private fun previewArticleCardHighlighted() {
    BriefingArticleCard(
        article = sampleArticle(),
        colors = BriefingColors.lightColors(),
        isNewHighlight = true,
        onClick = {}
    )
}
