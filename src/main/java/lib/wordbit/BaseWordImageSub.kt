package lib.wordbit

import android.view.View
import com.bumptech.glide.Glide
import lib.page.core.util.onThrottleClick
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.FragmentLearnWordImageBinding
import lib.wordbit.report.DialogErrorReport
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.UiUtil

/**
 * Elementary word card with a picture: the word, its meaning and the picture shown on demand.
 * initView must run before bindItem.
 */
abstract class BaseWordImageSub {
    lateinit var binding: FragmentLearnWordImageBinding
    lateinit var item: Item3

    fun initView(binding: FragmentLearnWordImageBinding) {
        this.binding = binding
        applyTheme()
    }

    open fun applyTheme() {
        binding.textMainWordImage.setTextColor(ThemeManager.getModelColorStateList())
        binding.textMeanWordImage.setTextColor(ThemeManager.getDetailTextColor())
        binding.textTtsWordImage.setTextColor(ThemeManager.getModelTextColor())
    }

    open fun setupClicks() {
        binding.layoutTtsWordImage.onThrottleClick {
            TTSManager.getInstance().speak(arrayOf(item.getDisplayText()))
        }
        binding.buttonReportErrorWordImage.root.onThrottleClick {
            DialogErrorReport().apply { setItem(this@BaseWordImageSub.item) }.show()
        }
    }

    open fun updateDetailView() {}

    open fun bindItem(item: Item3) {
        this.item = item
        val data = item.itemData
        binding.textMainWordImage.text = item.getDisplayText()
        binding.textTtsWordImage.text = data.translations.firstOrNull() ?: ""
        binding.textVoice2SymbolImge.visibility = View.GONE
        binding.textMeanWordImage.text = UiUtil.list2Text(data.meanings)
        updateDetailView()
        if (SettingDataManager.isAutoTtsEnabled()) {
            TTSManager.getInstance().speak(arrayOf(item.getDisplayText()))
        }
    }

    /** Loads the item's picture into the detail image. */
    fun loadImage(path: String) {
        Glide.with(binding.imageBeginnerImage).load(path).into(binding.imageBeginnerImage)
    }
}
