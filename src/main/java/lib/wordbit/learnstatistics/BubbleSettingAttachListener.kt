/*
 * Flips the message layout horizontally when the anchor view attaches to a window and that layout
 * runs right to left.
 */
package lib.wordbit.learnstatistics

import android.view.View

    private class BubbleSettingAttachListener(
        private val anchorView: View,
        private val activity: LearnStatisticsActivity
    ): View.OnAttachStateChangeListener {
        override fun onViewAttachedToWindow(v: View) {
            // Removing itself first means later re-attachments do nothing.
            anchorView.removeOnAttachStateChangeListener(this)
            if (activity.binding.messageLayout.layoutDirection == View.LAYOUT_DIRECTION_RTL) {
                activity.binding.messageLayout.scaleX = -1f
            }
        }
        override fun onViewDetachedFromWindow(v: View) {
        }

    }
