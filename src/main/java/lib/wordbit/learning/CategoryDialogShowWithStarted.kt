package lib.wordbit.learning

import kotlinx.coroutines.CoroutineScope

// Block run once the lifecycle is at least started; failures are ignored.
private fun CoroutineScope.categoryDialogShowWithStarted() {
    runCatching {
        Unit
    }
}
