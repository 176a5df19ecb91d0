/*
 * Builds the infobox panel for one learning item. bind takes the infobox list from word or
 * sentence data, empties the shared container and resets the conjugation view, then hands each
 * entry to addSub. addSub routes each entry by its infoTitle to a sub-view that draws into that
 * container and records it in subs. Some keys reuse the shared sub-views held in fields; the
 * hanzi, TTS and sentence-word keys build a fresh one per entry. Text sizes loaded into an
 * InfoBoxModel are later pushed to every recorded sub, either right after binding or when an
 * InfoboxSizeEvent arrives.
 */
package lib.wordbit

import android.view.View
import android.widget.LinearLayout
import lib.page.core.util.CLog
import lib.wordbit.data.data3.InfoboxData
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.data3.ItemDataSentence
import lib.wordbit.data.data3.ItemDataWord
import lib.wordbit.events.InfoboxSizeEvent
import lib.wordbit.infobox.BaseInfoboxSub
import lib.wordbit.infobox.InfoboxHorizontalSub
import lib.wordbit.infobox.InfoboxTTSSub
import lib.wordbit.infobox.InfoboxVerticalSub
import lib.wordbit.infobox.antonym.InfoboxAntonymSub
import lib.wordbit.infobox.confuse.InfoboxConfuseSub
import lib.wordbit.infobox.conju.InfoboxConjuSub
import lib.wordbit.infobox.hanzi.InfoboxHanziSub
import lib.wordbit.infobox.origin.InfoboxOriginSub
import lib.wordbit.infobox.sentenceword.InfoboxSentenceWordSub
import lib.wordbit.learning.InfoBoxModel
import lib.wordbit.tts.TTSLanguage
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class WordInfobox(root: LinearLayout)  {
    val container: LinearLayout = root
    private var dataList: List<InfoboxData> = ArrayList()
    /**
     * Set only by bind; the origin and antonym branches of addSub read it, so calling addSub with
     * those keys before any bind throws.
     */
    lateinit var mItem: Item3
    /**
     * Can list the same shared instance more than once. Two "pl" entries add horizontalSub twice,
     * so applyModel runs on it twice.
     */
    private val subs = ArrayList<BaseInfoboxSub>()

    /**
     * These instances live as long as this object and are reused by every bind and by every key
     * routed to them.
     */
    private val horizontalSub = InfoboxHorizontalSub()
    private val antonymSub = InfoboxAntonymSub()
    private val originSub = InfoboxOriginSub()
    private val conjuSub = InfoboxConjuSub()
    private val hanziSub = InfoboxHanziSub()
    private val confuseSub = InfoboxConfuseSub()
    private val verticalSub = InfoboxVerticalSub()
    private val sentenceWordSub = InfoboxSentenceWordSub()

    fun initViews() {

    }

    init {
        initViews()
    }

    /**
     * Does nothing while text sizing is disabled. Each sub's applyModel is wrapped on its own, so
     * one sub that throws does not stop the rest from getting the sizes.
     */
    fun applyTextSize(){
        if(AppManager.instance.textSizeEnabled) {
            CLog.d("DEV_HANJA", "applyTextSize")

            val model = InfoBoxModel()
            model.loadSizes()
            subs.forEach {
                try {
                    it.applyModel(model)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }
    /**
     * Resets only the conjugation view; the other shared views are not reset here.
     */
    fun refresh() {
        conjuSub.reset()
    }


    /**
     * Clears subs first so sizes are never pushed to views left over from the previous item.
     */
    fun bind(item: Item3){
        subs.clear()
        this.mItem = item
        // Any other kind of item data gets an empty list, so the container is left with no
        // infoboxes.
        this.dataList = if (item.itemData !is ItemDataWord && item.itemData !is ItemDataSentence) {
            ArrayList()
        } else {
            item.itemData.infoboxes
        }
        // Runs before any sub draws, so views from the previous item never stay next to the new
        // ones.
        container.removeAllViews()
        refresh()
        dataList.forEach { addSub(it) }
        if(AppManager.instance.textSizeEnabled) {
            applyTextSize()
        }
    }
    fun addSub(infoboxData: InfoboxData) {
        val infoboxKey = infoboxData.infoTitle
        CLog.e("거지같은 코드 key값을 확인하자 : $infoboxKey")
        // Keys not matched below fall to the empty else branch: nothing is drawn and nothing is
        // added to subs.
        when (infoboxKey) {
            "fem_pl" -> {
                horizontalSub.show(infoboxData, container)
                subs.add(horizontalSub)
            }
            "irr_pl" -> {
                horizontalSub.show(infoboxData, container)
                subs.add(horizontalSub)
            }
            "explanation" -> {
                verticalSub.show(infoboxData, container)
                subs.add(verticalSub)
            }
            "comp_super_irr" -> {
                verticalSub.show(infoboxData, container)
                subs.add(verticalSub)
            }
            "origin" -> {
                // Throws if the bound item has no word.
                originSub.attach(mItem.word!!, infoboxData, container)
                subs.add(originSub)
            }
            "comp_super" -> {
                verticalSub.show(infoboxData, container)
                subs.add(verticalSub)
            }
            "antonym" -> {
                antonymSub.showAntonyms(mItem.word!!, infoboxData, container)
                subs.add(antonymSub)
            }
            "hanzi_name" -> {
                verticalSub.show(infoboxData, container)
                subs.add(verticalSub)
            }
            "hanzi_word",
            "hanja",
            "hanzi",
            "ss_hanja" -> {
                // A new instance per entry, so an item with both "hanja" and "hanzi" entries gets
                // two separate hanzi views. The key is passed on so the view can tell the four
                // keys apart.
                InfoboxHanziSub().apply {
                    showHanzi(infoboxKey, infoboxData, container)
                }.also {
                    subs.add(it)
                }
            }
            "pl" -> {
                horizontalSub.show(infoboxData, container)
                subs.add(horizontalSub)
            }
            "bin" -> {
                horizontalSub.show(infoboxData, container)
                subs.add(horizontalSub)
            }
            "fem" -> {
                horizontalSub.show(infoboxData, container)
                subs.add(horizontalSub)
            }
            "ger" -> {
                horizontalSub.show(infoboxData, container)
                subs.add(horizontalSub)
            }
            "irr" -> {
                conjuSub.show(infoboxData, container)
                subs.add(conjuSub)
            }
            "reg" -> {
                conjuSub.show(infoboxData, container)
                subs.add(conjuSub)
            }
            "case" -> {
                verticalSub.show(infoboxData, container)
                subs.add(verticalSub)
            }
            "root" -> {
                horizontalSub.show(infoboxData, container)
                subs.add(horizontalSub)
            }
            "ex_ch" -> {
                // Only the language differs between the three example keys: "ex_ch" uses CH,
                // "ex_en" uses UK, "ex_jp" uses JP.
                InfoboxTTSSub().apply {
                    show(infoboxData, TTSLanguage.Language.CH, container)
                }.also {
                    subs.add(it)
                }
            }
            "ex_en" -> {
                InfoboxTTSSub().apply {
                    show(infoboxData, TTSLanguage.Language.UK, container)
                }.also {
                    subs.add(it)
                }
            }
            "ex_jp" -> {
                InfoboxTTSSub().apply {
                    show(infoboxData, TTSLanguage.Language.JP, container)
                }.also {
                    subs.add(it)
                }
            }
            "irr_v" -> {
                horizontalSub.show(infoboxData, container)
                subs.add(horizontalSub)
            }
            "literal" -> {
                verticalSub.show(infoboxData, container)
                subs.add(verticalSub)
            }
            "sentence_word" -> {
                // This sets the visibility of the whole container, not just this box. With null or
                // empty extras the entire panel is hidden, including boxes already added for this
                // item.
                container.visibility =  if(infoboxData.extras.isNullOrEmpty().not()) View.VISIBLE else View.GONE

                InfoboxSentenceWordSub().also {
                    it.showSentenceWords(infoboxKey, infoboxData, container)
                    subs.add(it)
                }
            }
            "confuse" -> {
                confuseSub.showConfuse(infoboxData, container)
                subs.add(confuseSub)
            }
            else -> {
            }
        }
    }

    /**
     * Handled on the main thread, since applying sizes touches views; the event's contents are not
     * read, only the sizes reloaded by applyTextSize.
     */
    @Suppress("UNUSED_PARAMETER")
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onInfoboxSizeEvent(event: InfoboxSizeEvent) {
        CLog.d("DEV_HANJA", "onInfoboxSizeEvent")
        applyTextSize()
    }

}
