package lib.page.core.util

import android.app.Application
import android.os.Bundle
import androidx.test.core.app.ApplicationProvider
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Sampled events leave the table ten at a time, with the oldest one standing for the batch. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SampledEventRepositoryTest {
    @Test
    fun aFullBatchIsFlushedAsItsOldestEvent() = runBlocking {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val dao = SampledEventDatabase.get(app).sampledEventDao()
        repeat(12) { i ->
            dao.insertSampledEvent(SampledEvent(eventName = "banner_request", timestamp = 1000L + i, params = Bundle().apply { putInt("n", i) }))
        }
        val repository = SampledEventRepository(app)

        val representative = repository.flushOneBatchRepresentative("banner_request", 10)

        assertEquals(1000L, representative?.timestamp)
        assertEquals(0, representative?.params?.getInt("n"))
        // Two rows are left: not a full batch, so nothing more is flushed.
        assertEquals(2, dao.selectOldestRows("banner_request", 10).size)
        assertNull(repository.flushOneBatchRepresentative("banner_request", 10))
    }
}
