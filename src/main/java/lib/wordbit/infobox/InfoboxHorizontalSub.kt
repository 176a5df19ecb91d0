/*
 * Builds a horizontal infobox inside a parent and fills it with a header and joined content lines.
 * show must run first: it stores the data, takes the top activity, creates and attaches the
 * layout, then binds the header and content. applyModel can be called afterwards to resize the
 * content text from the model's main font size.
 */
package lib.wordbit.infobox

import android.app.Activity
import android.util.TypedValue
import android.view.ViewGroup
import lib.wordbit.AppManager
import lib.wordbit.data.data3.InfoboxData
import lib.wordbit.learning.InfoBoxModel

class InfoboxHorizontalSub: BaseInfoboxSub {
    lateinit var mActivity: Activity
    private lateinit var mInfoboxData: InfoboxData
    lateinit var mLInfobox: LayoutInfoboxHorizontal

    /**
     * Relies on show having set mLInfobox; if it is called earlier, the lateinit access throws.
     */
    override fun applyModel(model: InfoBoxModel) {
        mLInfobox.text_info_content.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.mainFontSize.toFloat())
    }

    fun bindHeader() {
        mLInfobox.header_info.text = mInfoboxData.informationDescription
    }

    fun bindContent() {
        val values = mInfoboxData.values

        val content = StringBuffer()

        // Joins values with newlines and no trailing separator, so ["a", "b"] becomes "a\nb". An
        // empty list leaves the content text empty.
        for (i in values.indices) {
            if (i != 0) content.append("\n")
            content.append(values[i])
        }

        mLInfobox.text_info_content.text = content.toString()
    }

    fun show(infoboxData: InfoboxData, parent: ViewGroup) {
        this.mInfoboxData = infoboxData
        // Throws if no activity is on top, because the layout needs an activity context.
        this.mActivity = AppManager.getTopActivity()!!

        mLInfobox = LayoutInfoboxHorizontal(this.mActivity)
        parent.addView(mLInfobox)

        bindHeader()
        bindContent()
    }
}
