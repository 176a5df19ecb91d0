/*
 * Builds an origin infobox inside a given parent view and fills it with origin records and linked
 * words. attach stores the data, creates a LayoutInfoboxOrigin, adds it to the parent, sets the
 * header and then calls setContents. setContents looks up records on the IO dispatcher and
 * switches to Main to bind them. It fills up to three origin rows and two linked-word cards, and
 * it shows each one only when data exists for that slot. applyModel writes font sizes into layout,
 * so it works only after attach.
 */
package lib.wordbit.infobox.origin

import android.app.Activity
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.data3.InfoboxData
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.data.data3.OriginData
import lib.wordbit.infobox.BaseInfoboxSub
import lib.wordbit.learning.InfoBoxModel
import lib.wordbit.utils.UiUtil

class InfoboxOriginSub: BaseInfoboxSub {
    lateinit var activity: Activity
    lateinit var layout: LayoutInfoboxOrigin
    private lateinit var infoboxData: InfoboxData
    private lateinit var itemContent: String
    /**
     * Cleared at the start of each setContents run and refilled from infoboxData.extras. Only the
     * first two entries are displayed.
     */
    private val items: MutableList<Item3> = mutableListOf()

    private fun bindHeader() {
        val text = infoboxData.infoDescription
        layout.header_info.setText(text)
    }

    /**
     * Sends the linked item's id, with stage "word_popup", to AppManager.openContentPopup.
     */
    private fun openPopupForItem1(linkItem: Item3, view: View) {
        val bundle = Bundle().apply {
            putInt("item_id", linkItem.id)
            putString("stage", "word_popup")
        }
        AppManager.openContentPopup(bundle)
    }

    private fun openPopupForItem2(linkItem: Item3, view: View) {
        val bundle = Bundle().apply {
            putInt("item_id", linkItem.id)
            putString("stage", "word_popup")
        }
        AppManager.openContentPopup(bundle)
    }

