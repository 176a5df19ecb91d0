/*
 * Asks the Play review API for an in-app review once. This happens only when the emitted value is
 * 2 and the app was first installed at least three calendar days ago. A stored flag stops it from
 * asking again.
 */
package lib.wordbit.games

import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import kotlinx.coroutines.flow.FlowCollector
import lib.page.core.SharedPreferenceManager
import lib.wordbit.utils.Extensions
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit

class ReviewRequestCollector(
    private val activity: AlphaCrossInfinityActivity,
) : FlowCollector<Int> {

    override suspend fun emit(value: Int) {

        if (value == 2) {
            // firstInstallTime is epoch milliseconds. It is turned into a local date in the
            // device's default zone.
            val packageInfo = Extensions.getPackageInfoCompat(
                activity.packageManager, activity.packageName, 0
            )
            val installDate =
                Instant.ofEpochMilli(packageInfo.firstInstallTime).atZone(ZoneId.systemDefault())
                    .toLocalDate()
            val today = LocalDate.now()
            // Counts whole days between dates. Installed on the 1st and checked on the 4th gives
            // 3, so the check passes. On the 3rd it gives 2 and fails.
            val fulfillsMinDays = ChronoUnit.DAYS.between(installDate, today) >= 3
            val shouldRequestReview =
                SharedPreferenceManager.getBoolean("SHOULD_REQUEST_REVIEW", true)

            if (fulfillsMinDays && shouldRequestReview) {
                val manager = ReviewManagerFactory.create(activity)
                val reviewInfo = manager.requestReview()
                manager.launchReview(activity, reviewInfo)
                // The flag is cleared only after launchReview returns, so a failure before that
                // leaves it set and a later emit can try again.
                SharedPreferenceManager.putBoolean2("SHOULD_REQUEST_REVIEW", false)
            }
        }
    }
}
