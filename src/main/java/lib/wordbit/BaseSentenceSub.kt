/*
 * initView stores the binding, colours the two texts and sets the speaker listener. bindItem
 * stores the item, shows its text and meaning, and speaks it when auto TTS is on.
 */
package lib.wordbit

import lib.page.core.util.onThrottleClick
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataSentence
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.LayoutLearningSentenceBinding
import lib.wordbit.tts.TTSManager

/**
 * Sentence card: the sentence and its meaning, spoken by a tap on the speaker. initView must run
 * before bindItem.
 */
abstract class BaseSentenceSub {
    lateinit var binding: LayoutLearningSentenceBinding
    /**
     * Set in bindItem; the speaker handler reads it, so a tap before the first bind throws
     * UninitializedPropertyAccessException.
     */
    lateinit var item: Item3

    fun initView(binding: LayoutLearningSentenceBinding) {
        this.binding = binding
        binding.textMainSentence.setTextColor(ThemeManager.getModelColorStateList())
        binding.textMeanSentence.setTextColor(ThemeManager.getDetailTextColor())
        initListeners()
    }

    open fun initListeners() {
        binding.iconTtsSentence.onThrottleClick {
            TTSManager.getInstance().speak(arrayOf(item.getDisplayText()))
        }
    }

    open fun bindItem(item: Item3) {
        this.item = item
        binding.textMainSentence.text = item.getDisplayText()
        // Data that is not ItemDataSentence, or a null meaning, leaves the meaning blank.
        binding.textMeanSentence.text = (item.itemData as? ItemDataSentence)?.meaning ?: ""
        // Every bind speaks when auto TTS is on, even for the item already shown.
        if (SettingDataManager.isAutoTtsEnabled()) {
            TTSManager.getInstance().speak(arrayOf(item.getDisplayText()))
        }
    }
}
