/*
 * Compose building blocks of the news briefing screen: a header row, a strip of category chips,
 * the article card list and an info popup, each coloured from a BriefingColors palette. Most
 * colour parameters are nullable overrides that fall back to the palette field of the same role.
 * The chips compare categories by key and hand the tapped one back, so the caller owns the
 * selection. The list shows a spinner while loading, and asks for the next page through onLoadMore
 * once its last card is composed while hasMore is set and no page is loading.
 */
package lib.page.core.briefing

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * The briefing's palette, light or dark.
 */
data class BriefingColors(
    val background: Color,
    val card: Color,
    val title: Color,
    val source: Color,
    val divider: Color,
    val chipBackground: Color,
    val chipText: Color,
) {
    /**
     * Each call builds a fresh palette; BriefingInfoPopup picks light() or dark() from its own
     * dark-mode flag.
     */
    companion object {
        fun light() = BriefingColors(
            background = Color(0xFFF5F5F7), card = Color.White, title = Color(0xFF1A1A20),
            source = Color(0xFF7A7A85), divider = Color(0xFFE3E3E8),
            chipBackground = Color(0xFFE9E9EE), chipText = Color(0xFF45454D),
        )

        fun dark() = BriefingColors(
            background = Color(0xFF15151A), card = Color(0xFF23232A), title = Color(0xFFF2F2F5),
            source = Color(0xFF9A9AA5), divider = Color(0xFF33333B),
            chipBackground = Color(0xFF2C2C34), chipText = Color(0xFFCFCFD6),
        )
    }
}

/** The fixed chip colours of the light theme, used where the palette is not followed. */
internal val lightChipBackground = Color(0xFFE9E9EE)
/**
 * These hold the same values as chipBackground and chipText of light(), so changing one place
 * without the other makes the two disagree.
 */
internal val lightChipText = Color(0xFF45454D)

/**
 * Title row: back (when a listener is given), optional icon, title, the delivery time (a tap
 * opens its setting) and the info icon.
 */
@Composable
internal fun BriefingHeader(
    colors: BriefingColors,
    title: String,
    titleDrawable: Int,
    infoText: String,
    onBack: (() -> Unit)?,
    onCategoryChanged: ((BriefingCategory) -> Unit)?,
    onInfoClick: (() -> Unit)?,
    timeText: String = "",
    onSettingsClick: (() -> Unit)? = null,
) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // With no listener the back glyph is not drawn at all, rather than drawn disabled.
        if (onBack != null) {
            Text(
                text = "‹",
                color = colors.title,
                fontSize = 28.sp,
                modifier = Modifier.clickable(onClick = onBack).padding(end = 12.dp),
            )
        }
        // Zero means no drawable: painterResource is reached only for a non-zero resource id, and
        // the spacer appears only with the icon.
        if (titleDrawable != 0) {
            Image(
                painter = painterResource(id = titleDrawable),
                contentDescription = null,
                modifier = Modifier.size(24.dp),
            )
            Spacer(Modifier.width(8.dp))
        }
        // Only this column takes weight, so it absorbs the leftover width while the time chip and
        // info glyph keep their natural size at the end of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(text = title, color = colors.title, fontSize = 20.sp, fontWeight = FontWeight.Bold)
            if (infoText.isNotEmpty()) {
                Text(text = infoText, color = colors.source, fontSize = 12.sp)
            }
        }
        if (timeText.isNotEmpty()) {
            // The clickable is attached only when onSettingsClick is given, and it comes before
            // padding, so the padded area of the chip is tappable too.
            Text(
                text = timeText,
                color = colors.title,
                fontSize = 14.sp,
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(colors.chipBackground)
                    .let { if (onSettingsClick != null) it.clickable(onClick = onSettingsClick) else it }
                    .padding(horizontal = 10.dp, vertical = 4.dp),
            )
        }
        // Clickable comes before the start padding, so the 12dp gap to its left is part of the tap
        // area.
        if (onInfoClick != null) {
            Text(
                text = "ⓘ",
                color = colors.source,
                fontSize = 20.sp,
                modifier = Modifier.clickable(onClick = onInfoClick).padding(start = 12.dp),
            )
        }
    }
}

/**
 * One chip per briefing category; the selected one is filled with selectedColor.
 */
@Composable
internal fun CategoryChips(
    selected: BriefingCategory,
    colors: BriefingColors,
    selectedColor: Color,
    backgroundColor: Color?,
    onCategoryClick: (BriefingCategory) -> Unit,
) {
    val categories = briefingCategories()
    LazyRow(
        modifier = Modifier.fillMaxWidth().background(backgroundColor ?: colors.background),
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        itemsIndexed(categories) { _, category ->
            val isSelected = category.key == selected.key
            // Selection compares keys, not instances, so a category built elsewhere with the same
            // key still highlights. Clip comes before background and clickable, so both the fill
            // and the ripple follow the rounded shape.
            Box(
                modifier = Modifier
                    .clip(RoundedCornerShape(10.dp))
                    .background(if (isSelected) selectedColor else colors.chipBackground)
                    .clickable { onCategoryClick(category) }
                    .padding(horizontal = 15.dp, vertical = 6.dp),
            ) {
                // Selected text is white and bold whatever the palette, so selectedColor has to
                // contrast with white.
                Text(
                    text = category.title,
                    color = if (isSelected) Color.White else colors.chipText,
                    fontSize = 15.sp,
                    fontWeight = if (isSelected) FontWeight.Bold else FontWeight.Medium,
                    maxLines = 1,
                )
            }
        }
    }
}

/**
 * The article cards. Reaching the last card while more can be loaded calls onLoadMore; a tap
 * reports the article to onItemClick (with its position) and onArticleClick.
 */
