/*
 * Shows the Play in-app review flow, guarded by a stored flag. It counts whole calendar days since
 * first install in the device time zone. It prompts only when that count is three or more,
 * reviewLaunchReady is true, and SHOULD_REQUEST_REVIEW (default true) is still set. After the
 * prompt it clears that flag, so later calls skip it.
 */
package lib.wordbit.learning

import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import lib.page.core.SharedPreferenceManager
import lib.wordbit.utils.Extensions

class ReviewPromptAction(
    private val fragment: LearnFragment,
) {
    suspend operator fun invoke(reviewLaunchReady: Boolean) {
        // requireContext and requireActivity throw IllegalStateException if the fragment is not
        // attached.
        val pm = fragment.requireContext().packageManager
        val packageName = fragment.requireContext().packageName

        val packageInfo = Extensions.getPackageInfoCompat(pm, packageName, 0)
        val firstInstallDate =
            Instant.ofEpochMilli(packageInfo.firstInstallTime).atZone(ZoneId.systemDefault())
                .toLocalDate()
        val today = LocalDate.now()
        // For example, an install on the 10th with today the 13th gives 3, which is enough; with
        // today the 12th it gives 2.
        val daysSinceInstall = ChronoUnit.DAYS.between(firstInstallDate, today)
        val shouldRequestReview =
            SharedPreferenceManager.getBoolean("SHOULD_REQUEST_REVIEW", true)
        if (daysSinceInstall >= 3 && reviewLaunchReady && shouldRequestReview) {
            val manager = ReviewManagerFactory.create(fragment.requireContext())
            val activity = fragment.requireActivity()
            val reviewInfo = manager.requestReview()
            manager.launchReview(activity, reviewInfo)
            // The flag is cleared only after launchReview returns, so a throw leaves it set.
            SharedPreferenceManager.putBoolean2("SHOULD_REQUEST_REVIEW", false)
        }

    }
}
