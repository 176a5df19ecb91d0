/*
 * Builds the onboarding screen in Jetpack Compose: a horizontal pager of pages, a row of page dots
 * and a finish button. Each page plays its Lottie animation only while it is the pager's current
 * page. When one pass plus its configured delay ends, the page's callback moves the pager forward,
 * or calls onFinish on the last page, so pages advance on their own. The animation's progress also
 * picks the background colour and image behind it, using the switch points in OnBoardLottieInfo.
 * Analytics events use 1-based page numbers for page shows, next moves and button presses.
 */
package lib.wordbit.hanja.onboard

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.collectIsPressedAsState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.HorizontalPager
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.pager.rememberPagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.airbnb.lottie.compose.LottieAnimatable
import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.wordbit.R

// Picks the background of the last switch point the animation progress has reached.
private fun LottieAnimatable.currentBgRes(info: OnBoardLottieInfo): OnBoardLottieBgRes? {
    val currentProgress = progress
    val bgResList = info.lottieBgResList
    val switchPoints = info.lottieBgSwitchProgressPoints
    if (!bgResList.isNullOrEmpty() && !switchPoints.isNullOrEmpty() && bgResList.size == switchPoints.size) {
        // With switch points [0, 0.4, 0.8] and progress 0.5, indices 0 and 1 pass the test, so
        // index 1 is used; if progress is below every point, the index falls back to 0.
        val index = switchPoints.indices.lastOrNull { currentProgress >= switchPoints[it].toFloat() } ?: 0
        return bgResList.getOrNull(index)
    }
    // When either list is missing or their sizes differ, the first background (or null) is used
    // whatever the progress.
    return bgResList?.firstOrNull()
}

/**
 * Stacks one page from top to bottom: animation, title, optional description lines and optional
 * conclusion. Pages that the pager composes next to the visible one get canPlay false, so their
 * animations stay idle.
 */
@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnboardingPageItem(
    page: OnboardingPage,
    currentPage: Int,
    pageIndex: Int,
    onClick: (() -> Unit)? = null
) {
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        CLog.e("onboarding_page_ : ${page.title}. ${page.lottieInfo.lottieRes}")
        // A non-null onFinish is always passed here, even when onClick is null, so the animation
        // plays once and then stops; a null onClick just means nothing happens when it ends.
        loadPointLottie(page.lottieInfo, currentPage == pageIndex, onFinish = { onClick?.invoke() })
        Text(
            modifier = Modifier
                .padding(start = 40.dp, top = 30.dp, end = 40.dp)
                .align(Alignment.CenterHorizontally),
            text = page.title,
            style = MaterialTheme.typography.headlineSmall,
            textAlign = TextAlign.Center
        )
        // The two chained horizontal paddings add up to 54dp on each side of the description
        // block.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 36.dp)
                .padding(horizontal = 18.dp, vertical = 14.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            page.descriptions?.forEach {
                // Blank entries are skipped entirely, so they leave no empty row or stray dot.
                if (it.isNotBlank()) {
                    Row(
                        modifier = Modifier.fillMaxWidth(),
                        verticalAlignment = Alignment.CenterVertically,
                    ) {
                        if (page.hasDescriptionDot) {
                            Image(
                                painter = painterResource(R.drawable.ic_dot),
                                contentDescription = null,
                                modifier = Modifier
                                    .size(3.dp),
                                colorFilter = ColorFilter.tint(Color(0xFFA3A8AE))
                            )
                        }
                        // With dots, the text starts 12dp after the 3dp dot and is left-aligned;
                        // without dots, it spans the full width and is centred.
                        Text(
                            modifier = Modifier
                                .padding(
                                    start = if (page.hasDescriptionDot) 12.dp else 0.dp,
                                    bottom = 5.dp
                                )
                                .fillMaxWidth(),
                            text = it,
                            letterSpacing = (-0.01).sp,
                            textAlign = if (page.hasDescriptionDot) TextAlign.Start else TextAlign.Center,
                            overflow = TextOverflow.Visible,
                            maxLines = Int.MAX_VALUE,
                        )
                    }
                }
            }
        }
        page.conclusion?.let {
            Text(
                modifier = Modifier.padding(top = 39.dp),
                text = it,
                fontSize = 20.sp,
                textAlign = TextAlign.Center,
                fontFamily = FontFamily(Font(R.font.roboto_medium)),
            )
        }
    }
}

