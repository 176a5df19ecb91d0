package lib.wordbit.overlay

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import lib.page.core.SharedPreferenceManager
import lib.wordbit.BaseDialog
import lib.wordbit.R
import lib.wordbit.utils.UiUtil

/**
 * Picks how often the study bubble comes back (minutes, stored under OverlayUtils.overlayTimeKey),
 * or turns it off. The listener gets the chosen minutes, or 0 for off.
 */
class DialogOverlaySetting(context: Context) : BaseDialog(context) {

    private var listener: ((Int) -> Unit)? = null

    fun setOnSelectListener(listener: (Int) -> Unit) {
        this.listener = listener
    }

    init {
        val labels = TIMES.map { context.getString(R.string.overlay_every_minutes, it) } +
                context.getString(R.string.overlay_off)
        val list = ListView(context)
        list.setBackgroundColor(0xFFFFFFFF.toInt())
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_single_choice, labels)
        list.choiceMode = ListView.CHOICE_MODE_SINGLE
        // The stored choice is checked: its minutes, or Off while the bubble is off.
        list.setItemChecked(if (SharedPreferenceManager.getBoolean(OverlayUtils.overlayEnabledKey, false))
            TIMES.indexOf(SharedPreferenceManager.getInt(OverlayUtils.overlayTimeKey, defaultTime())) else TIMES.size, true)
        list.setOnItemClickListener { _, _, position, _ ->
            val minutes = TIMES.getOrElse(position) { 0 }
            if (minutes > 0) {
                SharedPreferenceManager.putInt(OverlayUtils.overlayTimeKey, minutes)
            }
            SharedPreferenceManager.putBoolean(OverlayUtils.overlayEnabledKey, minutes > 0)
            listener?.invoke(minutes)
            dismiss()
        }
        val title = TextView(context)
        title.setText(R.string.overlay_setting)
        title.setTextColor(0xFF212121.toInt())
        title.textSize = 18f
        title.setPadding(UiUtil.dp(16), UiUtil.dp(16), UiUtil.dp(16), UiUtil.dp(8))
        val content = LinearLayout(context)
        content.orientation = LinearLayout.VERTICAL
        content.setBackgroundColor(0xFFFFFFFF.toInt())
        content.addView(title)
        content.addView(list)
        setContentView(content)
    }

    companion object {
        private val TIMES = listOf(10, 30, 60, 120)

        @JvmStatic
        fun defaultTime() = 30
    }
}
