package lib.wordbit.delivery.matching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.fragment.app.DialogFragment
import lib.page.core.util.onThrottleClick
import lib.wordbit.R

/**
 * Lets the user pick which matching game the match button opens: the preview of new words or the
 * review of words already studied. The choice goes to the listener, then the dialog closes.
 */
class DialogMatchPicker : DialogFragment() {

    enum class TYPE { TYPE_PREV_MATCH, TYPE_REVIEW_MATCH }

    private var onDismissIndex: ((TYPE) -> Unit)? = null

    fun setOnDismissIndex(listener: (TYPE) -> Unit) {
        onDismissIndex = listener
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val context = requireContext()
        val padding = (16 * resources.displayMetrics.density).toInt()
        return LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(choice(R.string.match_picker_preview, TYPE.TYPE_PREV_MATCH))
            addView(choice(R.string.match_picker_review, TYPE.TYPE_REVIEW_MATCH))
        }
    }

    private fun choice(textRes: Int, type: TYPE): Button = Button(requireContext()).apply {
        setText(textRes)
        onThrottleClick {
            onDismissIndex?.invoke(type)
            dismiss()
        }
    }
}