/**
 * Logs the next event for the current 1-based page, then either finishes or scrolls one page
 * forward inside the coroutine. animateScrollToPage suspends, which is why this runs in scope.
 */
private fun PagerState.onNextClick(scope: CoroutineScope, pages: List<OnboardingPage>, onFinish: () -> Unit) {
    EventLogger.sendEventLog("onboarding_page_${currentPage + 1}_next")
    scope.launch {
        // currentPage is read when the coroutine runs; with 3 pages and currentPage 2, lastIndex
        // is 2, so onFinish runs instead of a scroll.
        if (currentPage == pages.lastIndex) {
            onFinish()
        } else {
            animateScrollToPage(currentPage + 1)
        }
    }
}

/**
 * Ends onboarding right away from any page; only the logged page number depends on the pager.
 */
private fun PagerState.onCtaClick(onFinish: () -> Unit) {
    EventLogger.sendEventLog("onboarding_page_${currentPage + 1}_cta")
    onFinish()
}

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun OnboardingPager(pages: List<OnboardingPage>, onFinish: () -> Unit) {
    // The page count is read through a lambda, so the pager follows the size of the pages list
    // passed in.
    val pagerState = rememberPagerState(pageCount = { pages.size })
    val scope = rememberCoroutineScope()
    // Keyed on currentPage, the effect reruns and logs a show event each time the settled page
    // changes, including the first page on entry.
    LaunchedEffect(pagerState.currentPage) {
        EventLogger.sendEventLog("onboarding_page_${pagerState.currentPage + 1}_show")
    }
    Column(
        modifier = Modifier
            .fillMaxSize(),
        verticalArrangement = Arrangement.SpaceBetween,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Box(
            modifier = Modifier.weight(1f),
            contentAlignment = Alignment.TopStart
        ) {
            // The per-page callback is fired when that page's animation ends, so reaching the end
            // of an animation acts like a next tap.
            HorizontalPager(state = pagerState) { page ->
                OnboardingPageItem(
                    pages[page],
                    pagerState.currentPage,
                    page,
                    onClick = { pagerState.onNextClick(scope, pages, onFinish) },
                )
            }
        }
        Row(
            modifier = Modifier.padding(30.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // One 8dp dot per page; only the dot matching currentPage gets the highlight colour.
            repeat(pages.size) { iteration ->
                val color = if (pagerState.currentPage == iteration) Color(0xFF00BFF5) else Color(0xFFE8EBF8)
                Box(
                    modifier = Modifier
                        .padding(4.dp)
                        .size(8.dp)
                        .background(color, shape = CircleShape)
                )
            }
        }
        // Finishes the tutorial from any page without going through the remaining pages.
        SolidButton(
            text = stringResource(R.string.end_tutorial),
            modifier = Modifier
                .padding(start = 20.dp, end = 20.dp, bottom = 20.dp)
                .fillMaxWidth()
                .height(56.dp),
            onClick = { pagerState.onCtaClick(onFinish) },
            shadowColor = Color(0xFF009BC7),
            faceColor = Color(0xFF00BFF5),
        )
    }
}

/**
 * Draws a button with a raised look: a shadow slab sits 4dp below the face, and pressing moves the
 * face down onto it. The shadow colour, face colour and corner radius can be set by the caller.
 */
@Composable
fun SolidButton(
    text: String,
    modifier: Modifier = Modifier,
    onClick: () -> Unit,
    shadowColor: Color = Color(0xFF172DB4),
    faceColor: Color = Color(0xFF2544FF),
    unusedColor: Color = Color(0xCC67DFFF),
    cornerRadius: Dp = 16.dp
) {
    val interactionSource = remember { MutableInteractionSource() }
    // Pressed state comes from the same interaction source given to clickable below, so it follows
    // the real touch.
    val isPressed by interactionSource.collectIsPressedAsState()
    val pressOffset = 4.dp
    // While pressed, the face fades over 120ms to 90% alpha of faceColor, and back when released.
    val animatedFaceColor by
    animateColorAsState(targetValue = if (isPressed) faceColor.copy(alpha = 0.90f) else faceColor,
        animationSpec = tween(durationMillis = 120, easing = LinearOutSlowInEasing),
        label = "colorAnim")
    Box(
        modifier = modifier
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                onClick = onClick
            )
    ) {
        // The shadow is dropped while pressed because the face now covers its place, which makes
        // the button look pushed in.
        if (!isPressed) {
            Box(
                modifier = Modifier
                    .matchParentSize()
                    .offset(y = pressOffset)
                    .background(shadowColor, RoundedCornerShape(cornerRadius))
            )
        }
        // Shadow and face both fill the size of the outer Box; only the y offset changes on press.
        Box(
            modifier = Modifier
                .offset(y = if (isPressed) pressOffset else 0.dp)
                .matchParentSize()
                .background(animatedFaceColor, RoundedCornerShape(cornerRadius)),
            contentAlignment = Alignment.Center
        ) {
            Text(
                text = text,
                color = Color.White,
                fontSize = 20.sp,
                fontFamily = FontFamily(Font(R.font.roboto_semibold))
            )
        }
    }
}

