/*
 * Shows a verb's conjugation as RecyclerView cards and can read a card aloud. refreshData loads
 * the verb's lines and groups them into sets of ConjuFeature.getSetSize() lines, one set per card.
 * Each bind picks the header and explanation by position, then uses that header text to choose the
 * prefix column and styles the content lines. The TTS button pairs prefix and content lines into
 * phrases and stores them in mPlayTTSList. playTTS then speaks a copy of that list off the main
 * thread. Callers must call refreshData and then notiDataChanged.
 */
package lib.wordbit.infobox.conju

import android.content.Context
import android.content.res.ColorStateList
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.recyclerview.widget.RecyclerView

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.page.core.BaseApplication2
import lib.page.core.util.onThrottleClick
import lib.wordbit.Feature
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.tts.TTSManager
import lib.wordbit.utils.TagsHandler

/**
 * 동사 활용 어댑터
 *
 */
class ConjuAdapter(context: Context) : RecyclerView.Adapter<ConjuAdapter.ViewHolder>() {
    var mContext: Context = context
    /**
     * Each entry is one set of conjugation lines, each ending in "\n". Its index is also the
     * position used to read the header and explanation arrays.
     */
    var mList: MutableList<String> = ArrayList<String>()
    /**
     * isSet overwrites this with ConjuFeature.getSetSize() on every check, so 6 only holds until
     * refreshData reads its first line.
     */
    var mSetCount = 6 //6개가 세트
    /**
     * Written by the TTS click in onBindViewHolder and read by playTTS. It is cleared at the start
     * of each click, so only the tapped card is spoken.
     */
    private val mPlayTTSList: MutableList<String> = mutableListOf()
    /**
     * Assigned only when refreshData finds data. Calling getVerb before that throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mVerb: String

    fun getVerb(): String {
        return mVerb
    }

    /**
     * Builds the prefix column from the sort array chosen by the header's current texts, so
     * setHeader must already have run on this holder. Each entry ends in "\n", like the content
     * lines, so the two columns line up and can later be split and paired by index.
     */
    private fun getPrefixStr(holder: ViewHolder): String {
        val strSort: String = holder.text_header_sort.text.toString()
        val strExplain: String = holder.text_header_explain.text.toString()

        val buff = StringBuffer()
        val arraySort =
            mContext.resources.getStringArray(ConjuFeature.getSortArrayId(mContext, strSort, strExplain))
        val lastIndex = arraySort.size - 1

        for (i in 0..lastIndex) {
            buff.append(arraySort[i] + "\n")
        }

        return buff.toString()
    }

    /**
     * True at the last index of each set. With a set size of 6, indexes 5, 11 and 17 close sets;
     * with 2, indexes 1, 3 and 5 do.
     */
    private fun isSet(idx: Int): Boolean {
        mSetCount = ConjuFeature.getSetSize()
        return 0 != idx && mSetCount - 1 == idx % mSetCount
    }


    /** Get the size of the dataset */
    override fun getItemCount(): Int {
        return mList.size
    }

    /** TTS 변환 */
    private fun makeTTSStr(prefix: String, content: String): String? {
        //특수문자와 단어 앞에 하이픈(-) 붙는 경우 처리
        val str = TagsHandler.getNoAccentText(content)
            .replace("-", "")
            .replace("(", "")
            .replace(")", "")

        // Expands the abbreviations so the full pronoun is spoken. "Uds." does not contain "Ud.",
        // so the two replaces don't interfere.
        val strPrefix = prefix.replace("Ud.", "Usted").replace("Uds.", "Ustedes")

        // A line that is empty after cleanup yields null and is skipped. This also drops the empty
        // piece left after each trailing "\n".
        if (!TextUtils.isEmpty(str)) {
            return "$strPrefix $str"
        }
        return null
    }

    /**
     * Picks the header and explanation by adapter position, so the header arrays must list sets in
     * the same order as the data lines. The title background comes from the header text.
     */
    private fun setHeader(holder: ViewHolder, pos: Int) {
        val strSort: String =
            mContext.resources.getStringArray(ConjuFeature.getHeaderArrayId())[pos]
        holder.text_header_sort.text = strSort
        val bgResID = ConjuFeature.getTitleDrawable(mContext, strSort)
        holder.text_header_sort.setBackgroundResource(bgResID)

        val explainResID: Int = ConjuFeature.getHeaderExplainArrayId()
        // An id of 0 means the app type has no explanation array, so the view is hidden.
        if (0 < explainResID) {
            holder.text_header_explain.text =
                mContext.resources.getStringArray(explainResID)[pos]
        } else {
            holder.text_header_explain.visibility = View.GONE
        }
    }

    /**
     * refreshData changes mList without notifying the RecyclerView, so call this afterwards.
     */
    fun notiDataChanged() {
        notifyDataSetChanged()
    }

