/*
 * Binds one pattern item to FragmentLearnPatternBinding. initView stores the binding, creates the
 * PatternInfobox on the detail container and colours the texts through ThemeManager. bindItem
 * stores the item and fills the texts. This class never calls setupClicks itself; its speaker and
 * report handlers read item.
 */
package lib.wordbit

import android.view.View
import lib.page.core.util.onThrottleClick
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataPattern
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentLearnPatternBinding
import lib.wordbit.report.DialogErrorReport
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.UiUtil

/**
 * Pattern card: the pattern, its meaning and explanation, and the pattern's rows in the detail
 * part. initView must run before bindItem.
 */
abstract class BasePatternSub {
    lateinit var binding: FragmentLearnPatternBinding
    /**
     * Set in bindItem; a click handler that fires first throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: Item3
    lateinit var patternInfobox: PatternInfobox

    fun initView(binding: FragmentLearnPatternBinding) {
        this.binding = binding
        patternInfobox = PatternInfobox(binding.layoutDetailPattern.containerPatternInfobox)
        // Runs after patternInfobox exists, so an override may use it.
        onViewsBound()
    }

    open fun onViewsBound() {
        binding.textMainPattern.setTextColor(ThemeManager.getModelColorStateList())
        binding.textMeanPattern.setTextColor(ThemeManager.getDetailTextColor())
        binding.textExplanationPattern.setTextColor(ThemeManager.getModelTextColor())
    }

    open fun setupClicks() {
        binding.iconTtsPattern.onThrottleClick {
            TTSManager.getInstance().speak(arrayOf(item.getDisplayText()))
        }
        binding.layoutDetailPattern.buttonReportErrorPattern.root.onThrottleClick {
            DialogErrorReport().apply { setItem(this@BasePatternSub.item) }.show()
        }
    }

    open fun bindItem(item: Item3) {
        this.item = item
        val data = item.itemData
        binding.textMainPattern.text = item.getDisplayText()
        binding.textMeanPattern.text = UiUtil.list2Text(data.meanings)
        binding.textExplanationPattern.text = data.getSummary()
        // An empty summary hides the explanation row instead of leaving a blank line.
        binding.textExplanationPattern.visibility = if (data.getSummary().isEmpty()) View.GONE else View.VISIBLE
        binding.textPatternForm.visibility = View.GONE
        // Only ItemDataPattern data fills the infobox.
        if (data is ItemDataPattern) {
            patternInfobox.setItem(item)
        }
        // With auto TTS on, every bind speaks the item, including re-binding the same item.
        if (SettingDataManager.isAutoTtsEnabled()) {
            TTSManager.getInstance().speak(arrayOf(item.getDisplayText()))
        }
    }
}
