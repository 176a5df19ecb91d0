// Stands in for the BidMachine task manager's cancelable task, written from AdElementTask: run()
// does the task unless it was cancelled first.
package io.bidmachine.rendering.utils.taskmanager

abstract class CancelableTask : Runnable {
    @Volatile
    var isCancelled = false
        private set

    fun cancel() {
        isCancelled = true
    }

    override fun run() {
        if (!isCancelled) runTask()
    }

    protected abstract fun runTask()
}
