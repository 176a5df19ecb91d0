/*
 * Fills the learning-record block of the settings screen with three level counts (unknown,
 * confused, known) and the total, today and best-combo counts, and opens the edited word list for
 * a level when its row is tapped. The init block wires the row clicks, starts two background loads
 * and styles the views. Each load runs on Dispatchers.IO in the activity's lifecycleScope, stores
 * its results in the public count fields, then switches to Main to write them into the text views.
 * Levels are numbered 1 for unknown, 2 for confused and 3 for known, in both the click handlers
 * and the count queries.
 */
package lib.wordbit.setting

import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.util.CLog
import lib.page.core.util.TextUtil
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.databinding.ActivitySettingBinding
import lib.wordbit.utils.UiUtil

/**
 * Constructing it is enough to set the block up, and SettingActivity builds a new one to redraw
 * the block from stored data.
 */
class LearnInfoSub(val binding: ActivitySettingBinding) {

    /**
     * The two refresh calls only launch coroutines and return at once, so initViews runs before
     * the counts arrive.
     */
    init {
        initListener()
        refreshTotalCount()
        refreshLevelCount()
        initViews()
    }

    fun initViews() {
        // The confused row is hidden only when limited mode is on and the theme hides confuse
        // mode; otherwise it keeps the layout's visibility.
        if (AppManager.self.appConfig.limitedMode && ThemeManager.isConfuseModeHidden()) {
            binding.fieldLearnInfo.layoutConfuse.visibility = View.GONE
        }
        applyCountStyle()
        applyThemeColors()
    }

    /**
     * Chooses the dark or light icon, row background and divider colour set, then gives the three
     * count texts the theme's normal text colour in either case.
     */
    fun applyThemeColors() {
        if (ThemeManager.isDarkTheme()) {
            binding.fieldLearnInfo.iconUnknown.setImageResource(R.drawable.record_dontknow_icon_bk)
            binding.fieldLearnInfo.iconConfuse.setImageResource(R.drawable.record_confused_icon_bk)
            binding.fieldLearnInfo.iconKnown.setImageResource(R.drawable.record_learned_icon_bk)

            binding.fieldLearnInfo.layoutUnknown.setBackgroundResource(R.drawable.setting_learnlevel_icon_bg_dark)
            binding.fieldLearnInfo.layoutConfuse.setBackgroundResource(R.drawable.setting_learnlevel_icon_bg_dark)
            binding.fieldLearnInfo.layoutKnown.setBackgroundResource(R.drawable.setting_learnlevel_icon_bg_dark)

            binding.fieldLearnInfo.delimiter1.setBackgroundColor(Color.parseColor("#545454"))
            binding.fieldLearnInfo.delimiter2.setBackgroundColor(Color.parseColor("#545454"))
        } else {
            binding.fieldLearnInfo.iconUnknown.setImageResource(R.drawable.record_dontknow_icon)
            binding.fieldLearnInfo.iconConfuse.setImageResource(R.drawable.record_confused_icon)
            binding.fieldLearnInfo.iconKnown.setImageResource(R.drawable.record_learned_icon)

            binding.fieldLearnInfo.layoutUnknown.setBackgroundResource(R.drawable.setting_learnlevel_icon_bg_light)
            binding.fieldLearnInfo.layoutConfuse.setBackgroundResource(R.drawable.setting_learnlevel_icon_bg_light)
            binding.fieldLearnInfo.layoutKnown.setBackgroundResource(R.drawable.setting_learnlevel_icon_bg_light)

            binding.fieldLearnInfo.delimiter1.setBackgroundColor(Color.parseColor("#cdcdcd"))
            binding.fieldLearnInfo.delimiter2.setBackgroundColor(Color.parseColor("#cdcdcd"))
        }
        binding.fieldLearnInfo.textUnknown.setTextColor(ThemeManager.getTextNorColor())
        binding.fieldLearnInfo.textConfuse.setTextColor(ThemeManager.getTextNorColor())
        binding.fieldLearnInfo.textKnown.setTextColor(ThemeManager.getTextNorColor())
    }