    fun playTTS() {
        val snapshot: List<String> = mPlayTTSList.toList()
        // Runs in the process-wide lifecycle scope, so speech is not cancelled when the screen
        // holding this adapter goes away. The empty handler drops any exception thrown inside.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default +
                CoroutineExceptionHandler { coroutineContext, throwable ->

                }
        ) {
            // The list is copied before launch because a click clears it on the main thread while this
            // block runs on Dispatchers.Default. A first token with slashes becomes alternatives
            // that share the rest, so "yo/tú hablo" gives "yo hablo" and "tú hablo". An
            // alternative ending in an apostrophe gets no space, so "j' aime" gives "j'aime".
            val listTTS: MutableList<List<String>> = snapshot.mapNotNull {
                var strSuffix = ""

                val items = it.split(" ")
                items.firstOrNull()?.split("/")?.also {
                    strSuffix = items.drop(1).joinToString(" ")
                }?.map {
                    "${if (it.trim().endsWith("'")) "${it.trim()}" else "${it.trim()} " }${strSuffix}"
                }
            }.toMutableList()

            // Every alternative of every line goes to the engine in one speak call, in list order.
            var strMultiTTS: List<String> = listTTS.flatten()
            TTSManager.getInstance().speak(strMultiTTS.toTypedArray())
        }
    }


    /** 데이터를 ArrayList에 쌓기 */
    fun refreshData(conjuId: Int) {
        // Clearing first means an id with no data leaves the list empty and mVerb unchanged.
        mList.clear()

        WordBitItemManager.getConjuData(conjuId)?.let { data ->
            mVerb = data.verb

            val strBuff = StringBuffer()
            for ((index, line) in data.lines.withIndex()) {
                strBuff.append(line + "\n")

                if (isSet(index)) {
                    mList.add(strBuff.toString())

                    //reset
                    strBuff.setLength(0)
                }
            }
        }
    }

    /** Replace the contents of a view (invoked by the layout manager) */
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Applied on every bind so a recycled holder picks up the current theme and text
        // direction.
        holder.applyTheme()

        val str: String = mList.get(position)
        // An empty entry sets no header or text, so the holder keeps what it showed before.
        if (false == TextUtils.isEmpty(str)) {
            setHeader(holder, position)

            //Prefix
            holder.text_prefix.text = getPrefixStr(holder)

            // content
            holder.text_content.text = TagsHandler.getStyledText(str)
        }

        //TTS
        holder.button_tts.onThrottleClick {
            mPlayTTSList.clear()

            // Prefix and content lines are paired by index; for example, prefix "yo" with content
            // "hablo" gives "yo hablo". Both texts end in "\n", so the final pair is empty and
            // makeTTSStr drops it.
            val listPrefix = holder.text_prefix.text.split("\n")
            val listContent = str.split("\n")
            for (i in listPrefix.indices) {
                makeTTSStr(listPrefix[i], listContent[i])?.let {
                    mPlayTTSList.add(it)
                }
            }

            playTTS()
        }
    }

    /** onCreateViewHolder()에서 사용할 ViewHolder 지정 */
    override fun onCreateViewHolder (parent: ViewGroup, viewType: Int): ViewHolder {
        val v: View = LayoutInflater.from(parent.context)
            .inflate(R.layout.item_conju_list, parent, false) //자료구조 칸 그리기
        return ViewHolder(v)
    }

    /** ViewHolder 내부 클래스 */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        //ViewHolder에 변수 정의
        val divider_sub_info: View = itemView.findViewById<View>(R.id.divider_sub_info) as View
        val text_header_sort: TextView = itemView.findViewById<View>(R.id.text_header_sort) as TextView
        val text_header_explain: TextView = itemView.findViewById<View>(R.id.text_header_explain) as TextView

        val button_tts: ImageView = itemView.findViewById<View>(R.id.button_tts) as ImageView

        val layout_prefix_content: LinearLayout = itemView.findViewById<LinearLayout>(R.id.layout_prefix_content)
        val text_prefix: TextView = itemView.findViewById<View>(R.id.text_prefix) as TextView
        val text_content: TextView = itemView.findViewById<View>(R.id.text_content) as TextView

        /**
         * Called from onBindViewHolder on every bind.
         */
        fun applyTheme() {
            divider_sub_info.setBackgroundResource(ThemeManager.getDividerModuleRes())
            text_header_sort.setTextColor(getHeaderTextColor())

            button_tts.setImageResource(ThemeManager.getTtsIconRes())
            text_content.setTextColor(ThemeManager.getTextNorColor())
            setDirection()
        }

        fun getHeaderTextColor(): ColorStateList {
            val colorRes = if (ThemeManager.isDarkTheme()) R.color.text_mean_light else R.color.text_mean_dark
            return BaseApplication2.getAppContext2().resources.getColorStateList(colorRes)
        }

        /**
         * The direction is set explicitly in both branches, so a recycled row is reset to LTR when
         * the app is neither right-to-left nor Hebrew.
         */
        fun setDirection() {
            if (Feature.isRightToLeft() || Feature.isHebrewLanguage()) {
                layout_prefix_content.setLayoutDirection(View.LAYOUT_DIRECTION_RTL)
            } else {
                layout_prefix_content.setLayoutDirection(View.LAYOUT_DIRECTION_LTR)
            }
        }
    }


}
