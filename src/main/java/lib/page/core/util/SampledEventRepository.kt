package lib.page.core.util

import android.content.Context
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.room.withTransaction
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.withLock

/** Buffers sampled events and flushes one representative per batch. */
class SampledEventRepository(private val context: Context) {

    /**
     * Inserts one sampled event row on the IO dispatcher. Failures are silently ignored.
     */
    fun insertSampledEvent(sampledEvent: SampledEvent): Job {
        // The process-wide lifecycle scope lets the insert finish after the calling screen is
        // gone. The empty handler swallows any insert exception instead of crashing the app.
        return ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            CLog.v("sendEventLog sampled event (not record) : ${sampledEvent.eventName}")
            val db = SampledEventDatabase.get(context).sampledEventDao()
            db.insertSampledEvent(sampledEvent)
        }
    }

    /** Observes the event names the DAO reports as having reached [limit] rows. */
    fun observeReachedNames(limit: Int = 10): Flow<List<String>> =
        SampledEventDatabase.get(context).sampledEventDao().observeReachedNames(limit)

    /**
     * Under the shared flush mutex and a Room transaction, removes one batch of [limit] events
     * for [eventName] and returns its first row, or null if fewer than [limit] events have
     * accumulated yet.
     */
    suspend fun flushOneBatchRepresentative(
        eventName: String,
        limit: Int = 10,
    ): SampledEvent? =
        flushMutex.withLock {
            val db = SampledEventDatabase.get(context)
            val dao = db.sampledEventDao()
            db.withTransaction {
                val rows = dao.selectOldestRows(eventName, limit)
                // A partial batch is left untouched and keeps accumulating until [limit] rows
                // exist.
                if (rows.size < limit) return@withTransaction null
                // Select and delete share one transaction under the mutex, so two flushers never
                // return the same batch. All [limit] rows are removed but only one is returned,
                // e.g. 10 deleted, 1 reported.
                dao.deleteByIds(rows.toTypedArray())
                rows.firstOrNull()
            }
        }

    /**
     * Sends one representative event for every full batch of [limit] rows, as batches fill up:
     * the representative goes to analytics, the batch leaves the table.
     */
    fun startFlushing(limit: Int = 10): Job =
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
            observeReachedNames(limit).collect { names ->
                for (name in names) {
                    flushOneBatchRepresentative(name, limit)?.let { EventLogger.sendEventLog(it.eventName, it.params) }
                }
            }
        }

    companion object {
        /** Packages that record sampled-event rows. */
        @JvmField
        val SAMPLE_TARGET_PACKAGES: Set<String> =
            setOf(
                "net.wordbit.enkr", "net.wordbit.enfr", "net.wordbit.entw",
                "net.wordbit.envn", "net.wordbit.enru", "net.wordbit.deru",
                "net.wordbit.enar", "net.wordbit.dear",
                "net.wordbit.enpl", "net.wordbit.itar", "net.wordbit.detr",
                "net.wordbit.krvn", "net.wordbit.fren", "net.wordbit.krru",
                "net.wordbit.depl", "net.wordbit.enhe", "net.wordbit.heru",
                "net.wordbit.dekr", "net.wordbit.ench", "net.wordbit.ende",
                "net.wordbit.dees", "net.wordbit.decs", "net.wordbit.encs",
                "net.wordbit.enit", "net.wordbit.iten", "net.wordbit.kren",
            )

        /**
         * Exact match on the running package name. Any package outside the set never records
         * sampled rows through this check.
         */
        @JvmStatic
        fun isSampleTargetPackage(context: Context): Boolean =
            SAMPLE_TARGET_PACKAGES.contains(context.packageName)
    }
}
