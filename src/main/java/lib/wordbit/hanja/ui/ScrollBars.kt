/*
 * Draws a Compose scrollbar whose thumb follows an adapter's scroll position and visible fraction,
 * and lets the user drag the thumb to scroll. The rememberScrollbarAdapter overloads wrap a
 * LazyListState or a ScrollState in an adapter that lives across recompositions, and they call
 * collect on it during every composition. VerticalScrollbar gives the bar a width and full height,
 * then hands off to AndroidScrollbar. AndroidScrollbar reads scrollOffset and visibleFraction,
 * fades the thumb in on scroll and out after a delay, and turns drag distance into a fraction that
 * it passes to scrollToFraction. Style defaults come from LocalScrollbarStyle.
 */
package lib.wordbit.hanja.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.detectHorizontalDragGestures
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalViewConfiguration
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * A static local: providing a different style recomposes the whole subtree under the provider, not
 * only the readers. With no provider the default is ScrollbarStyle().
 */
val LocalScrollbarStyle: ProvidableCompositionLocal<ScrollbarStyle> =
    staticCompositionLocalOf { ScrollbarStyle() }

@Composable
fun rememberScrollbarAdapter(state: LazyListState): ScrollbarAdapter {
    // Keyed on state, so the same adapter survives recompositions; collect sits outside remember
    // and so runs on every composition.
    val adapter = remember(state) { LazyListScrollbarAdapter(state) }
    adapter.collect()
    return adapter
}

@Composable
fun rememberScrollbarAdapter(
    state: ScrollState,
    canScroll: Boolean = true
): ScrollbarAdapter {
    // canScroll is also a key, so changing it builds a new adapter instead of reusing the old one.
    val adapter = remember(state, canScroll) { ScrollStateScrollbarAdapter(state, canScroll) }
    adapter.collect()
    return adapter
}

@Composable
fun VerticalScrollbar(
    adapter: ScrollbarAdapter,
    modifier: Modifier = Modifier,
    style: ScrollbarStyle = LocalScrollbarStyle.current
) {
    // The width and fillMaxHeight are chained after the caller's modifier, so they apply on top of
    // it.
    AndroidScrollbar(
        adapter = adapter,
        isVertical = true,
        modifier = modifier
            .width(style.thickness)
            .fillMaxHeight(),
        style = style
    )
}

