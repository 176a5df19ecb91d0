/*
 * Shows a dialog that lists sort options for words, with a themed title bar and Cancel and Done
 * buttons. onCreate inflates the layout and looks up the views. onAttachedToWindow then sets the
 * header, creates the list adapter, attaches click handlers, styles the buttons and loads the
 * data, so every view exists before it is used. Done reports the adapter's selected key and title
 * to the listener given through setSelectListener.
 */
package lib.wordbit.setting.general

import android.content.Context
import android.os.Bundle
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.util.ViewExtensions
import lib.wordbit.BaseDialog
import lib.wordbit.R
import lib.wordbit.ThemeManager

class DialogSortWordList(context: Context) : BaseDialog(context) {
    lateinit var layoutTitle: LinearLayout
    lateinit var iconTitle: ImageView
    lateinit var textTitle: TextView
    lateinit var recyclerList: RecyclerView
    /**
     * Null until the dialog is attached, so refreshData does nothing before then.
     */
    var adapter: SortWordItemAdapter? = null
    lateinit var buttonCancel: Button
    lateinit var buttonDone: Button

    private var selectListener: SelectListener? = null

    private fun applyTheme() {
        layoutTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())
        ThemeManager.applyDefaultButtonStyle(buttonCancel)
        ThemeManager.applyDefaultButtonStyle(buttonDone)
    }

    private fun initRecyclerView() {
        adapter = SortWordItemAdapter(context)
        recyclerList.adapter = adapter
    }

    private fun setupHeader() {
        iconTitle.setImageResource(R.drawable.setting_random)
        textTitle.setText(R.string.title_sort_words)

        // Each attach replaces the adapter, so a dialog that is attached again starts from a fresh
        // adapter.
        initRecyclerView()
    }

    private fun setClickListeners() {
        ViewExtensions.onThrottleClick(buttonCancel) {
            dismiss()
        }

        ViewExtensions.onThrottleClick(buttonDone) {
            selectListener?.let {
                // Key and title are null if no adapter exists. With no listener set, Done only
                // closes the dialog.
                it.onSelect(adapter?.getSelectedKey(), adapter?.getSelectedTitle())
            }
            dismiss()
        }
    }

    fun refreshData() {
        adapter?.refreshData()
    }

    fun setSelectListener(listener: SelectListener) {
        this.selectListener = listener
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        setupHeader()
        setClickListeners()
        applyTheme()
        // Runs last, after setupHeader has created the adapter that it refreshes.
        refreshData()
    }

    interface SelectListener {
        fun onSelect(key: String?, title: String?)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)

        layoutTitle = findViewById(R.id.layout_title)
        iconTitle = findViewById(R.id.icon_title)
        textTitle = findViewById(R.id.text_title)

        recyclerList = findViewById(R.id.list)
        buttonCancel = findViewById(R.id.button_cancel)
        buttonDone = findViewById(R.id.button_done)
    }
}
