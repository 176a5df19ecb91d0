/*
 * Collects the fragment's view lifecycle owners as a flow and runs one owner coroutine for each
 * owner emitted.
 */
package lib.wordbit.quiz.quiz

import androidx.lifecycle.asFlow
import kotlinx.coroutines.flow.collectLatest
import lib.wordbit.quiz.QuizFragment

class LiveDataOwnerCollector(
    private val fragment: QuizFragment,
    private val container: Container
) {

    suspend fun run() {
        // collectLatest cancels the running block whenever a newer owner arrives.
        fragment.viewLifecycleOwnerLiveData.asFlow().collectLatest { owner ->
            OwnerLifecycleCoroutine(container, fragment).run(owner)
        }
    }
}
