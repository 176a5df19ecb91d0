/*
 * Builds the list from OffAppItemAdapter inside the dialog_setting layout. Cancel closes without
 * calling the listener. Done reads the selected key as seconds, turns it into the time to report
 * and then closes.
 */
package lib.wordbit.setting.others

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
 * Lets the user choose how long the lock screen stays off; done reports the time it is off until (0 for
 * always on) and the title to the listener.
 */
class DialogOffApp : BaseDialog() {

    interface SelectListener {
        fun onTimeSelected(dueTime: Long?, title: String?)
    }

    /**
     * Null until setSelectListener is called; until then done only closes the dialog.
     */
    private var listener: SelectListener? = null
    private lateinit var adapter: OffAppItemAdapter

    fun setSelectListener(listener: SelectListener) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_setting)
        findViewById<TextView>(R.id.text_title).setText(R.string.setting_onscreen_expire_time_title)
        adapter = OffAppItemAdapter(context)
        findViewById<RecyclerView>(R.id.list).adapter = adapter
        val cancel = findViewById<Button>(R.id.button_cancel)
        val done = findViewById<Button>(R.id.button_done)
        cancel.onThrottleClick { dismiss() }
        done.onThrottleClick {
            // A key that isn't a number counts as 0. For a key of 3600 the listener gets now plus
            // 3,600,000 ms; for 0 it gets 0.
            val seconds = adapter.getSelectedKey().toLongOrNull() ?: 0L
            listener?.onTimeSelected(if (seconds == 0L) 0L else System.currentTimeMillis() + seconds * 1000L, adapter.getSelectedTitle())
            dismiss()
        }
        findViewById<LinearLayout>(R.id.layout_title).setBackgroundColor(ThemeManager.getModelHighlightColor())
        ThemeManager.applyDefaultButtonStyle(cancel)
        ThemeManager.applyDefaultButtonStyle(done)
        // Fills the list once the adapter is attached and the buttons are styled.
        adapter.refreshData()
    }
}
