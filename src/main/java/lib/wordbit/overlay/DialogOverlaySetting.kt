package lib.wordbit.overlay

import android.content.Context
import android.widget.ArrayAdapter
import android.widget.ListView
import lib.page.core.SharedPreferenceManager
import lib.wordbit.BaseDialog
import lib.wordbit.R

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
        list.adapter = ArrayAdapter(context, android.R.layout.simple_list_item_1, labels)
        list.setOnItemClickListener { _, _, position, _ ->
            val minutes = TIMES.getOrElse(position) { 0 }
            if (minutes > 0) {
                SharedPreferenceManager.putInt(OverlayUtils.overlayTimeKey, minutes)
            }
            SharedPreferenceManager.putBoolean(OverlayUtils.overlayEnabledKey, minutes > 0)
            listener?.invoke(minutes)
            dismiss()
        }
        setContentView(list)
    }

    companion object {
        private val TIMES = listOf(10, 30, 60, 120)

        @JvmStatic
        fun defaultTime() = 30
    }
}
