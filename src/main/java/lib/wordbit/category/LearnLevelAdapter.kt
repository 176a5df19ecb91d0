/*
 * Backs a RecyclerView of learn-level rows. Each row is a map built from per-level counts read
 * from EditedDataManager. refreshData must run before the list is shown. It renumbers rows for
 * compact mode, reads the saved level from DataManager, derives the selected row, queries the
 * counts and then builds mList. Binding themes each row, sets its icon and coloured "title
 * (count)" text, and checks the row whose index matches selectedIndex. A tap stores the row's
 * position and level; in compact mode it calls onItemClick, otherwise it rebinds every row so the
 * check mark moves.
 */
package lib.wordbit.category

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.TextUtils
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckedTextView
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.util.ViewExtensions
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems

class LearnLevelAdapter(
    var mContext: Context?, val onItemClick:()->Unit
) : RecyclerView.Adapter<LearnLevelAdapter.ViewHolder>() {
    /**
     * One map per row, keyed by the INDEX, LEVEL, TITLE, ICON and COUNT strings; it stays empty
     * until loadList runs.
     */
    private val mList: ArrayList<Map<String, Any>>
    /**
     * Row positions; refreshData renumbers the var ones in compact mode, while INDEX_UNCERTAIN
     * always stays 2.
     */
    private var INDEX_UNKNOWN = 1
    private val INDEX_UNCERTAIN = 2
    private var INDEX_LEARNED = 3
    private var INDEX_FAVORITE = 4
    private var INDEX_WRONG = 5
    private var LENGTH_LIST = 6

    /**
     * Row 0 combines unknown and uncertain words under level 4.
     */
    private val INDEX_UNKNOWN_UNCERTAIN = 0

    private val INDEX = "index"
    private val LEVEL = "level"
    private val TITLE = "title"
    private val ICON = "icon"

    private val COUNT = "count"

    /**
     * Position of the checked row and the level it stands for; refreshData or a tap sets them and
     * callers read them.
     */
    var selectedIndex: Int
        private set
    var selectedLevel: Int
        private set
    private var mUnKnownCount: Int
    private var mUnCertainCount: Int
    private var mLearnedCount: Int
    private var mFavoriteCount: Int
    private var mWrongCount: Int

    init {
        mList = ArrayList()
        selectedIndex = 0
        selectedLevel = 0
        this.mUnKnownCount = 0
        this.mUnCertainCount = 0
        this.mLearnedCount = 0
        this.mFavoriteCount = 0
        this.mWrongCount = 0
    }


    /**
     * Maps a saved level back to its row. Level 2 has a row only outside compact mode. Any
     * unmatched level, such as 4 for the combined row, falls through to 0, which is the combined
     * row normally and the unknown row in compact mode.
     */
    private fun getIndex(level: Int): Int {
        if (level == 1) return INDEX_UNKNOWN
        else if (level == 2 && !AppManager.getInstance().isCompactMode) return INDEX_UNCERTAIN
        else if (level == 3) return INDEX_LEARNED
        else if (level == EditedItems.Level.favoriteLevel()) return INDEX_FAVORITE
        else if (level == EditedItems.Level.wrongLevel()) return INDEX_WRONG
        return 0
    }

    /**
     * Rebuilds every row from the current counts, so queryLearnlevelCounts must run first. The
     * blocks are separate ifs, so when two constants share an index the later block overwrites the
     * map. In compact mode row 0 ends as unknown, and row 2, first filled as uncertain, ends as
     * favorite.
     */
    private fun loadList() {
        mList.clear()
        for (index in 0 until LENGTH_LIST) {
            val map: MutableMap<String, Any> = HashMap()
            if (index == INDEX_UNKNOWN_UNCERTAIN) {
                map[INDEX] = INDEX_UNKNOWN_UNCERTAIN
                map[LEVEL] = 4
                map[TITLE] = R.string.dialog_category_toplevel_unknown_uncertain_title
                map[ICON] = R.drawable.category_both_icon
                // The combined row shows the sum; for example, 5 unknown and 3 uncertain give 8.
                map[COUNT] = mUnKnownCount + mUnCertainCount
            }
            if (index == INDEX_UNKNOWN) {
                map[INDEX] = INDEX_UNKNOWN
                map[LEVEL] = 1
                map[TITLE] = R.string.dialog_category_toplevel_unknown_title
                map[ICON] = R.drawable.category_dontknow_icon
                map[COUNT] = mUnKnownCount
            }
            if (index == INDEX_UNCERTAIN) {
                map[INDEX] = INDEX_UNCERTAIN
                map[LEVEL] = 2
                map[TITLE] = R.string.dialog_category_toplevel_uncertain_title
                map[ICON] = R.drawable.category_confused_icon
                map[COUNT] = mUnCertainCount
            }
            if (index == INDEX_LEARNED) {
                map[INDEX] = INDEX_LEARNED
                map[LEVEL] = 3
                map[TITLE] = R.string.dialog_category_toplevel_learned_title
                map[ICON] = R.drawable.category_learned_icon
                map[COUNT] = mLearnedCount
            }
            if (index == INDEX_FAVORITE) {
                map[INDEX] = INDEX_FAVORITE
                map[LEVEL] = EditedItems.Level.favoriteLevel()
                map[TITLE] = R.string.favorite_text
                map[ICON] = R.drawable.category_bookmark_icon
                map[COUNT] = mFavoriteCount
            }
            if (index == INDEX_WRONG) {
                map[INDEX] = INDEX_WRONG
                map[LEVEL] = EditedItems.Level.wrongLevel()
                map[TITLE] = R.string.wrong_text
                map[ICON] = R.drawable.category_wronganswers_icon
                map[COUNT] = mWrongCount
            }
            // Adding at index keeps each map's INDEX equal to its position, which the tap handler
            // relies on when it stores position as selectedIndex.
            mList.add(index, map)
        }
    }

    /**
     * Fills the five counters from EditedDataManager with one query per level.
     */
    private fun queryLearnlevelCounts() {
        this.mUnKnownCount = EditedDataManager.getLevelCount(1)
        this.mUnCertainCount = EditedDataManager.getLevelCount(2)
        this.mLearnedCount = EditedDataManager.getLevelCount(3)
        this.mFavoriteCount = EditedDataManager.getLevelCount(EditedItems.Level.favoriteLevel())
        this.mWrongCount = EditedDataManager.getLevelCount(EditedItems.Level.wrongLevel())
    }

    /**
     * Holder most recently bound; setTitle writes into it, so it must be assigned before setTitle
     * is called.
     */
    var mHolder: ViewHolder? = null

    /**
     * Builds the label as the title in the normal text colour, a space, then the count in the
     * detail colour, for example "(12)".
     */
    private fun setTitle(data: Map<String, Any>) {
        val title = if (mContext != null) {
            mContext!!.getString(data[TITLE] as Int)
        } else null
        val count = (data[COUNT] as Int)
        var countTitle:Spannable = SpannableString(title)
        val ssBuilder = SpannableString("($count)")
        countTitle.setSpan(ForegroundColorSpan(ThemeManager.getTextNorColor()), 0, countTitle.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        ssBuilder.setSpan(ForegroundColorSpan(ThemeManager.getModelTextDetailColor()), 0, ssBuilder.length, Spannable.SPAN_INCLUSIVE_INCLUSIVE)
        if(mHolder!= null)
        mHolder!!.checktext_item.text = TextUtils.concat(countTitle, " ", ssBuilder)

    }

    /**
     * Reads a row's COUNT; the index must be a valid row, which needs loadList to have run.
     */
    fun getCountOfIndex(index: Int): Int {
        val data = mList[index]
        return data[COUNT] as Int
    }

    override fun getItemCount(): Int {
        return mList.size
    }

    fun notiDataChanged() {
        notifyDataSetChanged()
    }

    /**
     * In compact mode, only the var indices are reassigned and the list shrinks to four rows.
     */
    fun refreshData() {

        if(AppManager.getInstance().isCompactMode){
            LENGTH_LIST = 4
            INDEX_UNKNOWN = 0
            INDEX_LEARNED = 1
            INDEX_FAVORITE = 2
            INDEX_WRONG = 3
        }

        // The selection is re-derived from the level saved in DataManager, replacing any selection
        // made by a tap.
        selectedLevel = DataManager.getLearnLevel().toInt()
        selectedIndex = getIndex(selectedLevel)
        queryLearnlevelCounts()
        // The rows the list shows change on the main thread only.
        if (Looper.myLooper() == Looper.getMainLooper()) loadList()
        else Handler(Looper.getMainLooper()).post { loadList(); notifyDataSetChanged() }
    }

    override fun onBindViewHolder(
        holder: ViewHolder,
        position: Int
    ) {
        // Stored first because setTitle reads mHolder instead of taking the holder as an argument.
        mHolder = holder
        holder.applyTheme()
        val data = mList[position]
        if (mHolder != null) mHolder?.image_icon?.setImageResource(
            data[ICON] as Int
        )

        setTitle(data)
        // Compares the row's INDEX with selectedIndex, so the matching row is selected and checked
        // and every other row is cleared, which matters because holders are reused.
        if (selectedIndex == data[INDEX] as Int) {
            if (mHolder != null) {
                mHolder?.layout_item?.isSelected = true
                mHolder?.checktext_item?.isChecked = true
            }
        } else {
            if (mHolder != null) {
                mHolder?.layout_item?.isSelected = false
                mHolder?.checktext_item?.isChecked = false
            }
        }
        // The listener captures this row's position and data; outside compact mode,
        // notifyDataSetChanged rebinds all rows so the check moves to the tapped one.
        if (mHolder != null) ViewExtensions.onThrottleClick(mHolder!!.layout_item, View.OnClickListener {
            selectedIndex = position
            selectedLevel = data[LEVEL] as Int

            if(AppManager.getInstance().isCompactMode){
                onItemClick.invoke()
            }else{
                notifyDataSetChanged()
            }
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.item_cateogry_learnlevel, parent, false)
        return ViewHolder(view)
    }

    /**
     * Holds the row's views; applyTheme restyles them on each bind.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        var layout_item: LinearLayout = itemView.findViewById(R.id.layout_item)
        var image_icon: ImageView = itemView.findViewById(R.id.image_icon)
        var checktext_item: CheckedTextView = itemView.findViewById(R.id.checktext_item)
        var underline: View = itemView.findViewById(R.id.underline)

        fun applyTheme() {
            ThemeManager.applyItemBackground(layout_item, checktext_item)
            // The radio check mark drawable is set only outside compact mode.
            if(!AppManager.getInstance().isCompactMode)
            checktext_item.setCheckMarkDrawable(ThemeManager.getRadioButtonRes())
            underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
    }
}
