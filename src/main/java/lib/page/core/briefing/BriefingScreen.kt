/*
 * Builds the news briefing screen: a header, optional category chips, a paged article list, an
 * optional done button, a scroll-to-top button and an info dialog. When no `articles` are passed,
 * a one-time cache-only read fills the list first. A per-category network fetch then runs, but
 * only after that cache read has ended, since both effects share `isCacheLoading`. Further pages
 * come from `fetchMore` through `loadMore`, either when the list asks for them or automatically
 * while too few articles match the category. Chip visibility follows scroll direction through a
 * nested scroll connection and is forced back on whenever the list is at its top.
 */
package lib.page.core.briefing

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseApplication
import lib.page.core.R
import lib.page.core.util.CNRSApplication
import lib.page.core.util.EventLogger

/**
 * Selected-chip colour used when `BaseApplication.cnrsType` is neither Readbit nor Whybit; it is
 * public, unlike the two colours below.
 */
val defaultAccentColor = Color(0xCC9744ED)
/**
 * Selected-chip colour when the app type is `CNRSApplication.Readbit`.
 */
private val readbitAccentColor = Color(0xFF0EC482)
/**
 * Selected-chip colour when the app type is `CNRSApplication.Whybit`.
 */
private val whybitAccentColor = Color(0xFFE23CB6)

/**
 * func to show briefing main screen
 */
