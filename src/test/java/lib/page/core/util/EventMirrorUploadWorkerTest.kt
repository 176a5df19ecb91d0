package lib.page.core.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The app's start-up schedules its upload worker as unique periodic work, once however often it runs. */
@RunWith(RobolectricTestRunner::class)
class EventMirrorUploadWorkerTest {
    @Test
    fun periodicUploadIsScheduledOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val uniqueName = "${app.packageName}_eventMirrorPeriodic_v2"
        val scheduled = WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueName).get()
        assertEquals(WorkInfo.State.ENQUEUED, scheduled.single().state)

        // Start-up runs again: the work stays the one it scheduled.
        lib.wordbit.utils.EventMirrorUploadWorker.enqueuePeriodic(app)

        val infos = WorkManager.getInstance(app).getWorkInfosForUniqueWork(uniqueName).get()
        assertEquals(scheduled.single().id, infos.single().id)
        assertEquals(WorkInfo.State.ENQUEUED, infos.single().state)
    }
}
