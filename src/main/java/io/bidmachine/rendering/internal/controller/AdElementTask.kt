package io.bidmachine.rendering.internal.controller

import io.bidmachine.rendering.internal.AdElement
import io.bidmachine.rendering.internal.Logger
import io.bidmachine.rendering.utils.taskmanager.CancelableTask

/**
 * Runs adElement.execute as a cancelable task.
 */
class AdElementTask(
    val adElement: AdElement
) : CancelableTask() {

    override fun runTask() {
        // Failures are logged, not passed on to the task runner
        try {
            adElement.execute()
        } catch (e: Throwable) {
            // Catches Errors too, not only exceptions.
            Logger.logError(e)
        }
    }
}
