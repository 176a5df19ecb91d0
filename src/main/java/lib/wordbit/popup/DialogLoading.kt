package lib.wordbit.popup

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import lib.wordbit.BaseDialog
import lib.wordbit.R

/**
 * A progress dialog over the top activity for work of several steps (backup, restore): each
 * updateState shows its text and, with the bar on, moves the bar one step on.
 */
class DialogLoading : BaseDialog() {

    private var ment: String = ""
    private var stepCount = 0
    private var step = 0
    private var textView: TextView? = null
    private var bar: ProgressBar? = null

    fun setup(ment: String, stepCount: Int) {
        this.ment = ment
        this.stepCount = stepCount
        this.step = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setCancelable(false)
        setContentView(R.layout.dialog_loading_steps)
        textView = findViewById(R.id.text_loading)
        bar = findViewById(R.id.progress_loading_steps)
        textView?.text = ment
        bar?.max = stepCount
        bar?.visibility = if (stepCount > 0) View.VISIBLE else View.GONE
    }

    fun updateState(text: String, hasBar: Boolean) {
        ment = text
        textView?.text = text
        if (hasBar && step < stepCount) step++
        bar?.progress = step
        bar?.visibility = if (hasBar) View.VISIBLE else View.GONE
    }

    fun close() {
        if (isShowing) dismiss()
    }
}