    /**
     * Sizes are in dip. The main size applies to the word and meaning lines, and the sub size
     * applies to the grammar lines of both cards.
     */
    override fun applyModel(model: InfoBoxModel) {
        layout.text_content1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.mainFontSize.toFloat())
        layout.text_grammer1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.subFontSize.toFloat())
        layout.text_mean1.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.mainFontSize.toFloat())
        layout.text_content2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.mainFontSize.toFloat())
        layout.text_grammer2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.subFontSize.toFloat())
        layout.text_mean2.setTextSize(TypedValue.COMPLEX_UNIT_DIP, model.mainFontSize.toFloat())
    }

    fun setContents() {
        // Returns without loading anything if the top activity is not an AppCompatActivity,
        // because the work runs in that activity's lifecycleScope and is cancelled with it.
        val activity = activity as? AppCompatActivity ?: return
        activity.lifecycleScope.launch(Dispatchers.IO) {
            items.clear()
            var originDataList = mutableListOf<OriginData>()
            var contentList = mutableListOf<String>()
            // Numeric links are origin ids; anything else is shown as plain text
            for (id in infoboxData.links) {
                // For example, the link "12" becomes 12 and is looked up, while "Latin" becomes
                // null and is added as text. A numeric id that has no origin data is skipped
                // entirely, so it adds neither text nor a row.
                val oId = id.toString().toIntOrNull()
                CLog.d("orgin id: $oId")
                if (oId == null) {
                    contentList.add(id.toString())
                    continue
                }
                val originData = WordBitItemManager.getOriginData(oId)
                if (originData != null) {
                    contentList.add(originData.part)
                    originDataList.add(originData)
                }
            }
            withContext(Dispatchers.Main) {
                showContentParts(contentList)
                // List position picks the slot. Records past the third still appear in the joined
                // content text but get no row.
                originDataList.forEachIndexed { index, originData ->
                    when (index) {
                        0 -> bindOrigin1(originData)
                        1 -> bindOrigin2(originData)
                        2 -> bindOrigin3(originData)
                    }
                }
            }

            for (id in infoboxData.extras) {
                // A Number is used directly, and anything else is parsed as text. A non-numeric
                // extra throws NumberFormatException here, which ends the coroutine before any
                // card is shown.
                val item = WordBitItemManager.getItem3((id as? Number)?.toInt() ?: id.toString().toInt())
                if (item != null) {
                    items.add(item)
                }
            }

            withContext(Dispatchers.Main) {
                items.forEachIndexed { index, item ->
                    when (index) {
                        0 -> showLinkItem1(item)
                        1 -> showLinkItem2(item)
                    }
                }
            }
        }
    }

    fun showLinkItem1(linkItem: Item3) {
        layout.item_infobox1.visibility = View.VISIBLE
        // The cast throws ClassCastException when the item's data is not an ItemDataWord.
        val itemDataWord = linkItem.itemData as ItemDataWord
        layout.text_content1.text = linkItem.word
        layout.text_grammer1.text = UiUtil.formatList(itemDataWord.words, 2)
        layout.text_mean1.text = UiUtil.formatList(itemDataWord.meanings, 3)
        // Each call replaces the card's throttled click handler, so a click opens the most
        // recently bound item.
        layout.item_infobox1.onThrottleClick { view ->
            openPopupForItem1(linkItem, view)
        }
    }

    /**
     * Mirrors showLinkItem1 for the second card and its own views.
     */
    fun showLinkItem2(linkItem: Item3) {
        layout.item_infobox2.visibility = View.VISIBLE
        val itemDataWord = linkItem.itemData as ItemDataWord
        layout.text_content2.text = linkItem.word
        layout.text_grammer2.text = UiUtil.formatList(itemDataWord.words, 2)
        layout.text_mean2.text = UiUtil.formatList(itemDataWord.meanings, 3)
        layout.item_infobox2.onThrottleClick { view ->
            openPopupForItem2(linkItem, view)
        }
    }

    /**
     * Makes the first origin row visible and fills its part, era and meaning.
     */
    fun bindOrigin1(label: OriginData) {
        layout.item_infobox_origin1.visibility = View.VISIBLE
        layout.text_part_origin1.text = label.part
        layout.text_era_origin1.text = label.era
        layout.text_mean_origin1.text = label.mean
    }

    /**
     * Same as bindOrigin1 for the second row.
     */
    fun bindOrigin2(label: OriginData) {
        layout.item_infobox_origin2.visibility = View.VISIBLE
        layout.text_part_origin2.text = label.part
        layout.text_era_origin2.text = label.era
        layout.text_mean_origin2.text = label.mean
    }

    /**
     * Same as bindOrigin1 for the third row.
     */
    fun bindOrigin3(label: OriginData) {
        layout.item_infobox_origin3.visibility = View.VISIBLE
        layout.text_part_origin3.text = label.part
        layout.text_era_origin3.text = label.era
        layout.text_mean_origin3.text = label.mean
    }

    /**
     * Joins the parts with "·". For example, ["a","b","c"] gives "a·b·c", and an empty list clears
     * the text.
     */
    fun showContentParts(list: List<String>) {
        val builder = java.lang.StringBuffer()
        list.forEachIndexed { index, s ->
            var value = s
            if(index > 0) {
                value = "·" + value
            }
            builder.append(value)
        }
        layout.text_item_content.text = builder.toString()
    }

    fun attach(itemContent: String, infoboxData: InfoboxData, parent: ViewGroup) {
        this.infoboxData = infoboxData
        this.itemContent = itemContent

        // The !! throws if no top activity exists, before any view is created.
        activity = AppManager.getTopActivity()!!
        layout = LayoutInfoboxOrigin(activity)
        // The layout must be in place before bindHeader and setContents write into it.
        parent.addView(layout)

        bindHeader()
        setContents()
    }
}