    /**
     * Only the count strip background and the three title fonts are set here; the count values
     * keep their own styling.
     */
    fun applyCountStyle() {
        binding.fieldLearnInfo.layoutLearnCount.setBackgroundColor(ThemeManager.getModelHighlightColor())
        TextUtil.applyFontFromAsset(binding.fieldLearnInfo.textTitleTotal, "font/Quicksand-Medium.ttf")
        TextUtil.applyFontFromAsset(binding.fieldLearnInfo.textTitleToday, "font/Quicksand-Medium.ttf")
        TextUtil.applyFontFromAsset(binding.fieldLearnInfo.textTitleMaxcombo, "font/Quicksand-Medium.ttf")
    }

    fun refreshLevelCount() {
        updateLearnLevelCount()
    }

    fun refreshTotalCount() {
        updateLearnCount()
    }

    fun initListener() {
        // Each row maps to its level number (unknown 1, confused 2, known 3), the same numbers
        // updateLearnLevelCount queries.
        binding.fieldLearnInfo.layoutUnknown.onThrottleClick {
            onUnknownClick()
        }
        binding.fieldLearnInfo.layoutConfuse.onThrottleClick {
            onConfuseClick()
        }
        binding.fieldLearnInfo.layoutKnown.onThrottleClick {
            onKnownClick()
        }
    }

    private fun onUnknownClick() {
        openEditLevel(1)
    }

    private fun onConfuseClick() {
        openEditLevel(2)
    }

    private fun onKnownClick() {
        openEditLevel(3)
    }

    /**
     * Hands the level to AppManager in a Bundle under edit_level; a level of -1 returns without
     * opening anything.
     */
    fun openEditLevel(level:Int) {
        if (level == -1) return
        val anim: Bundle = Bundle()
        anim.putInt("edit_level", level)
        AppManager.self.openEditedList(anim)
    }

    var unknownCount = 0
    var confuseCount = 0
    var knownCount = 0
    /**
     * Kept as strings and parsed back with toInt in showTotalCounts, so each must hold a whole
     * number in Int range or the parse throws.
     */
    var totalCount: String = "0"
    var todayCount: String = "0"
    var maxcomboCount: String = "0"

    fun showTotalCounts() {
        CLog.d("mTotal: $totalCount")
        binding.fieldLearnInfo.textTotal.text = UiUtil.formatNumber(totalCount.toInt())
        binding.fieldLearnInfo.textToday.text = UiUtil.formatNumber(todayCount.toInt())
        binding.fieldLearnInfo.textMaxcombo.text = UiUtil.formatNumber(maxcomboCount.toInt())
    }

    fun showLevelCounts() {
        // Level counts are shown as plain toString, without the number formatting used for the
        // totals.
        binding.fieldLearnInfo.textUnknown.text = unknownCount.toString()
        binding.fieldLearnInfo.textConfuse.text = confuseCount.toString()
        binding.fieldLearnInfo.textKnown.text = knownCount.toString()
    }

    /**
     * binding.root.context must be an AppCompatActivity or the cast throws; running in its
     * lifecycleScope ties the load to the activity's lifecycle.
     */
    fun updateLearnCount() {
        (binding.root.context as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO) {
            totalCount = DataManager.totalLearnCount().toString()
            todayCount = DataManager.todayLearnCount().toString()
            maxcomboCount = DataManager.maxCombo().toString()
            // A missing combo is shown as zero: maxCombo() returning -1 becomes "-1", is replaced
            // by "0", and the screen shows formatNumber(0).
            if (maxcomboCount == "-1") maxcomboCount = "0"
            CLog.d("devuser","mTotalCount   $totalCount"+"    mTodayCount    $todayCount"+"      mMaxcomboCount    $maxcomboCount")
            // The views are written only after switching back to Main, because the three
            // DataManager reads run on the IO pool.
            withContext(Dispatchers.Main) {
                showTotalCounts()
            }
        }
    }

    /**
     * Counts levels 1, 2 and 3 one after another on IO, then shows all three together on Main.
     */
    internal fun updateLearnLevelCount() {
        (binding.root.context as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO) {
            unknownCount = EditedDataManager.countByLevel(1)
            confuseCount = EditedDataManager.countByLevel(2)
            knownCount = EditedDataManager.countByLevel(3)
            withContext(Dispatchers.Main) {
                showLevelCounts()
            }
        }
    }
}
