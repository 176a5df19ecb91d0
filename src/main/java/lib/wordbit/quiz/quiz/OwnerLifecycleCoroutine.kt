/*
 * Launches the button layout work in the owner's lifecycle scope with a handler that ignores its
 * errors, then waits on join until that job ends.
 */
package lib.wordbit.quiz.quiz

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.launch
import lib.wordbit.quiz.QuizFragment

class OwnerLifecycleCoroutine(
    private val container: Container,
    private val fragment: QuizFragment
) {

    suspend fun run(owner: LifecycleOwner?) {
        // A null owner, emitted while no view exists, launches nothing.
        if (owner == null) return
        owner.lifecycleScope.launch(
            EmptyCoroutineExceptionHandler(CoroutineExceptionHandler.Key)
        ) {
            PlayButtonLayoutCoroutine(container, owner, fragment).run()
        }.join()
    }
}
