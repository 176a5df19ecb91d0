package lib.page.core.util

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.WorkInfo
import androidx.work.WorkManager
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The app's upload worker is scheduled once as unique periodic work, however often start-up runs. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class EventMirrorUploadWorkerTest {
    @Test
    fun periodicUploadIsScheduledOnce() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // On a device the androidx.startup provider initializes WorkManager before the app starts; one JVM
        // runs many tests here, so an earlier test's instance is dropped first.
        androidx.work.impl.WorkManagerImpl.setDelegate(null)
        WorkManager.initialize(app, Configuration.Builder().build())

        lib.wordbit.utils.EventMirrorUploadWorker.enqueuePeriodic(app)
        lib.wordbit.utils.EventMirrorUploadWorker.enqueuePeriodic(app)

        val infos = WorkManager.getInstance(app)
            .getWorkInfosForUniqueWork("${app.packageName}_eventMirrorPeriodic_v2").get()
        assertEquals(1, infos.size)
        assertEquals(WorkInfo.State.ENQUEUED, infos.single().state)
    }
}
