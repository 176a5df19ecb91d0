/*
 * Drives the game and AI chatbot buttons with Lottie animations. A process-wide StateFlow picks a
 * different game button animation each time the app comes to the foreground, cycling through four
 * raw resources. animateButtons collects that flow while the given lifecycle is active. For each
 * value, when the chatbot is implemented, it plays the chatbot animation, waits 30 seconds and
 * then plays the game animation. playRawAnimation and playAnimationAndWait turn a Lottie play into
 * a suspending call that returns when the animation ends.
 */
package lib.wordbit.games

import android.animation.Animator
import android.content.Context
import android.view.View
import androidx.annotation.RawRes
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.airbnb.lottie.LottieAnimationView
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.withIndex
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.aichatbot.util.isAiChatbotImplemented

/**
 * Each ON_START of the process lifecycle emits once, and withIndex counts those emissions. Eager
 * sharing keeps the count running with no collectors, so the first foreground (index 0) maps to
 * word search.
 */
val gameButtonFlow: StateFlow<Int> = ProcessLifecycleOwner.get().lifecycle.stateResumedFlow()
    .withIndex()
    .map {
        // index % 4 keeps the lookup inside the four-item list. For example, the sixth foreground
        // (index 5) maps to word search journey, and the fifth (index 4) wraps back to word
        // search.
        listOf(
            R.raw.game_button_word_search,
            R.raw.game_button_word_search_journey,
            R.raw.game_button_word_guess,
            R.raw.game_button_common_mistakes,
        )[it.index % 4]
    }
    .stateIn(
        scope = ProcessLifecycleOwner.get().lifecycleScope,
        started = SharingStarted.Eagerly,
        initialValue = R.raw.game_button_word_search
    )

/**
 * collect handles one resource id at a time, so the 30-second wait delays any newer value from the
 * flow until the current sequence finishes.
 */
suspend fun Lifecycle.animateButtons(
    context: Context,
    gameLottieView: LottieAnimationView?,
    aiChatbotContainerView: View?,
    aiChatbotLottieView: LottieAnimationView?,
    aiChatbotButtonView: View?,
    shouldGameButtonAttachedToRight: (Boolean) -> Unit = {},
    showGameTooltip: suspend () -> Unit = {},
) {
    val appName = AppManager.instance.constants.appName
    val isEnglishApp = isEnglishPairApp(appName)

    gameLottieView?.visibility = if (isEnglishApp) View.VISIBLE else View.GONE

    if (isEnglishApp) {
        // The game button is attached to the right only when the chatbot is not implemented.
        shouldGameButtonAttachedToRight(context.isAiChatbotImplemented().not())

        // The tooltip runs in its own coroutine so it does not hold back the collection below.
        coroutineScope.launch {
            showGameTooltip()
        }
    }

    gameButtonFlow
        .flowWithLifecycle(this)
        .collect { gameButtonResourceId ->
            // Priority 1. Game button animation
            if (isEnglishApp) {
                // The view gets the new composition at once, before the chatbot sequence plays and
                // long before the game animation is played.
                gameLottieView?.setAnimation(gameButtonResourceId)
            }

            if (!context.isAiChatbotImplemented()) {
                aiChatbotContainerView?.visibility = View.GONE
            } else {
                aiChatbotContainerView?.visibility = View.VISIBLE

                // Priority 2. AI Chatbot Button Animation
                aiChatbotButtonView?.visibility = View.GONE
                aiChatbotLottieView?.apply {
                    visibility = View.VISIBLE
                    playRawAnimation(R.raw.wordbit_ai_button)
                    // The Lottie view is hidden again once its animation has returned, leaving
                    // only the static chatbot button visible.
                    visibility = View.GONE
                }
                withContext(NonCancellable) {
                    aiChatbotButtonView?.visibility = View.VISIBLE
                }

                // Wait before playing the game button animation
                delay(30.seconds)
            }

            // Priority 3. Game button animation
            if (isEnglishApp) {
                gameLottieView?.playRawAnimation(gameButtonResourceId)
            }
        }
}

private suspend fun LottieAnimationView.playRawAnimation(@RawRes rawResId: Int) {
    setAnimation(rawResId)
    // Every game animation except word search stops at 99% progress, while word search plays to
    // its end.
    if(rawResId != R.raw.game_button_word_search) {
        setMaxProgress(0.99f)
    } else {
        setMaxProgress(1f)
    }
    playAnimationAndWait()
}

/**
 * first() takes the single end signal and then closes the flow, which runs awaitClose and removes
 * the listener. A cancelled animation cancels the producer instead of sending a value.
 */
internal suspend fun LottieAnimationView.playAnimationAndWait() {
    val lottieAnimationView = this
    callbackFlow<Unit> {
        val listener = object: Animator.AnimatorListener {
            override fun onAnimationStart(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationCancel(animation: Animator) {
                lottieAnimationView.removeAnimatorListener(this)
                cancel()
            }
            override fun onAnimationEnd(animation: Animator) {
                lottieAnimationView.removeAnimatorListener(this)
                trySend(Unit)
            }
        }
        // The listener is registered before playAnimation so an end event cannot fire unobserved.
        addAnimatorListener(listener)
        playAnimation()
        awaitClose { removeAnimatorListener(listener) }
    }.first()
}

/**
 * If the lifecycle is already started when the observer is added, addObserver replays ON_START, so
 * collectors get a value at once.
 */
fun Lifecycle.stateResumedFlow(): Flow<Unit> = callbackFlow {
    val lifecycle = this@stateResumedFlow
    val observer = LifecycleEventObserver { _, event ->
        if (event == Lifecycle.Event.ON_START) {
            trySend(Unit)
        }
    }
    // Lifecycle observers must be added on the main thread, so only registration is switched to
    // Dispatchers.Main.
    withContext(Dispatchers.Main) {
        lifecycle.addObserver(observer)
    }
    awaitClose {
        lifecycle.removeObserver(observer)
    }
}
