/*
 * Shows the game selection screen and turns view-model events into navigation. The binding gets
 * the view model, with this activity as its lifecycle owner. The event flow is collected only
 * while the lifecycle is at least started, and each event is passed to handleEvent. Most game
 * choices first go through showNativeAd and start their activity in its afterWork callback. The
 * EventBus handlers run on the main thread, and a separate coroutine shows a tooltip and counts
 * each showing in shared preferences.
 */
package lib.wordbit.games

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.flowOn
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.databinding.ActivityChooseGameBinding
import lib.wordbit.games.commonmistakes.CommonMistakesActivity
import lib.wordbit.games.waddle.WaddleActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class ChooseGameActivity : LockScreenActivity2() {
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onCloseEvent(event: ChooseCloseEvent) {
        finish()
    }

    /**
     * The factory builds the view model with two use cases bound to this activity and throws
     * IllegalArgumentException for any other requested class; viewModels keeps the instance across
     * configuration changes.
     */
    private val viewModel: ChooseGameViewModel by viewModels {
        object : ViewModelProvider.Factory {
            override fun <T : ViewModel> create(modelClass: Class<T>): T {
                if (!modelClass.isAssignableFrom(ChooseGameViewModel::class.java)) {
                    throw IllegalArgumentException()
                }
                return ChooseGameViewModel(
                    IsNetworkAvailableUseCase(this@ChooseGameActivity),
                    GetCategoryUseCase(this@ChooseGameActivity)
                ) as T
            }
        }
    }
    /**
     * Assigned in onCreate before either coroutine starts, so handleEvent and the tooltip code can
     * read it.
     */
    internal lateinit var binding: ActivityChooseGameBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityChooseGameBinding.inflate(layoutInflater).apply {
            this.viewModel = this@ChooseGameActivity.viewModel
            lifecycleOwner = this@ChooseGameActivity
        }
        setContentView(binding.root)
        // flowOn moves only the upstream to the IO dispatcher; collection stays in lifecycleScope
        // on the main thread, so handleEvent can touch views and start activities.
        lifecycleScope.launch {
            viewModel.eventFlow.flowWithLifecycle(lifecycle).flowOn(Dispatchers.IO)
                .collect {
                    handleEvent(it)
                }
        }
        // Shows the common mistakes tooltip for a few seconds, at most three times, except for these language pairs
        lifecycleScope.launch(Dispatchers.Default) {
            val activeGames = listOf("enkr", "enfr", "entr", "entw", "enes")
            // For these language codes the method returns before reading or incrementing the
            // count, so the tooltip is never shown.
            if (AppManager.instance.constants.languageCode in activeGames) return@launch
            
            val prefs = SharedPreferenceManager.getPrefs()
            val maxTooltipCount = 3
            val currentCount = prefs.getInt("SHOW_PLAY_COMMON_MISTAKE_TOOLTIP_COUNT", 0)
            // With a maximum of 3, the tooltip shows when the stored count is 0, 1 or 2; after the
            // third showing the count becomes 3 and later launches return here.
            val needShow = currentCount < maxTooltipCount
            if (!needShow) return@launch
            
            withContext(Dispatchers.Main) {
                binding.tooltip.visibility = android.view.View.VISIBLE
            }
            // The finally block also runs if the coroutine is cancelled during the delay, for
            // example when the activity is destroyed, so the tooltip is still hidden and the
            // showing counted.
            try {
                withContext(Dispatchers.IO) {
                    delay(3000)
                }
            } finally {
                // Without NonCancellable, the suspending calls in a cancelled coroutine would
                // throw CancellationException at once, leaving the tooltip visible and the count
                // unsaved.
                withContext(NonCancellable) {
                    withContext(Dispatchers.Main) {
                        binding.tooltip.visibility = android.view.View.GONE
                    }
                    val editor = prefs.edit()
                    // The count is read again from preferences, not taken from currentCount, and
                    // commit writes synchronously on this background thread.
                    editor.putInt("SHOW_PLAY_COMMON_MISTAKE_TOOLTIP_COUNT", prefs.getInt("SHOW_PLAY_COMMON_MISTAKE_TOOLTIP_COUNT", 0) + 1)
                    editor.commit()
                }
            }
        }
        updateBannerBottom(binding.fieldRoot, binding.fieldBanner.id, binding.fieldContent.id)
    }

    private fun handleEvent(event: ChooseGameViewModel.Event) {
        when (event) {
            ChooseGameViewModel.Event.Back -> {
                finish()
            }

            ChooseGameViewModel.Event.GoToInfinite -> {
                EventLogger.sendEventLog("game_main_click_word_search_infinite")
                showNativeAd(
                    action = "game_choose_move",
                    afterWork = {
                        startAlphaCrossInfinity()
                    }
                )
            }

            ChooseGameViewModel.Event.GoToSettings -> {
                startActivity(Intent(this, GameSettingsActivity::class.java))
            }

            ChooseGameViewModel.Event.GoToTimeAttack -> {
                showNativeAd(
                    action = "game_choose_move",
                    afterWork = {
                        startTimeAttack()
                    }
                )
            }

            ChooseGameViewModel.Event.ShowNoInternetAlert -> {
                showAlertIfNotShown()
            }

            ChooseGameViewModel.Event.GoToWaddle -> {
                showNativeAd(
                    action = "game_choose_move",
                    afterWork = {
                        startWaddle()
                    }
                )
            }

            ChooseGameViewModel.Event.GoToCommonMistakes -> {
                showNativeAd(
                    action = "game_choose_move",
                    afterWork = {
                        EventLogger.sendEventLog("game_main_click_common_mistake")
                        startActivity(Intent(this, CommonMistakesActivity::class.java))
                    }
                )
            }

            // Any Throwable from building or starting the view intent, such as no app able to open
            // the URL, is caught and ignored, so the screen stays unchanged.
            ChooseGameViewModel.Event.GoToGameLab -> {
                try {
                    val url = getString(R.string.game_opinion_url)
                    val uri = Uri.parse(url)
                    val intent = Intent(Intent.ACTION_VIEW).also { it.data = uri }
                    startActivity(intent)
                } catch (e: Throwable) {
                }
            }

            // The flag defaults to false when absent. When it is true, the leaderboard choice
            // leads to time attack after the ad; otherwise the leaderboard opens directly with no
            // ad.
            ChooseGameViewModel.Event.GoToLeaderBoard -> {
                if (SharedPreferenceManager.getBoolean("NAVIGATE_TO_NEW_SEASON", false)) {
                    showNativeAd(
                        action = "game_choose_move",
                        afterWork = {
                            startTimeAttack()
                        }
                    )
                } else {
                    startActivity(Intent(this, LeaderBoardActivity::class.java))
                }
            }
        }
    }

    private val gameNoInternetDialogFragmentTag = "gameNoInternetDialogFragment"

    /**
     * Looking up the tag first keeps repeated no-internet events from stacking several copies of
     * the dialog.
     */
    private fun showAlertIfNotShown() {
        val dialog = supportFragmentManager.findFragmentByTag(gameNoInternetDialogFragmentTag)
        if (dialog == null) {
            GameNoInternetDialogFragment().show(supportFragmentManager, gameNoInternetDialogFragmentTag)
        }
    }


    /**
     * Both the time attack choice and the new-season leaderboard path log this event.
     */
    private fun startTimeAttack() {
        EventLogger.sendEventLog("game_main_click_word_search_time_attack")
        startActivity(Intent(this, AlphaCrossActivity::class.java))
    }

    private fun startAlphaCrossInfinity() {
        startActivity(Intent(this, AlphaCrossInfinityActivity::class.java))
    }

    private fun startWaddle() {
        EventLogger.sendEventLog("game_main_click_waddle")
        startActivity(Intent(this, WaddleActivity::class.java))
    }

    /**
     * The alert goes through the view model, so it reaches showAlertIfNotShown through the same
     * event flow as other events.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onNoInternet(event: NoInternetEvent) {
        viewModel.onShowNoInternetAlert()
    }

    override fun onResume() {
        super.onResume()
        // Preloads on every resume with the same action key that the navigation branches pass to
        // showNativeAd.
        preloadMultiAd("game_choose_move")
    }
}