@Composable
fun AndroidScrollbar(
    adapter: ScrollbarAdapter,
    isVertical: Boolean,
    modifier: Modifier,
    style: ScrollbarStyle
) {
    val density = LocalDensity.current
    val coroutineScope = rememberCoroutineScope()
    val viewConfiguration = LocalViewConfiguration.current

    val scrollOffset by adapter.scrollOffset
    val visibleFraction by adapter.visibleFraction

    // dragging is true between drag start and end or cancel, and while it is true the thumb
    // position comes from dragPosition.
    var dragging by remember { mutableStateOf(false) }
    // Starts visible only when the style asks for the thumb to be always shown.
    var showThumb by remember { mutableStateOf(style.alwaysShow) }

    // Show the thumb on scroll and hide it again after a delay unless it is being dragged
    LaunchedEffect(scrollOffset, style.alwaysShow, dragging) {
        // Each change of scrollOffset restarts this effect and cancels any pending delay. The
        // thumb therefore stays visible while scrolling continues and hides fadeOutDelayMillis
        // after the last change.
        if (style.alwaysShow) {
            showThumb = true
            return@LaunchedEffect
        }
        // While a drag is in progress the effect leaves showThumb alone. When dragging turns false
        // the effect restarts and schedules the hide.
        if (dragging) return@LaunchedEffect
        showThumb = true
        delay(style.fadeOutDelayMillis.toLong())
        if (!dragging) {
            showThumb = false
        }
    }

    // The alpha eases toward 1 or 0 over fadeAnimDurationMillis whenever showThumb flips.
    val fadeAnim by animateFloatAsState(
        targetValue = if (showThumb) 1f else 0f,
        animationSpec = tween(durationMillis = style.fadeAnimDurationMillis),
        label = "scrollbarAlpha"
    )

    // Thumb position (0..1) while the user drags it
    val dragPosition = remember { mutableFloatStateOf(0f) }
    // During a drag the thumb follows the finger's fraction, so a scroll that lags behind does not
    // make it jump back.
    val thumbFraction = if (dragging) dragPosition.floatValue else scrollOffset

    BoxWithConstraints(
        modifier = modifier
            .alpha(fadeAnim)
            .clip(style.shape)
            .background(style.unhoverColor)
    ) {
        // The track length along the scrolling axis, in pixels.
        val sizePx = with(density) { if (isVertical) maxHeight.toPx() else maxWidth.toPx() }
        val minHandlePx = with(density) { style.minimalThumbSize.toPx() }
        // Example: sizePx 800, visibleFraction 0.25, and a minimum of 40px gives a thumb of 200px.
        // A fraction of 0.01 is raised to 0.02, which gives 16px, so the thumb is clamped up to
        // 40px. The thumb is never larger than the track.
        val handleSizePx = max(minHandlePx, visibleFraction.coerceIn(0.02f, 1f) * sizePx).coerceAtMost(sizePx)
        // Nothing is drawn while the constraints give no room, so the thumb and gestures are
        // skipped.
        if (sizePx <= 0f || handleSizePx <= 0f) return@BoxWithConstraints

        // A 2dp inset is kept at both ends of the track.
        val paddingPx = with(density) { 2.dp.toPx() }
        // Distance the thumb can travel inside the padded track
        val trackSizePx = (sizePx - handleSizePx - 2 * paddingPx).coerceAtLeast(0f)
        // Example: sizePx 800, thumb 200 and padding 4 give a travel of 592. A fraction of 0.5
        // then maps to 296px, and the thumb sits at 300px from the start.
        val handleOffsetInPixels = (thumbFraction
            .coerceIn(0f, 1f) * trackSizePx)
            .coerceIn(0f, trackSizePx)

        // A vertical bar aligns the thumb to the top and shifts it down; a horizontal bar aligns
        // it to the start and shifts it right. The offset lambda is read during placement.
        val handleOffset = if (isVertical) {
            Modifier
                .align(Alignment.TopCenter)
                .offset { IntOffset(x = 0, y = (paddingPx + handleOffsetInPixels).roundToInt()) }
                .fillMaxWidth()
                .height(with(density) { handleSizePx.toDp() })
        } else {
            Modifier
                .align(Alignment.CenterStart)
                .offset { IntOffset(x = (paddingPx + handleOffsetInPixels).roundToInt(), y = 0) }
                .fillMaxHeight()
                .width(with(density) { handleSizePx.toDp() })
        }

        // The pointerInput is keyed on adapter and trackSizePx, so the gesture handler restarts
        // with fresh locals whenever the track size changes.
        Box(
            modifier = handleOffset
                .clip(style.shape)
                .background(style.hoverColor)
                .pointerInput(adapter, trackSizePx) {
                    // dragStart is the fraction at drag start, and dragDistance is the pixels
                    // moved since then. Both are reset in onDragStart.
                    var dragStart = 0f
                    var dragDistance = 0f
                    val touchSlop = viewConfiguration.touchSlop
                    if (isVertical) {
                        // Drag positions are measured from the fraction at touch-down rather than
                        // from each event, so rounding in the adapter does not build up over a
                        // drag.
                        detectVerticalDragGestures(
                            onDragCancel = {
                                dragging = false
                            },
                            onDragStart = {
                                dragging = true
                                showThumb = true
                                dragStart = scrollOffset.coerceIn(0f, 1f)
                                dragPosition.floatValue = dragStart
                                dragDistance = 0f
                            },
                            onDragEnd = {
                                dragging = false
                                if (!style.alwaysShow) {
                                    // This runs a second delayed hide in the composable's scope;
                                    // it is skipped if a new drag has begun by the time it fires.
                                    coroutineScope.launch {
                                        delay(style.fadeOutDelayMillis.toLong())
                                        if (!dragging) {
                                            showThumb = false
                                        }
                                    }
                                }
                            },
                            onVerticalDrag = { change, deltaPx ->
                                change.consume()
                                dragDistance += deltaPx
                                if (abs(dragDistance) >= touchSlop) {
                                    // Example: with a 592px travel, a drag of 148px gives a change
                                    // of 0.25, so a start of 0.5 becomes 0.75. The thumb does not
                                    // move until the accumulated distance reaches the touch slop.
                                    val deltaFraction = if (trackSizePx == 0f) 0f else dragDistance / trackSizePx
                                    val newStart = (dragStart + deltaFraction)
                                        .coerceIn(0f, 1f)
                                    dragPosition.floatValue = newStart
                                    // Every drag event launches its own scroll coroutine, which
                                    // calls the suspend scrollToFraction with the clamped
                                    // fraction.
                                    coroutineScope.launch { adapter.scrollToFraction(newStart) }
                                }
                            }
                        )
                    } else {
                        // The horizontal branch mirrors the vertical one and uses x deltas.
                        detectHorizontalDragGestures(
                            onDragCancel = {
                                dragging = false
                            },
                            onDragStart = {
                                dragging = true
                                showThumb = true
                                dragStart = scrollOffset.coerceIn(0f, 1f)
                                dragPosition.floatValue = dragStart
                                dragDistance = 0f
                            },
                            onDragEnd = {
                                dragging = false
                                if (!style.alwaysShow) {
                                    coroutineScope.launch {
                                        delay(style.fadeOutDelayMillis.toLong())
                                        if (!dragging) {
                                            showThumb = false
                                        }
                                    }
                                }
                            },
                            onHorizontalDrag = { change, deltaPx ->
                                change.consume()
                                dragDistance += deltaPx
                                if (abs(dragDistance) >= touchSlop) {
                                    // The mapping is the same as in the vertical case: pixels
                                    // divided by the travel, added to the start fraction and
                                    // clamped to 0..1.
                                    val deltaFraction = if (trackSizePx == 0f) 0f else dragDistance / trackSizePx
                                    val newStart = (dragStart + deltaFraction)
                                        .coerceIn(0f, 1f)
                                    dragPosition.floatValue = newStart
                                    coroutineScope.launch { adapter.scrollToFraction(newStart) }
                                }
                            }
                        )
                    }
                }
        )
    }
}