@Composable
fun loadPointLottie(
    lottieInfo: OnBoardLottieInfo,
    canPlay: Boolean,
    onFinish: (() -> Unit)?
) {
    // composition stays null until the raw resource has loaded, so the effect below returns early
    // and runs again once it arrives.
    val composition by rememberLottieComposition(spec = LottieCompositionSpec.RawRes(lottieInfo.lottieRes))
    val progress = rememberLottieAnimatable()
    // Keyed on canPlay, so a page that stops being current cancels any pass in progress, and a
    // page that becomes current again starts from progress 0.
    LaunchedEffect(composition, canPlay) {
        if (!canPlay) return@LaunchedEffect
        val lottieComposition = composition ?: return@LaunchedEffect
        var keepPlaying = true
        while (keepPlaying) {
            // animate suspends until one full pass at lottieSpeed has finished.
            progress.animate(lottieComposition, speed = lottieInfo.lottieSpeed, initialProgress = 0f)
            // A null lottieNextDelay means no pause before finishing or replaying.
            delay(lottieInfo.lottieNextDelay ?: 0)
            // With a null onFinish, the loop replays the animation from the start until the effect
            // is cancelled.
            if (onFinish != null) {
                onFinish()
                keepPlaying = false
            }
        }
    }
    // derivedStateOf reads the animatable's progress, but it only triggers recomposition when the
    // chosen background actually changes, not on every frame.
    val bgRes by remember(lottieInfo) {
        derivedStateOf {
            progress.currentBgRes(lottieInfo)
        }
    }
    // The colour falls back in order: the current switch point's colour, then the colour set on
    // lottieInfo, then red.
    val bgColor = bgRes?.lottieBgColor ?: lottieInfo.lottieBgColor ?: Color.Red
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .background(bgColor),
        contentAlignment = Alignment.TopStart
    ) {
        // The background image is drawn first, stretched to the box, so the animation is drawn on
        // top of it.
        bgRes?.lottieBgRes?.let { bgRes2 ->
            Image(
                painter = painterResource(bgRes2),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                contentScale = ContentScale.FillBounds
            )
        }

        // Passing progress as a lambda lets Lottie read it while drawing, so frame updates do not
        // recompose this composable. lottieScaleWidth true stretches the animation to fill its
        // bounds; otherwise it is fitted inside them.
        LottieAnimation(
            composition = composition,
            progress = { progress.progress },
            modifier = Modifier.fillMaxWidth(),
            contentScale = if (lottieInfo.lottieScaleWidth == true) ContentScale.FillBounds else ContentScale.Fit
        )
    }
}
