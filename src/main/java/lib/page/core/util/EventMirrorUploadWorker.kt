package lib.page.core.util

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.work.Constraints
import androidx.work.CoroutineWorker
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.ExistingWorkPolicy
import androidx.work.ListenableWorker
import androidx.work.NetworkType
import androidx.work.OneTimeWorkRequest
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import androidx.work.WorkerParameters
import androidx.work.workDataOf
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.util.concurrent.CancellationException
import java.util.concurrent.TimeUnit
import kotlin.random.Random
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * WorkManager job that uploads mirrored events and schedules randomized retries.
 */
open class EventMirrorUploadWorker(
    appContext: Context,
    workerParams: WorkerParameters,
) : CoroutineWorker(appContext, workerParams) {
    companion object {
        private const val TAG = "EventMirrorUploadWorker"
        private const val KEY_IS_RETRY_WORK = "event_mirror_is_retry_work"
        private const val PERIOD_HOURS = 6L
        private const val PERIOD_FLEX_HOURS = 2L
        private const val INITIAL_SPREAD_HOURS = 6L
        private const val RETRY_MIN_HOURS = 6L
        private const val RETRY_MAX_HOURS = 24L

        /**
         * Optional hook run before every upload; null skips it.
         */
        @JvmStatic
        @Volatile
        var deviceConfigRecorder: (suspend (Context) -> Unit)? = null

        @JvmStatic
        @JvmOverloads
        fun enqueuePeriodic(
            context: Context,
            workerClass: Class<out ListenableWorker> = EventMirrorUploadWorker::class.java,
        ) {
            val appContext = context.applicationContext
            val request =
                PeriodicWorkRequest.Builder(
                    workerClass,
                    PERIOD_HOURS,
                    TimeUnit.HOURS,
                    PERIOD_FLEX_HOURS,
                    TimeUnit.HOURS,
                )
                    .setInitialDelay(randomInitialDelayMillis(), TimeUnit.MILLISECONDS)
                    .setConstraints(networkConstraint())
                    .build()

            // Drops work under the old name so it and the v2 periodic job never both run.
            WorkManager.getInstance(appContext).cancelUniqueWork(legacyPeriodicWorkName(appContext))
            WorkManager.getInstance(appContext)
                .enqueueUniquePeriodicWork(
                    periodicWorkName(appContext),
                    ExistingPeriodicWorkPolicy.KEEP,
                    request,
                )
        }

        private fun scheduleRandomizedRetry(
            context: Context,
            appendToCurrentRetry: Boolean,
            workerClass: Class<out ListenableWorker>,
        ): Boolean {
            val delayMillis = randomRetryDelayMillis()
            val request =
                OneTimeWorkRequest.Builder(workerClass)
                    .setInputData(workDataOf(KEY_IS_RETRY_WORK to true))
                    .setInitialDelay(delayMillis, TimeUnit.MILLISECONDS)
                    .setConstraints(networkConstraint())
                    .build()
            val policy =
                if (appendToCurrentRetry) {
                    // KEEP would discard this request while the calling retry job is still running
                    // under the same name, so it is chained after it instead.
                    ExistingWorkPolicy.APPEND_OR_REPLACE
                } else {
                    // From a periodic run, an already pending retry is left in place.
                    ExistingWorkPolicy.KEEP
                }
            return runCatching {
                WorkManager.getInstance(context.applicationContext)
                    .enqueueUniqueWork(retryWorkName(context), policy, request)
                    .result
                    .get()
                CLog.d(
                    TAG,
                    "retry scheduled in ${TimeUnit.MILLISECONDS.toMinutes(delayMillis)} minutes",
                )
                true
            }.onFailure { throwable ->
                CLog.w(TAG, "retry scheduling failed (${throwable.javaClass.simpleName})")
            }.getOrDefault(false)
        }

        private fun periodicWorkName(context: Context): String = "${context.packageName}_eventMirrorPeriodic_v2"

        private fun legacyPeriodicWorkName(context: Context): String = "${context.packageName}_eventMirrorPeriodic"

        private fun retryWorkName(context: Context): String = "${context.packageName}_eventMirrorRetry"

        private fun networkConstraint(): Constraints = Constraints.Builder().setRequiredNetworkType(NetworkType.CONNECTED).build()

        private fun randomInitialDelayMillis(): Long = Random.nextLong(0, TimeUnit.HOURS.toMillis(INITIAL_SPREAD_HOURS) + 1)

        @VisibleForTesting
        fun randomRetryDelayMillis(nextLong: (Long, Long) -> Long = Random::nextLong): Long {
            val minMillis = TimeUnit.HOURS.toMillis(RETRY_MIN_HOURS)
            val maxMillis = TimeUnit.HOURS.toMillis(RETRY_MAX_HOURS) + 1
            return nextLong(minMillis, maxMillis)
        }
    }

    internal fun isRetryWork(): Boolean = inputData.getBoolean(KEY_IS_RETRY_WORK, false)

    override suspend fun doWork(): Result {
            val result =
                withContext(Dispatchers.IO) {
                    try {
                        deviceConfigRecorder?.invoke(applicationContext)
                    } catch (e: CancellationException) {
                        // Cancellation is rethrown so stopping the worker isn't swallowed. Other
                        // failures are logged and the upload still runs.
                        throw e
                    } catch (e: Exception) {
                        CLog.w(TAG, "device config collection failed (${e.javaClass.simpleName})")
                        // A failing crash report must not stop the upload.
                        runCatching { FirebaseCrashlytics.getInstance().recordException(e) }
                    }
                    EventRecordStore.uploadBlocking(TAG, isRetryWork())
                }
            val retryWork = isRetryWork()
            CLog.d(TAG, "upload result=$result, retryWork=$retryWork")
            // Only RETRY leads to scheduling; every other result is reported as success.
            if (result != EventRecordStore.UploadResult.RETRY) return Result.success()
            return if (scheduleRandomizedRetry(applicationContext, isRetryWork(), javaClass)) {
                Result.success()
            } else {
                // If no retry could be scheduled, fall back to WorkManager's own backoff.
                Result.retry()
            }
        }
}
