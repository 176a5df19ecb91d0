/*
 * Shows and saves the study mode the app starts in, as four radio choices: study, cover, quiz and
 * random. The init block wires the clicks, checks the choice matching the stored mode, then styles
 * the header and the four choices for the current theme. A click only stores its mode string
 * through SettingDataManager, and setCheckedMode turns a stored string back into one checked
 * choice, so the four strings must match on both sides.
 */
package lib.wordbit.setting

import android.graphics.Color
import android.view.View
import lib.page.core.util.TextUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.ThemeManager
import lib.wordbit._deprecate.NGUtilTextView
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ActivitySettingBinding

class SelectModeSub(val binding: ActivitySettingBinding) {

    /**
     * Listeners and the checked state are set before styling; the styling calls change fonts,
     * backgrounds and colours only, not which choice is checked.
     */
    init {
        initListener()
        loadSavedMode()
        applyHeaderStyle()
    }

    fun applyHeaderStyle() {
        // The cover choice is hidden only in limited mode with cover mode hidden, and its click
        // listener stays attached either way.
        if (AppManager.self.appConfig.limitedMode && ThemeManager.isCoverModeHidden()) {
            binding.itemSelectMode.radioCover.visibility = View.GONE
        }

        ThemeManager.applyItemSettingStyle(binding.fieldSelectMode, binding.headerSelectMode)

        // The header text is #7e7e7e on the dark theme and #4a4a4a on the light one, and gets the
        // bold asset font in both cases.
        if (ThemeManager.isDarkTheme()) {
            binding.headerSelectMode.setTextColor(Color.parseColor("#7e7e7e"))
        } else {
            binding.headerSelectMode.setTextColor(Color.parseColor("#4a4a4a"))
        }
        TextUtil.applyFontFromAsset(binding.headerSelectMode, "font/Quicksand-Bold.ttf")

        applyItemStyles()
    }

    fun applyItemStyles() {
        TextUtil.applyFontFromAsset(binding.itemSelectMode.radioStudy, "font/Asap-Bold.ttf")
        TextUtil.applyFontFromAsset(binding.itemSelectMode.radioCover, "font/Asap-Bold.ttf")
        TextUtil.applyFontFromAsset(binding.itemSelectMode.radioQuiz, "font/Asap-Bold.ttf")
        TextUtil.applyFontFromAsset(binding.itemSelectMode.radioRandom, "font/Asap-Bold.ttf")

        // Each choice gets its own ThemeManager drawable: start for study, center for cover, end
        // for quiz and all for random.
        binding.itemSelectMode.radioStudy.setBackground(ThemeManager.getSettingModeStartDrawable())
        binding.itemSelectMode.radioCover.setBackground(ThemeManager.getSettingModeCenterDrawable())
        binding.itemSelectMode.radioQuiz.setBackground(ThemeManager.getSettingModeEndDrawable())
        binding.itemSelectMode.radioRandom.setBackground(ThemeManager.getSettingModeAllDrawable())

        // setTextColorSimple takes four colours per choice: the dark theme passes white for the
        // first three, the light theme passes #4a4a4a for the first two and white for the third,
        // and both pass gray last.
        if (ThemeManager.isDarkTheme()) {
            // 테마 적용
            NGUtilTextView.setTextColorSimple(binding.itemSelectMode.radioStudy, Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),Color.GRAY)
            NGUtilTextView.setTextColorSimple(binding.itemSelectMode.radioCover,Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),Color.GRAY)
            NGUtilTextView.setTextColorSimple(binding.itemSelectMode.radioQuiz,Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),Color.GRAY)
            NGUtilTextView.setTextColorSimple(binding.itemSelectMode.radioRandom,Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),Color.parseColor("#ffffff"),Color.GRAY)
        } else {
            NGUtilTextView.setTextColorSimple(binding.itemSelectMode.radioStudy, Color.parseColor("#4a4a4a"),Color.parseColor("#4a4a4a"),Color.parseColor("#ffffff"),Color.GRAY)
            NGUtilTextView.setTextColorSimple(binding.itemSelectMode.radioCover,Color.parseColor("#4a4a4a"),Color.parseColor("#4a4a4a"),Color.parseColor("#ffffff"),Color.GRAY)
            NGUtilTextView.setTextColorSimple(binding.itemSelectMode.radioQuiz,Color.parseColor("#4a4a4a"),Color.parseColor("#4a4a4a"),Color.parseColor("#ffffff"),Color.GRAY)
            NGUtilTextView.setTextColorSimple(binding.itemSelectMode.radioRandom,Color.parseColor("#4a4a4a"),Color.parseColor("#4a4a4a"),Color.parseColor("#ffffff"),Color.GRAY)
        }
    }

    fun initListener() {
        binding.itemSelectMode.radioStudy.onThrottleClick {
            onStudyClick()
        }
        binding.itemSelectMode.radioCover.onThrottleClick {
            onCoverClick()
        }
        binding.itemSelectMode.radioQuiz.onThrottleClick {
            onQuizClick()
        }
        binding.itemSelectMode.radioRandom.onThrottleClick {
            onRandomClick()
        }
    }

    /**
     * The click handlers save the mode and nothing else; the check marks are not changed here.
     */
    private fun onStudyClick() {
        SettingDataManager.saveMode("study")
    }

    private fun onCoverClick() {
        SettingDataManager.saveMode("cover")
    }

    private fun onQuizClick() {
        SettingDataManager.saveMode("quiz")
    }

    private fun onRandomClick() {
        SettingDataManager.saveMode("random")
    }

    fun loadSavedMode() {
        val mode = SettingDataManager.savedMode()
        setCheckedMode(mode)
    }

    /**
     * contentEquals is case-sensitive, so "quiz" checks only radioQuiz and sets the other three
     * unchecked, while a stored string matching none of the four leaves all four unchecked.
     */
    fun setCheckedMode(mode: String) {
        binding.itemSelectMode.radioStudy.setChecked(mode.contentEquals("study"))
        binding.itemSelectMode.radioCover.setChecked(mode.contentEquals("cover"))
        binding.itemSelectMode.radioQuiz.setChecked(mode.contentEquals("quiz"))
        binding.itemSelectMode.radioRandom.setChecked(mode.contentEquals("random"))
    }


}
