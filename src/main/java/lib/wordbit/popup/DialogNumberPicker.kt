package lib.wordbit.popup

import android.content.Context
import android.widget.Button
import android.widget.LinearLayout
import android.widget.NumberPicker
import lib.wordbit.BaseDialog
import lib.wordbit.R

/**
 * Picks a whole number in min..max, starting at current (kept in range). OK hands it to the
 * listener. The plain form picks the review interval in days.
 */
open class DialogNumberPicker(context: Context, current: Int, min: Int = 1, max: Int = 30) : BaseDialog(context) {

    private var listener: ((Int) -> Unit)? = null

    fun setOnNumberSelected(listener: (Int) -> Unit) {
        this.listener = listener
    }

    init {
        val picker = NumberPicker(context).apply {
            minValue = min
            maxValue = max
            value = current.coerceIn(min, max)
        }
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setBackgroundColor(0xFFFFFFFF.toInt())
        }
        root.addView(picker)
        root.addView(Button(context).apply {
            setText(R.string.ok)
            setOnClickListener {
                listener?.invoke(picker.value)
                dismiss()
            }
        })
        setContentView(root)
    }
}
