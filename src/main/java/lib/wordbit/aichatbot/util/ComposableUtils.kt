/*
 * Compose helpers for a button that gives way to a one-shot Lottie animation while it plays, a
 * keyboard visibility state read from IME insets, and a saveable bottom sheet state with given
 * peek and expanded heights. ButtonWithLottieOnce hands its button slot a suspend callback that
 * plays the animation. buttonWithLottieOnce launches that callback from a click and calls the
 * caller's onClick once it returns. rememberKeyboardVisible sends its flow through
 * KeyboardVisibilityCollector.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package lib.wordbit.aichatbot.util

import androidx.annotation.RawRes
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.clickable
import com.airbnb.lottie.compose.LottieAnimation
import kotlinx.coroutines.launch
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.ime
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.produceState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

import com.airbnb.lottie.LottieComposition
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.rememberLottieAnimatable
import com.airbnb.lottie.compose.rememberLottieComposition

import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

@Composable
fun ButtonWithLottieOnce(
    modifier: Modifier = Modifier,
    @RawRes resId: Int,
    button: @Composable BoxScope.(onClick: suspend () -> Unit) -> Unit,
    lottie: @Composable BoxScope.(composition: LottieComposition, progress: Float) -> Unit
) {
    // The composition is null until the raw resource has loaded, and until then onClick returns
    // without playing anything.
    val composition by rememberLottieComposition(
        spec = LottieCompositionSpec.RawRes(resId)
    )
    val lottieAnimatable = rememberLottieAnimatable()
    var isLottiePlaying by remember { mutableStateOf(false) }
    // Serializes clicks so the animation runs one play at a time
    val mutex = remember { Mutex() }

    // Keyed on composition so the callback is rebuilt once loading finishes; otherwise it would
    // keep seeing the first null value.
    val onClick = remember(composition, lottieAnimatable) {
        suspend {
            // Calls that overlap wait on the lock and play in turn, so one call's snapTo never
            // cuts into another call's animate.
            mutex.withLock {
                val animationComposition = composition ?: return@withLock

                // Only set after a non-null composition is in hand, so the lottie branch below
                // always has something to draw.
                isLottiePlaying = true
                // Rewinds to 0 because the animatable keeps progress 1 after the previous play
                // ended.
                lottieAnimatable.snapTo(composition = animationComposition, progress = 0f)
                // Suspends until the single iteration ends, so the flag reset and the caller's
                // follow-up both wait for it.
                lottieAnimatable.animate(animationComposition, iterations = 1)
                isLottiePlaying = false


            }
        }
    }

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {

        // The button leaves composition during a play, so it cannot be tapped again until the
        // animation ends.
        if (isLottiePlaying.not()) {
            button(onClick)
        } else {
            composition?.let {
                lottie(it, lottieAnimatable.progress)
            }
        }

    }
}

@Composable
fun rememberKeyboardVisible(): State<Boolean> {
    val density = LocalDensity.current
    val insets = WindowInsets.ime

    // The starting value is read at once so the first frame is already correct; a change of
    // density or insets restarts the producer.
    return produceState(initialValue = insets.getBottom(density) > 0, density, insets) {
        // Without distinctUntilChanged, every inset change while the keyboard slides would be
        // emitted; with it, only show/hide changes pass, e.g. 0→120→300 px gives a single true.
        snapshotFlow { insets.getBottom(density) > 0 }
            .distinctUntilChanged()
            .collect(KeyboardVisibilityCollector(this))
    }
}

@Composable
fun rememberSheetState(

    skipPartiallyExpanded: Boolean = false,
    confirmValueChange: (SheetValue) -> Boolean = { true },
    initialValue: SheetValue = SheetValue.Hidden,
    skipHiddenState: Boolean = false,

    peekHeight: Dp = 56.dp,
    expandedHeight: Dp = 125.dp,

    ): SheetState {
    val density = LocalDensity.current
    // Passed as lambdas so the conversion to pixels happens only when SheetState asks for it.
    val peekHeightPx = { with(density) { peekHeight.toPx() } }
    val expandedHeightPx = { with(density) { expandedHeight.toPx() } }

    // Only these three are keys, so a later change to peekHeight, expandedHeight or initialValue
    // keeps the existing state.
    return rememberSaveable(
        skipPartiallyExpanded,
        confirmValueChange,
        skipHiddenState,

        saver = SheetState.Saver(
            skipPartiallyExpanded,
            peekHeightPx,
            expandedHeightPx,
            confirmValueChange,
            skipHiddenState
        )
    ) {
        SheetState(
            skipPartiallyExpanded,
            peekHeightPx,
            expandedHeightPx,
            initialValue,
            confirmValueChange,
            skipHiddenState
        )
    }

}

/**
 * A tappable area that plays its lottie once before the tap is handled; content is drawn over it.
 */
@Composable
fun buttonWithLottieOnce(
    modifier: Modifier = Modifier,
    @RawRes lottieResId: Int,
    onClick: () -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    // The launched play-then-onClick job belongs to this composition and is cancelled if it
    // leaves.
    val scope = androidx.compose.runtime.rememberCoroutineScope()
    ButtonWithLottieOnce(
        modifier = modifier,
        resId = lottieResId,
        button = { play ->
            Box(
                modifier = Modifier.matchParentSize().clickable {
                    // If the composition hasn't loaded yet, play returns at once and onClick runs
                    // with no animation.
                    scope.launch {
                        play()
                        onClick()
                    }
                }
            )
            Box(content = content)
        },
        lottie = { composition, progress -> LottieAnimation(composition, { progress }) }
    )
}
