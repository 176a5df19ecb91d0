/*
 * Plays Lottie animations on the main thread and waits for them, singly or as a concurrent list.
 */
package lib.wordbit.games.commonmistakes

import com.airbnb.lottie.LottieAnimationView

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.supervisorScope
import kotlinx.coroutines.withContext

import lib.wordbit.games.playAnimationAndWait

internal suspend fun playOneAnimation(view: LottieAnimationView) = withContext(Dispatchers.Main) {
    view.playAnimationAndWait()
}

// Plays all animations in parallel; one failing does not cancel the others.
internal suspend fun playAllAnimations(views: List<LottieAnimationView>) = supervisorScope {
    // joinAll waits for every child to finish; awaitAll then rethrows the first failure, if any.
    views.map { view -> async { playOneAnimation(view) } }.also { it.joinAll() }.awaitAll()
}