@Composable
internal fun BriefingArticleList(
    articles: List<BriefingArticle>,
    isLoading: Boolean,
    colors: BriefingColors,
    contentPadding: PaddingValues,
    analytics: BriefingAnalytics?,
    showInfoIcon: Boolean,
    showCategories: Boolean,
    backgroundBrush: Brush? = null,
    cardBackgroundColor: Color? = null,
    titleTextColor: Color? = null,
    sourceTextColor: Color? = null,
    readingTimeColor: Color? = null,
    dividerColor: Color? = null,
    bannerRatio: Float = 0.25f,
    backgroundColor: Color = colors.background,
    categoryTextColor: Color? = null,
    ctaDrawable: Int = -1,
    itemCount: Int = 3,
    hasMore: Boolean = false,
    isLoadingMore: Boolean = false,
    listState: LazyListState = rememberLazyListState(),
    nestedScrollConnection: NestedScrollConnection? = null,
    onLoadMore: () -> Unit = {},
    onItemClick: ((BriefingArticle, Int) -> Unit)? = null,
    onArticleClick: (BriefingArticle) -> Unit = {},
) {
    // Padding is applied before the background, so the background fills only the area inside
    // contentPadding.
    val base = Modifier.fillMaxSize().padding(contentPadding)
    // A brush wins over backgroundColor when both are given; backgroundColor itself defaults to
    // the palette background.
    val background = if (backgroundBrush != null) base.background(backgroundBrush) else base.background(backgroundColor)
    // While isLoading is set, the whole list is replaced by a centred spinner and the function
    // returns early, so no cards, load-more trigger or click handling exist in that state.
    if (isLoading) {
        Box(modifier = background, contentAlignment = Alignment.Center) {
            CircularProgressIndicator()
        }
        return
    }
    val listModifier = if (nestedScrollConnection != null) background.nestedScroll(nestedScrollConnection) else background
    LazyColumn(
        modifier = listModifier,
        state = listState,
        contentPadding = PaddingValues(horizontal = 16.dp, vertical = 8.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Cards are keyed by article id, and LazyColumn rejects duplicate keys, so ids must be
        // unique within the list; BriefingRepository hands out each id at most once per load.
        itemsIndexed(articles, key = { _, article -> article.id }) { index, article ->
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .clip(RoundedCornerShape(12.dp))
                    .background(cardBackgroundColor ?: colors.card)
                    .clickable {
                        // A tap logs the analytics event when an analytics object is given, then
                        // passes the card's list index to onItemClick, then calls onArticleClick.
                        analytics?.logEvent("newsbriefing_click_article")
                        onItemClick?.invoke(article, index)
                        onArticleClick(article)
                    }
                    .padding(16.dp),
            ) {
                // The label needs both the flag and a non-empty category; BriefingRepository
                // stores an empty string when a document has no category.
                if (showCategories && article.category.isNotEmpty()) {
                    Text(text = article.category, color = categoryTextColor ?: colors.source, fontSize = 12.sp)
                    Spacer(Modifier.height(4.dp))
                }
                // The line cap comes from itemCount, raised to at least 1; with the default 3, a
                // longer title is cut after three lines with an ellipsis.
                Text(
                    text = article.title,
                    color = titleTextColor ?: colors.title,
                    fontSize = 16.sp,
                    fontWeight = FontWeight.SemiBold,
                    maxLines = itemCount.coerceAtLeast(1),
                    overflow = TextOverflow.Ellipsis,
                )
                Spacer(Modifier.height(6.dp))
                HorizontalDivider(color = dividerColor ?: colors.divider)
                Spacer(Modifier.height(6.dp))
                // An empty publisher falls back to source; the colour falls back from
                // sourceTextColor to readingTimeColor to the palette.
                Text(
                    text = article.publisher.ifEmpty { article.source },
                    color = sourceTextColor ?: readingTimeColor ?: colors.source,
                    fontSize = 12.sp,
                )
            }
            // The trigger lives in the last card, so it runs only when that card is composed.
            // Example: with 20 articles, hasMore true and no page loading, composing index 19
            // calls onLoadMore.
            if (index == articles.lastIndex && hasMore && !isLoadingMore) {
                // The effect is keyed on the list size, so a recomposition at the same size does
                // not call onLoadMore again. When a page appends items, the new last card starts
                // its own effect.
                LaunchedEffect(articles.size) { onLoadMore() }
            }
        }
        // A footer spinner is appended while a further page loads; during that time the trigger
        // above is off.
        if (isLoadingMore) {
            item {
                Box(modifier = Modifier.fillMaxWidth().padding(16.dp), contentAlignment = Alignment.Center) {
                    CircularProgressIndicator()
                }
            }
        }
    }
}

/**
 * Says where the briefing's articles come from; a tap closes it.
 */
@Composable
internal fun BriefingInfoPopup(
    isDarkMode: Boolean,
    onDismiss: () -> Unit,
) {
    val colors = if (isDarkMode) BriefingColors.dark() else BriefingColors.light()
    Column(
        modifier = Modifier
            .padding(32.dp)
            .clip(RoundedCornerShape(16.dp))
            .background(colors.card)
            .padding(20.dp),
    ) {
        Text(
            text = "The briefing gathers the day's headlines from news publishers. Tap an article to read it at its source.",
            color = colors.title,
            fontSize = 14.sp,
        )
        Spacer(Modifier.height(16.dp))
        // Only this text dismisses the popup; it is aligned to the end of the column, and taps
        // elsewhere on the card do nothing.
        Text(
            text = "OK",
            color = colors.title,
            fontWeight = FontWeight.Bold,
            modifier = Modifier.align(Alignment.End).clickable(onClick = onDismiss).padding(8.dp),
        )
    }
}
