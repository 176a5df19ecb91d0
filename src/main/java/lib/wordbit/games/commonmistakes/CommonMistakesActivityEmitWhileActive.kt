package lib.wordbit.games.commonmistakes

import com.airbnb.lottie.LottieAnimationView

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.isActive

// Keeps emitting the same views until the scope is cancelled.
internal suspend fun FlowCollector<List<LottieAnimationView>>.emitWhileActive(
    scope: CoroutineScope,
    list: List<LottieAnimationView>
) {
    // The loop relies on emit suspending between rounds; a collector that returns immediately
    // would spin.
    while (scope.isActive) {
        emit(list)
    }
}
