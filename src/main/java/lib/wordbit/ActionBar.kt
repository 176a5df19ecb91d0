package lib.wordbit

import android.content.Intent
import android.view.View
import android.widget.TextView
import android.widget.Toast
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.LayoutActionBarBinding
import lib.wordbit.events.ModeChangeEvent
import lib.wordbit.setting.tts.TtsSettingActivity
import org.greenrobot.eventbus.EventBus

/**
 * MainActivity's top bar: the current category's title, the study/cover/quiz tabs, and the
 * search, TTS and settings buttons. A tab sets the study mode and posts ModeChangeEvent, the same
 * way QuizFragment changes the mode.
 */
class ActionBar {
    private lateinit var activity: MainActivity
    private lateinit var binding: LayoutActionBarBinding

    fun setup(activity: MainActivity) {
        this.activity = activity
        this.binding = activity.binding.actionbar

        tabs().forEach { (tab, view) ->
            view.onThrottleClick {
                EventLogger.sendEventLog("actionbar_tab_$tab")
                SettingDataManager.setStudyMode(tab)
                EventBus.getDefault().post(ModeChangeEvent())
            }
        }
        if (AppManager.isCompactMode) binding.tabCover.visibility = View.GONE
        binding.btnSearch.onThrottleClick { AppManager.setSearchVisible(true) }
        binding.btnTts.onThrottleClick { showTtsSetting() }
        binding.btnSetting.onThrottleClick { AppManager.openSettingActivity(activity) }
    }

    private fun tabs(): List<Pair<String, TextView>> =
        listOf("study" to binding.tabStudy, "cover" to binding.tabCover, "quiz" to binding.tabQuiz)

    /** Shows the current category's title and marks the current tab. */
    fun refresh() {
        binding.textTitle.text = WordBitItemManager.currentItem()?.category?.title2 ?: ""
        val current = AppManager.currentTab
        tabs().forEach { (tab, view) -> view.isSelected = tab == current }
        refreshTtsState()
    }

    /** The TTS button is lit once the text-to-speech engine is ready. */
    fun refreshTtsState() {
        binding.btnTts.isActivated = DataManager.isTtsReady()
    }

    fun showTtsSetting() {
        activity.startActivity(Intent(activity, TtsSettingActivity::class.java))
    }

    /** A short tip pointing at the TTS button, where the voice is set up. */
    fun showTtsHelpTip() {
        Toast.makeText(activity, R.string.actionbar_tts_help_tip, Toast.LENGTH_LONG).show()
    }
}
