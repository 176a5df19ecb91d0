/*
 * Runs the same review-prompt check as ReviewPromptAction, taking hasExceededLaunches as the
 * caller's flag. It finds whole calendar days between the first-install date in the system time
 * zone and today. It launches the Play review flow only when that is at least three, the flag is
 * true, and SHOULD_REQUEST_REVIEW (default true) is still set. It then stores false so the prompt
 * is not shown again.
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

class ReviewPromptCopy(
    private val fragment: LearnFragment,
) {
    suspend operator fun invoke(hasExceededLaunches: Boolean) {

        // requireContext and requireActivity throw IllegalStateException when the fragment is
        // detached.
        val pm = fragment.requireContext().packageManager
        val packageName = fragment.requireContext().packageName

        val packageInfo = Extensions.getPackageInfoCompat(pm, packageName, 0)
        val firstInstallDate =
            Instant.ofEpochMilli(packageInfo.firstInstallTime).atZone(ZoneId.systemDefault())
                .toLocalDate()
        val today = LocalDate.now()
        // For example, a first install on the 1st with today the 4th gives 3 and passes; with
        // today the 3rd it gives 2 and fails.
        val daysSinceInstall = ChronoUnit.DAYS.between(firstInstallDate, today)
        val shouldRequestReview =
            SharedPreferenceManager.getBoolean("SHOULD_REQUEST_REVIEW", true)
        if (daysSinceInstall >= 3 && hasExceededLaunches && shouldRequestReview) {
            val manager = ReviewManagerFactory.create(fragment.requireContext())
            val activity = fragment.requireActivity()
            val reviewInfo = manager.requestReview()
            manager.launchReview(activity, reviewInfo)
            // Reached only after launchReview returns, so an exception keeps the flag true.
            SharedPreferenceManager.putBoolean2("SHOULD_REQUEST_REVIEW", false)
        }

    }
}
