package lib.wordbit.category

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout

/**
 * A section of the category dialog that opens (expand) or closes (collapse) its list.
 */
class ExpandableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {

    val isExpanded: Boolean get() = visibility == View.VISIBLE

    fun expand() {
        visibility = View.VISIBLE
    }

    fun collapse() {
        visibility = View.GONE
    }
}