@Composable
internal fun BriefingScreen(
    analytics: BriefingAnalytics? = null,
    listener: (() -> Unit)? = null,
    showInfoIcon: Boolean = true,
    useDarkMode: Boolean = false,
    showCategories: Boolean = true,
    title: String = "오늘의 뉴스 브리핑",
    titleDrawable: Int = 0,
    infoText: String = "",
    listBackgroundBrush: Brush? = null,
    listCardBackgroundColor: Color? = null,
    listTitleTextColor: Color? = null,
    listSourceTextColor: Color? = null,
    listReadingTimeColor: Color? = null,
    listDividerColor: Color? = null,
    listBannerRatio: Float = 0.25f,
    accentColor: Color? = null,
    categoryTextColor: Color? = null,
    listItemCount: Int = 3,
    ctaDrawable: Int = -1,
    articles: List<BriefingArticle>? = null,
    visibleDoneButton: Boolean = false,
    visibleWhybitBrunchBanner: Boolean = false,
    onItemClick: ((BriefingArticle, Int) -> Unit)? = null,
    onCategoryChanged: ((BriefingCategory) -> Unit)? = null,
    onDoneClick: (() -> Unit)? = null,
    timeText: String = "",
    onTimeClick: ((String) -> Unit)? = null,
) {
    // Needed to start the external viewer activity when an article is tapped.
    val context = LocalContext.current
    // Scope tied to this composition; it runs paging fetches and list scrolls, which are cancelled
    // if the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Unfiltered pool of all fetched articles; the per-category list is derived from it. Because
    // `remember` has no key, later changes to the `articles` argument do not replace this pool.
    var loadedArticles by remember { mutableStateOf(articles ?: emptyList()) }
    // Both loading flags start true only when the caller gave no articles, so the cache read below
    // owns the first load.
    var isArticlesLoading by remember { mutableStateOf(articles == null) }
    // Gate for the network-fetch effect. When articles are supplied it starts false, so the
    // network fetch still runs at once.
    var isCacheLoading by remember { mutableStateOf(articles == null) }
    // Starts true so paging can be tried before any response has reported `hasMore`.
    var canLoadMoreArticles by remember { mutableStateOf(true) }
    // Guards `loadMore` against overlapping `fetchMore` calls and drives the list's bottom
    // spinner.
    var isLoadingMore by remember { mutableStateOf(false) }
    // Theme palette picked on each recomposition from `useDarkMode` and passed to the header,
    // chips and list.
    val backgroundColors = if (useDarkMode) {
        BriefingColors.dark()
    } else {
        BriefingColors.light()
    }
    // Shared by the article list, the at-top check and both scroll-to-top actions.
    val listState = rememberLazyListState()
    // Starts on the first entry of `briefingCategories()`.
    var selectedCategory by remember { mutableStateOf(briefingCategories().first()) }
    // Set on the first chip change and never reset, so the list's CTA drawable stays hidden for
    // the rest of this screen's life.
    var isCategoryChanged by remember { mutableStateOf(false) }
    var isShownInfo by remember { mutableStateOf(false) }
    // Only acts while the popup is shown. The dialog's dismiss request and the backdrop tap can
    // both call it, yet the close event is logged once.
    val onInfoDismiss = {
        if (isShownInfo) {
            analytics?.logEvent("newsbriefing_click_infoicon_close")
            isShownInfo = false
        }
    }

    // One-time cache-only read, keyed on `Unit`, so it does not rerun on recomposition.
    if (articles == null) {
        LaunchedEffect(Unit) {
            isArticlesLoading = true

            // The `finally` clears `isCacheLoading` even if the fetch throws, so the network
            // effect below is not left waiting forever.
            try {
                val data = withContext(Dispatchers.IO) {
                    fetchBriefing(cacheOnly = true, categories = emptyList())
                }

                // A null result gives an empty pool and turns paging off, because `null == true`
                // is false.
                loadedArticles = data?.articles ?: emptyList()
                canLoadMoreArticles = data?.hasMore == true
                isArticlesLoading = false
            } finally {
                isCacheLoading = false
            }
        }
    }

    // Request keys are rebuilt only when the category key changes; the effect below restarts
    // whenever they change.
    val requestKeys = remember(selectedCategory.key) {
        requestKeysOf(selectedCategory)
    }
    // Keys of the last network request actually sent. It starts as an empty list, so if
    // `requestKeysOf` returned an empty list the first fetch would be skipped as a repeat.
    var lastRequestKeys by remember { mutableStateOf(emptyList<Any?>()) }

    LaunchedEffect(requestKeys) {
        // The network fetch starts only after the cache-only read has finished.
        snapshotFlow { isCacheLoading }.first { !it }
        // Skips the request when these keys equal the ones already fetched.
        if (requestKeys == lastRequestKeys) {
            return@LaunchedEffect
        }
        lastRequestKeys = requestKeys

        // Decides whether cached data is enough to skip the spinner. A category with no keyword
        // never shows it; a keyword category shows it while fewer than 2 cached articles match.
        // For example, 1 match gives `isArticlesLoading = true`.
        val cachedArticles = filterArticles(loadedArticles, selectedCategory)
        val hasCachedArticles = selectedCategory.keyword == null || cachedArticles.size >= 2
        isArticlesLoading = !hasCachedArticles

        // Network fetch for the selected category's keys, done off the main thread.
        val data = withContext(Dispatchers.IO) {
            fetchBriefing(cacheOnly = false, categories = requestKeys)
        }

        // The fetch replaces the whole pool rather than appending. If it returns nothing but the
        // cache had matches, the old pool and `canLoadMoreArticles` are kept: 0 fetched and 3
        // cached keeps the cache, while 0 fetched and 0 cached sets an empty pool.
        val fetchedArticles = data?.articles ?: emptyList()
        // keep the cached articles when nothing new came back
        if (fetchedArticles.isNotEmpty() || cachedArticles.isEmpty()) {
            loadedArticles = fetchedArticles
            canLoadMoreArticles = data?.hasMore == true
        }
        // Cleared in both branches, so the spinner stops even when the cached pool was kept.
        isArticlesLoading = false
    }

    // Category view of the pool, recomputed when the pool or the category key changes.
    val filteredArticles = remember(loadedArticles, selectedCategory.key) {
        filterArticles(loadedArticles, selectedCategory)
    }

    // Runs only when no first load, no other page load and no end of data is in effect.
    // `fetchMore` takes no category, so new articles are appended to the whole pool and filtered
    // here afterwards.
    val loadMore = {
        if (!isArticlesLoading && !isLoadingMore && canLoadMoreArticles) {
            isLoadingMore = true
            scope.launch {
                val data = withContext(Dispatchers.IO) {
                    fetchMore()
                }
                loadedArticles = loadedArticles + (data?.articles ?: emptyList())
                canLoadMoreArticles = data?.hasMore == true
                isLoadingMore = false
            }
        }
    }

    // load more if needed
    var loadedPageCount by remember(selectedCategory.key) { mutableStateOf(0) }
    // Restarts whenever any key changes, so each finished page can trigger the next. It chains
    // loads until 8 articles match, the server reports no more, or 5 automatic pages have loaded
    // for this category.
    LaunchedEffect(
        selectedCategory.key,
        filteredArticles.size,
        canLoadMoreArticles,
        isLoadingMore,
        isArticlesLoading,
    ) {
        if (!isArticlesLoading && !isLoadingMore && canLoadMoreArticles &&
            filteredArticles.size < 8 && loadedPageCount < 5
        ) {
            loadedPageCount += 1
            loadMore()
        }
    }

    // scroll detection for chip visibility
    var chipsVisible by remember { mutableStateOf(true) }
    // Watches scroll deltas without consuming them, since it returns `Offset.Zero`. A move of more
    // than 3 px hides or shows the chips by direction; smaller jitters change nothing.
    val chipScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                val deltaY = available.y
                // down : show chips visible
                // up : hide chips
                if (deltaY < -3f) {
                    chipsVisible = false
                } else if (deltaY > 3f) {
                    chipsVisible = true
                }
                return Offset.Zero
            }
        }
    }

    // always show chips when scrolled to top
    val isAtTop by remember {
        derivedStateOf {
            listState.firstVisibleItemIndex == 0 && listState.firstVisibleItemScrollOffset == 0
        }
    }

    // Makes sure the chips reappear at the top even if the last delta had hidden them.
    LaunchedEffect(isAtTop) {
        if (isAtTop) {
            chipsVisible = true
        }
    }

    // Navigation-bar insets handed to the Scaffold so the content padding accounts for them.
    val navBars = WindowInsets.navigationBars
    Scaffold(
        topBar = {
            // header & category in column
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The info toggle exists only when `visibleWhybitBrunchBanner` is true; otherwise
                // null goes to the header. A second click closes the popup through
                // `onInfoDismiss`, which logs the close event.
                val onInfoClick: (() -> Unit)? = if (visibleWhybitBrunchBanner) {
                    {
                        EventLogger.sendEventLog("briefing_info_click")
                        if (isShownInfo) {
                            onInfoDismiss()
                        } else {
                            analytics?.logEvent("newsbriefing_click_infoicon")
                            isShownInfo = true
                        }
                    }
                } else {
                    null
                }
                // `onTimeClick` is wrapped so the header's settings click passes the current
                // `timeText`; with no `onTimeClick` it receives null.
                BriefingHeader(
                    backgroundColors,
                    title,
                    titleDrawable,
                    infoText,
                    listener,
                    onCategoryChanged,
                    onInfoClick,
                    timeText = timeText,
                    onSettingsClick = onTimeClick?.let { click -> { click(timeText) } },
                )

                // The chips depend on `visibleDoneButton`, not on `showCategories`; that flag only
                // goes to the list.
                if (visibleDoneButton) {
                    AnimatedVisibility(
                        visible = chipsVisible,
                        enter = expandVertically() + fadeIn(),
                        exit = shrinkVertically() + fadeOut(),
                    ) {
                        val category = selectedCategory
                        // Picks the selected-chip colour from the running app type, falling back
                        // to `defaultAccentColor`.
                        val selectedChipColor = when (BaseApplication.cnrsType) {
                            CNRSApplication.Readbit -> readbitAccentColor
                            CNRSApplication.Whybit -> whybitAccentColor
                            else -> defaultAccentColor
                        }
                        CategoryChips(
                            category,
                            backgroundColors,
                            selectedColor = selectedChipColor,
                            backgroundColor = accentColor,
                            onCategoryClick = { newCategory ->
                                if (newCategory.key != selectedCategory.key) {
                                    // Event suffixes are 1-based positions in
                                    // `briefingCategories()`; a category not found there gives
                                    // suffix 0, because `indexOf` returns -1.
                                    analytics?.logEvent(
                                        "category_disable_${briefingCategories().indexOf(selectedCategory) + 1}"
                                    )
                                    analytics?.logEvent(
                                        "category_enable_${briefingCategories().indexOf(newCategory) + 1}"
                                    )
                                    val bundle = Bundle()
                                    bundle.putString("category", newCategory.key)
                                    EventLogger.sendEventLog("briefing_category_click", bundle)
                                    // Changing the category restarts the request-keys effect and
                                    // resets the page counter through their `remember` keys.
                                    isCategoryChanged = true
                                    selectedCategory = newCategory
                                    // scroll to top when category changes
                                    scope.launch {
                                        // Scrolls without animation, so the new category starts at
                                        // its first article.
                                        listState.scrollToItem(0)
                                    }
                                }
                            },
                        )
                    }
                }
            }
        },
        bottomBar = {
            if (onDoneClick != null) {
                // The done bar depends only on `onDoneClick` being non-null, independent of
                // `visibleDoneButton`.
                Surface(
                    color = backgroundColors.background,
                    tonalElevation = 0.dp,
                ) {
                    val interactionSource = remember { MutableInteractionSource() }
                    // Pressed state switches the fill to a translucent version of the same colour,
                    // since the ripple is turned off below.
                    val isPressed by interactionSource.collectIsPressedAsState()
                    // Navigation-bar padding is applied inside the bar, so the button sits above
                    // the system bar.
                    Box(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(WindowInsets.navigationBars.asPaddingValues())
                            .padding(horizontal = 24.dp, vertical = 12.dp)
                            .height(56.dp)
                            .clip(RoundedCornerShape(16.dp))
                            .background(Color(if (isPressed) 0x80E23CB6 else 0xFFE23CB6))
                            .clickable(
                                interactionSource = interactionSource,
                                indication = null,
                                onClick = onDoneClick,
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        Text(
                            text = stringResource(R.string.str_done),
                            color = Color.White,
                            fontSize = 20.sp,
                            fontWeight = FontWeight.Bold,
                        )
                    }
                }
            }
        },
        containerColor = accentColor ?: backgroundColors.background,
        contentWindowInsets = navBars,
    ) { paddingValues ->
        Box(
            modifier = Modifier.fillMaxSize(),
        ) {
            // The list shows its loading state during the first or category load, and also while
            // it is still empty and a page is loading. The CTA drawable is replaced with -1 once
            // the user has changed category.
            BriefingArticleList(
                filteredArticles,
                isArticlesLoading || (filteredArticles.isEmpty() && isLoadingMore),
                backgroundColors,
                paddingValues,
                analytics,
                showInfoIcon,
                showCategories,
                backgroundBrush = listBackgroundBrush,
                cardBackgroundColor = listCardBackgroundColor,
                titleTextColor = listTitleTextColor,
                sourceTextColor = listSourceTextColor,
                readingTimeColor = listReadingTimeColor,
                dividerColor = listDividerColor,
                bannerRatio = listBannerRatio,
                backgroundColor = accentColor ?: backgroundColors.background,
                categoryTextColor = categoryTextColor,
                ctaDrawable = if (isCategoryChanged) -1 else ctaDrawable,
                itemCount = listItemCount,
                hasMore = canLoadMoreArticles,
                isLoadingMore = isLoadingMore,
                listState = listState,
                nestedScrollConnection = if (visibleDoneButton) chipScrollConnection else null,
                onLoadMore = loadMore,
                onItemClick = onItemClick,
                onArticleClick = { article ->
                    val bundle = Bundle()
                    bundle.putString("title", article.title)
                    bundle.putString("source", article.source)
                    bundle.putString("category", article.category)
                    EventLogger.sendEventLog("briefing_article_click", bundle)
                    try {
                        // Opens the article URL with whatever app handles `ACTION_VIEW` for it.
                        context.startActivity(
                            Intent(Intent.ACTION_VIEW, Uri.parse(article.url))
                        )
                    } catch (e: Exception) {
                        // no activity can open the link
                    }
                },
            )

            // scroll to top Button
            AnimatedVisibility(
                visible = !isAtTop,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(
                        end = 16.dp,
                        bottom = paddingValues.calculateBottomPadding() + 16.dp
                    ),
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Shown whenever the list is not at its top, lifted above the bottom bar by the
                // Scaffold's bottom padding plus 16 dp.
                val painter = painterResource(id = R.drawable.top_button)
                val contentDescription = stringResource(id = R.string.txt_scroll_to_top)
                val interactionSource = remember { MutableInteractionSource() }
                // Clickable with no indication, so a tap shows no ripple; it logs the event and
                // then jumps to the first item.
                Image(
                    painter = painter,
                    contentDescription = contentDescription,
                    modifier = Modifier
                        .size(60.dp)
                        .clickable(
                            interactionSource = interactionSource,
                            indication = null,
                            onClick = {
                                EventLogger.sendEventLog("briefing_scroll_top_click")
                                scope.launch {
                                    listState.scrollToItem(0)
                                }
                            }
                        )
                )
            }

            // info popup
            if (isShownInfo) {
                // Full-width dialog, since `usePlatformDefaultWidth` is false.
                Dialog(
                    onDismissRequest = onInfoDismiss,
                    properties = DialogProperties(
                        usePlatformDefaultWidth = false,
                    ),
                ) {
                    // The full-size box catches taps around the popup and closes it.
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .clickable(
                                interactionSource = remember { MutableInteractionSource() },
                                indication = null,
                                onClick = { onInfoDismiss() }
                            ),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The popup gets the same dismiss handler, so every close path logs once
                        // and clears `isShownInfo`.
                        BriefingInfoPopup(
                            isDarkMode = useDarkMode,
                            onDismiss = onInfoDismiss,
                        )
                    }
                }
            }
        }
    }
}
