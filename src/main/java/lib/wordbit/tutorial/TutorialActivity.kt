/*
 * Runs a paged tutorial whose page count comes from app constants: either a fixed nine or a
 * configured count. Each page is a TutorialFragment built from its position. Swiping or the Prev
 * and Next buttons change the page, and each page selection toggles the buttons so Prev hides on
 * the first page and Next on the last. Close and doneTutorial record that the tutorial was seen
 * and set userFinishRequest. finishAfterFetch then either closes at once and opens the main app
 * mode, or shows progress and does the same after a wait. Back also records the tutorial as seen
 * but then hands off to the default back handling.
 */
package lib.wordbit.tutorial

import android.os.Bundle
import android.view.View
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity2
import lib.wordbit.data.user.DataManager
import lib.wordbit.databinding.ActivityTutorialBinding

class TutorialActivity : LockScreenActivity2() {

    lateinit var binding: ActivityTutorialBinding
    /**
     * Set once the user asks to leave; finishAfterFetch closes immediately only when this flag and
     * isFetchComplete are both true.
     */
    var userFinishRequest = false
    var isFetchComplete = true


    /**
     * The adapter builds each page on demand from its position, so the count returned here bounds
     * the positions getItem receives.
     */
    inner class PagerAdapter(fm: FragmentManager) : FragmentStatePagerAdapter(fm) {

        override fun getItem(position: Int): Fragment {
            return TutorialFragment.newInstance(position)
        }

        override fun getCount(): Int {
            val appManager = AppManager.instance
            if (appManager.constants.useFixedTutorialPages()) {
                // Nine pages means positions 0 to 8, which matches the hard-coded last position 8
                // in onPageSelected.
                return 9
            } else {
                return appManager.constants.tutorialPageCount
            }
        }
    }

    /**
     * Follows the same steps as the close button: mark the tutorial as seen, flag the finish
     * request, then try to finish.
     */
    internal fun doneTutorial() {
        updateSawTutorialData()
        userFinishRequest = true
        finishAfterFetch()
    }

    /**
     * Without both flags set, the activity still closes and opens the main app mode, only after
     * the delay below.
     */
    fun finishAfterFetch() {
        if (isFetchComplete && userFinishRequest) {
            finish()
            AppManager.instance.openMainAppMode()
        } else {
            binding.progress.visibility = View.VISIBLE

            // Show progress and close after a fixed five-second wait
            lifecycleScope.launch {
                withContext(Dispatchers.Default) {
                    delay(5000)
                }
                finish()
                AppManager.instance.openMainAppMode()
            }

        }
    }


    fun initListener() {
        binding.buttonClose.onThrottleClick {
            EventLogger.sendEventLog("click_tutorial_close_button")
            updateSawTutorialData()
            userFinishRequest = true
            finishAfterFetch()
        }
        binding.buttonPrev.onThrottleClick {
            EventLogger.sendEventLog("click_tutorial_prev_button")
            // arrowScroll moves the pager one page in the given direction, the same as a swipe.
            binding.pager.arrowScroll(View.FOCUS_LEFT)
        }
        binding.buttonNext.onThrottleClick {
            EventLogger.sendEventLog("click_tutorial_next_button")
            binding.pager.arrowScroll(View.FOCUS_RIGHT)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityTutorialBinding.inflate(layoutInflater)
        setContentView(binding.root)
        initListener()

        val adapter = PagerAdapter(supportFragmentManager)
        binding.pager.adapter = adapter

        binding.pager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            // Every selection resets both buttons, so moving back from the last page shows Next
            // again.
            override fun onPageSelected(position: Int) {
                EventLogger.sendEventLog("tutorial_page_select_changed")
                val appManager = AppManager.instance
                if (appManager.constants.useFixedTutorialPages()) {
                    when (position) {
                        0 -> {
                            binding.buttonPrev.visibility = View.GONE
                            binding.buttonNext.visibility = View.VISIBLE
                        }
                        8 -> {
                            binding.buttonPrev.visibility = View.VISIBLE
                            binding.buttonNext.visibility = View.GONE
                        }
                        else -> {
                            binding.buttonPrev.visibility = View.VISIBLE
                            binding.buttonNext.visibility = View.VISIBLE
                        }
                    }
                } else {
                    // With tutorialPageCount 5, position 4 takes the last-page branch and hides
                    // Next. With a count of 1, position 0 takes the first branch instead, so Next
                    // stays visible.
                    when (position) {
                        0 -> {
                            binding.buttonPrev.visibility = View.GONE
                            binding.buttonNext.visibility = View.VISIBLE
                        }
                        (appManager.constants.tutorialPageCount - 1) -> {
                            binding.buttonPrev.visibility = View.VISIBLE
                            binding.buttonNext.visibility = View.GONE
                        }
                        else -> {
                            binding.buttonPrev.visibility = View.VISIBLE
                            binding.buttonNext.visibility = View.VISIBLE
                        }
                    }
                }
            }

        })

        // The first page starts without Prev here rather than waiting on a selection callback for
        // the initial position.
        binding.buttonPrev.visibility = View.GONE

        applyTheme()

        onBackPressedDispatcher.addCallback(this, object: OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {

                updateSawTutorialData()
                // Disabling this callback before re-dispatching lets the default back handling run
                // instead of coming back into this callback; this path does not open the main app
                // mode.
                isEnabled = false
                onBackPressedDispatcher.onBackPressed()
            }
        })
    }

    private fun applyTheme() {

    }

    internal fun updateSawTutorialData() {
        // Completion is stored both in shared preferences and in DataManager.
        SharedPreferenceManager.putBoolean2("tutorial_complete",  true)
        DataManager.instance.setSawTutorial( true)
    }

}
