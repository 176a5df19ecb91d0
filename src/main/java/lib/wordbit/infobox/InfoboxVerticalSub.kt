/*
 * Vertical infobox that puts a header and newline-joined content inside a parent, with extra
 * styling only in hanja mode. show stores the data, takes the top activity, attaches a new layout
 * and binds it. In hanja mode, bindContent forces a dark text color and applyModel resizes the
 * content font. Outside hanja mode, applyModel does nothing.
 */
package lib.wordbit.infobox

import android.app.Activity
import android.graphics.Color
import android.util.TypedValue
import android.view.ViewGroup
import lib.wordbit.AppManager
import lib.wordbit.data.data3.InfoboxData
import lib.wordbit.learning.InfoBoxModel

class InfoboxVerticalSub : BaseInfoboxSub {
    lateinit var mActivity: Activity
    private lateinit var mInfoboxData : InfoboxData
    lateinit var mLInfobox: LayoutInfoboxVertical

    private fun bindHeader() {
        mLInfobox.header_info.text = mInfoboxData.informationDescription
    }

    private fun bindContent() {
        val values = mInfoboxData.values

        val content = StringBuffer()

        for (i in values.indices) {
            if (i != 0) content.append("\n")
            content.append(values[i])
        }

        mLInfobox.text_info_content.text = content.toString()

        // Runs after the text is set and overrides the content color; outside hanja mode the color
        // is not touched here.
        if (AppManager.getConstants().hanjaMode) {
            mLInfobox.text_info_content.setTextColor(Color.parseColor("#292929"))
        }
    }

    /**
     * Outside hanja mode, the model's font size is ignored.
     */
    override fun applyModel(model: InfoBoxModel) {
        if (AppManager.getConstants().hanjaMode) {
            mLInfobox.text_info_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.mainFontSize.toFloat())
        }
    }

    fun show(infoboxData : InfoboxData, parent: ViewGroup) {
        this.mInfoboxData = infoboxData
        this.mActivity = AppManager.getTopActivity()!!

        mLInfobox = LayoutInfoboxVertical(this.mActivity)
        parent.addView(mLInfobox)

        bindHeader()
        bindContent()
    }
}
