/*
 * Consumes the events that the observe functions send into the web interface channel and applies
 * each one to the fragment's views, but only while a view lifecycle owner exists and is at least
 * STARTED. For each new owner, collectLatest cancels the previous collector and starts one in the
 * new owner's scope. LoadHanja shows the main layout and loads the hanzi, then may ask for an
 * in-app review. InitQuiz applies the saved quiz grid mode. ErrorHanja resets the background and
 * reloads the hanzi. PlayAnimation plays the current item's animation.
 */
package lib.wordbit.learning.inner

import android.view.View
import androidx.lifecycle.asFlow
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import com.google.android.play.core.ktx.launchReview
import com.google.android.play.core.ktx.requestReview
import com.google.android.play.core.review.ReviewManagerFactory
import java.time.Instant
import java.time.LocalDate
import java.time.ZoneId
import java.time.temporal.ChronoUnit
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.receiveAsFlow
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.CLog
import lib.wordbit.utils.Extensions
import lib.wordbit.utils.awaitLayout

internal suspend fun observeViewLifecycleOwner(
    fragment: HanjaFragment,
    wi: HanjaFragment.WebInterface
) {
    // distinctUntilChanged keeps a repeated emission of the same owner from restarting its
    // collector; a null owner only cancels the previous one.
    fragment.viewLifecycleOwnerLiveData.asFlow().distinctUntilChanged().collectLatest { viewLifecycleOwner ->
        if (viewLifecycleOwner != null) {
            // Collecting in the owner's scope ties the collector to that view, and the join below
            // holds collectLatest's block until the view is destroyed or a newer owner arrives.
            viewLifecycleOwner.lifecycleScope.launch {
                // receiveAsFlow takes each event from the shared channel once; while the lifecycle
                // is below STARTED, flowWithLifecycle stops collecting, so events are not received
                // until it resumes.
                wi.channel.receiveAsFlow()
                    .flowWithLifecycle(viewLifecycleOwner.lifecycle)
                    .collect { event ->
                        // Wait until the WebView has been laid out before handling the event
                        fragment.binding.hanja1Field.awaitLayout()
                        when (event) {
                            HanjaFragment.Event.LoadHanja -> {
                                // UI setup and the review check run one after the other, so an
                                // error in the setup is only logged and the review step still
                                // runs.
                                try {
                                    fragment.binding.scrollView.setScrollingEnabled(true)
                                    fragment.setBGColor("#88000000")
                                    fragment.binding.hanja1WriteLayout.visibility = View.GONE
                                    fragment.binding.hanja1MainLayout.visibility = View.VISIBLE
                                    fragment.binding.hanja1MainDivider1.visibility = View.VISIBLE
                                    fragment.binding.containerHanjaInfobox.visibility = View.VISIBLE
                                    fragment.loadHanzi(wi.item.content, fragment.NORMAL_HANJA_SIZE)
                                } catch (e: CancellationException) {
                                    throw e
                                } catch (e: Exception) {
                                    CLog.d("DEVLOG_HANJA", "loadHanja error: ${e.message}")
                                }

                                // The review flow is considered only when the web interface asks
                                // for it.
                                if (wi.shouldRequestReview) {
                                    withContext(Dispatchers.Main) {
                                        // The package info is read on the main dispatcher because
                                        // requireContext needs the fragment to still be attached.
                                        val packageManager = fragment.requireContext().packageManager
                                        val packageName = fragment.requireContext().packageName

                                        val packageInfo = with(Extensions) {
                                            packageManager.getPackageInfoCompat(packageName, 0)
                                        }
                                        val firstInstallTime = packageInfo.firstInstallTime

                                        val installDate =
                                            Instant.ofEpochMilli(firstInstallTime).atZone(ZoneId.systemDefault())
                                                .toLocalDate()
                                        val currentDate = LocalDate.now()
                                        // Counts whole calendar days in the system time zone, so
                                        // an install on day 10 read on day 13 gives 3 and passes
                                        // the check below, whatever the hour.
                                        val daysBetween = ChronoUnit.DAYS.between(installDate, currentDate)

                                        // Ask for an in-app review only after three days of use, and only once
                                        val canInApp = daysBetween >= 3
                                        // Defaults to true, so an app that has never stored the
                                        // flag is eligible.
                                        val shouldShow =
                                            SharedPreferenceManager.getBoolean("SHOULD_REQUEST_REVIEW", true)

                                        if (canInApp && shouldShow) {
                                            val reviewManager = ReviewManagerFactory.create(fragment.requireContext())
                                            try {
                                                fragment.requireActivity().also { activity ->
                                                    val reviewInfo = reviewManager.requestReview()
                                                    reviewManager.launchReview(activity, reviewInfo)
                                                }
                                                // The flag is cleared only after launchReview
                                                // returns normally; any exception leaves it true, so
                                                // a later LoadHanja tries again.
                                                SharedPreferenceManager.putBoolean("SHOULD_REQUEST_REVIEW", false)
                                            } catch (e: CancellationException) {
                                                throw e
                                            } catch (e: Exception) {
                                                CLog.d("DEVLOG_HANJA", "review error: ${e.message}")
                                            }
                                        }
                                    }
                                }
                            }
                            HanjaFragment.Event.InitQuiz -> {
                                // The saved grid mode is read on the IO dispatcher, defaulting to
                                // 0 when nothing was stored, and is then applied back on the
                                // collector's context.
                                val mode = withContext(Dispatchers.IO) {
                                    SharedPreferenceManager.getInt("QUIZ_GRID_MODE", 0)
                                }
                                fragment.setQuizMode(mode)

                                fragment.binding.hanja1StopAnimation.visibility = View.GONE
                                fragment.binding.hanja1WriteAnimation.visibility = View.VISIBLE
                            }
                            // Unlike LoadHanja, only the background and the hanzi are reset here;
                            // layout visibility and the review check are left alone.
                            HanjaFragment.Event.ErrorHanja -> {
                                fragment.setBGColor("#88000000")
                                fragment.loadHanzi(wi.item.content, fragment.NORMAL_HANJA_SIZE)
                            }
                            HanjaFragment.Event.PlayAnimation -> {
                                CLog.d("DEVLOG_HANJA", "playAnimation")
                                // Does nothing when the fragment has no current item.
                                fragment.mItem?.also { item ->
                                    fragment.loadAnimation(item.content)
                                }
                            }
                        }
                    }
            }.join()
        }
    }
}
