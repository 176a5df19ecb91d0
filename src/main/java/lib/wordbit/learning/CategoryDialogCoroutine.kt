package lib.wordbit.learning

import androidx.lifecycle.withResumed
import kotlinx.coroutines.CoroutineScope

class CategoryDialogCoroutine(private val fragment: LearnFragment) {
    suspend operator fun invoke(scope: CoroutineScope) {
        // viewLifecycleOwner throws IllegalStateException when the fragment has no view, so only
        // call this while the view exists.
        val lifecycle = fragment.viewLifecycleOwner.lifecycle
        // Runs right away when already resumed on Dispatchers.Main.immediate,
        // otherwise suspends until the view lifecycle reaches RESUMED;
        // throws LifecycleDestroyedException once it is destroyed.
        lifecycle.withResumed(ResumedCategoryDialogAction(fragment))
    }
}
