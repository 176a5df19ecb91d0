package lib.wordbit.utils

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import android.widget.ScrollView

object UiUtil2 {
    /**
     * Scrolls scrollView (smoothly) so that view, a descendant, starts offset pixels below its
     * top edge; does nothing when the view is not inside it.
     */
    @JvmStatic
    fun scrollViewIntoView(view: View, scrollView: ScrollView, offset: Int) {
        if (!isDescendant(view, scrollView)) return
        scrollView.post {
            val rect = Rect()
            view.getDrawingRect(rect)
            scrollView.offsetDescendantRectToMyCoords(view, rect)
            scrollView.smoothScrollTo(0, (rect.top - offset).coerceAtLeast(0))
        }
    }

    private fun isDescendant(view: View, parent: ViewGroup): Boolean {
        var p = view.parent
        while (p != null) {
            if (p === parent) return true
            p = p.parent
        }
        return false
    }
}
