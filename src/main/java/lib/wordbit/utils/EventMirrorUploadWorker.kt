/*
 * Subclasses the core upload worker without overrides. enqueuePeriodic hands this subclass's class
 * to the core scheduler, so the periodic job runs as this type.
 */
package lib.wordbit.utils

import android.content.Context
import androidx.work.WorkerParameters

class EventMirrorUploadWorker(appContext: Context, workerParams: WorkerParameters)
    : lib.page.core.util.EventMirrorUploadWorker(appContext, workerParams) {

    companion object {
        @JvmStatic
        fun enqueuePeriodic(context: Context) {
            lib.page.core.util.EventMirrorUploadWorker.enqueuePeriodic(context, EventMirrorUploadWorker::class.java)
        }
    }
}
