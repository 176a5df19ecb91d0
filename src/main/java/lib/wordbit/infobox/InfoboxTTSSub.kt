/*
 * Follows the same flow as the horizontal infobox, but for a text-to-speech layout. show records
 * the data and language, then inflates and attaches the view. It binds the header text, a
 * language-specific icon and the newline-joined content. Finally it makes the whole box speak the
 * data's tts text when tapped. applyModel sets the content font size and must follow show.
 */
package lib.wordbit.infobox

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.data.data3.InfoboxData
import lib.wordbit.learning.InfoBoxModel
import lib.wordbit.tts.TTSLanguage.Language
import lib.wordbit.tts.TTSManager

class InfoboxTTSSub: BaseInfoboxSub {
    lateinit var mActivity: Activity
    private lateinit var mInfoboxData : InfoboxData
    lateinit var mLInfobox: LayoutInfoboxTTS
    /**
     * Null until show runs; bindHeader reads it, so show assigns it before binding.
     */
    private var language : Language? = null

    override fun applyModel(model: InfoBoxModel) {
        mLInfobox.text_info_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.mainFontSize.toFloat())
    }

    private fun bindHeader() {
        mLInfobox.header_info.text = mInfoboxData.informationDescription

        // Languages other than CH, JP and UK leave the icon as the layout defines it.
        when (language) {
            Language.CH -> mLInfobox.header_icon.setImageResource(R.drawable.tts_ch)
            Language.JP -> mLInfobox.header_icon.setImageResource(R.drawable.tts_jp)
            Language.UK -> mLInfobox.header_icon.setImageResource(R.drawable.tts_en)

            else -> {}
        }
    }

    private fun bindContent() {
        val values = mInfoboxData.values

        val content = StringBuffer()

        for (i in values.indices) {
            if (i != 0) content.append("\n")
            content.append(values[i])
        }

        mLInfobox.text_info_content.text = content.toString()
    }

    fun show(infoboxData : InfoboxData, lang: Language, parent: ViewGroup) {
        this.mInfoboxData = infoboxData
        this.mActivity = AppManager.getTopActivity()!!
        this.language = lang

        mLInfobox = LayoutInfoboxTTS(this.mActivity)
        parent.addView(mLInfobox)

        bindHeader()
        bindContent()

        // Speaks with the lang argument captured here; it holds the same value that was just
        // stored in the language field.
        mLInfobox.onThrottleClick {
            TTSManager.getInstance().speak(mInfoboxData.tts, language = lang)
        }
    }
}
