/*
 * Handles a "good" rating of an AI chat response by possibly opening the Play in-app review flow,
 * then logging an event, running onNext and reporting Good with true through onResult. The review
 * is tried only when the install is old enough, a stored flag still allows it and an Activity is
 * given. The flag is cleared after a launch so later calls skip the review. Review errors other
 * than cancellation are ignored, so the logging and callbacks run either way.
 */
package lib.wordbit.aichatbot.ui

import android.app.Activity
import android.content.Context
import android.content.pm.PackageInfo
import android.preference.PreferenceManager
import androidx.core.content.edit
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewInfo
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.page.core.util.EventLogger
import lib.wordbit.utils.Extensions
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

suspend fun handleGoodResponse(
    context: Context,
    onNext: suspend () -> Unit,
    onResult: (Pair<SettingViewModel.Opinion, Boolean>) -> Unit,
    activity: Activity?
) {

    val packageManager = context.packageManager
    val packageName = context.packageName
    val packageInfo: PackageInfo = with(Extensions) {
        packageManager.getPackageInfoCompat(packageName, 0)
    }

    // The install timestamp becomes a date in the device's zone, so the gap counts calendar days:
    // installed late on the 1st and checked on the 4th gives 3, which qualifies.
    val installedDate = Instant.ofEpochMilli(packageInfo.firstInstallTime)
        .atZone(
            ZoneId.systemDefault()
        )
        .toLocalDate()
    val today = LocalDate.now()
    // The store review is only offered once the app has been installed for at least three days
    val isShouldRequestReview = ChronoUnit.DAYS.between(installedDate, today) >= 3

    val preferences = PreferenceManager.getDefaultSharedPreferences(context)

    withContext(context = Dispatchers.IO + CoroutineExceptionHandler { _, _ -> }) {
        // Defaults to true, so an install with no stored key is still eligible.
        val firstTime = preferences.getBoolean("SHOULD_REQUEST_REVIEW", true)
        if (isShouldRequestReview && firstTime && activity != null) {
            try {
                val manager = ReviewManagerFactory.create(context)
                val reviewInfo: ReviewInfo = manager.requestReview()

                manager.launchReview(activity, reviewInfo)

                // Reached only when both review calls return, so a failed attempt leaves the flag
                // set and the review is tried again next time; commit writes it before the block
                // ends.
                preferences.edit(commit = true) {
                    putBoolean("SHOULD_REQUEST_REVIEW", false)
                }
            } catch (e: Exception) {
                // Cancellation is rethrown so a cancelled caller still stops, while any other
                // failure is dropped.
                if (e is CancellationException) throw e
            }
        }
    }

    EventLogger.sendEventLog("ai_chat_response_good")
    onNext()
    onResult(SettingViewModel.Opinion.Good to true)
}
