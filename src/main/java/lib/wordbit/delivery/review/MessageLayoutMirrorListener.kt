/*
 * When the target view attaches, removes this listener from it and, if the activity's message
 * layout is right-to-left, mirrors that layout with scaleX -1.
 */
package lib.wordbit.delivery.review

import android.view.View

class MessageLayoutMirrorListener(
    private val targetView: View,
    private val activity: ReviewActivity
) : View.OnAttachStateChangeListener {
    override fun onViewAttachedToWindow(v: View) {
        targetView.removeOnAttachStateChangeListener(this)
        if (activity.binding.messageLayout.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
            activity.binding.messageLayout.scaleX = -1f
        }
    }

    override fun onViewDetachedFromWindow(v: View) {}
}
