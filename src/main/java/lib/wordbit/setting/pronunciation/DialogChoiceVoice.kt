/*
 * Shows the rows of ChoiceVoiceItemAdapter in the dialog_setting layout, with the theme's
 * highlight colour on the title bar. Cancel closes without reporting. Done passes the adapter's
 * selected key and title to the listener and then closes.
 */
package lib.wordbit.setting.pronunciation

import android.os.Bundle
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import lib.page.core.util.ViewExtensions.onThrottleClick
import lib.wordbit.BaseDialog
import lib.wordbit.R
import lib.wordbit.ThemeManager

/**
 * Lets the user pick the voice (accent) the words are spoken in; done reports the chosen key and
 * title to the listener.
 */
class DialogChoiceVoice : BaseDialog() {

    interface SelectListener {
        fun onSelect(value: String?, title: String?)
    }

    /**
     * Optional; without it, done only closes the dialog.
     */
    private var listener: SelectListener? = null
    private lateinit var adapter: ChoiceVoiceItemAdapter

    fun setSelectListener(listener: SelectListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)
        findViewById<TextView>(R.id.text_title).setText(R.string.title_voice_type)
        adapter = ChoiceVoiceItemAdapter(context)
        findViewById<RecyclerView>(R.id.list).adapter = adapter
        val cancel = findViewById<Button>(R.id.button_cancel)
        val done = findViewById<Button>(R.id.button_done)
        cancel.onThrottleClick { dismiss() }
        done.onThrottleClick {
            // The selection lives in the adapter; this dialog keeps no copy of it.
            listener?.onSelect(adapter.getSelectedKey(), adapter.getSelectedTitle())
            dismiss()
        }
        findViewById<LinearLayout>(R.id.layout_title).setBackgroundColor(ThemeManager.getModelHighlightColor())
        ThemeManager.applyDefaultButtonStyle(cancel)
        ThemeManager.applyDefaultButtonStyle(done)
        // Loads the rows last, after the adapter is attached and the buttons are styled.
        adapter.refreshData()
    }
}
