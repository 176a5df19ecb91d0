/*
 * Claims every single tap-up as handled, while other gestures keep the default behaviour.
 */
package lib.wordbit.games

import android.view.GestureDetector
import android.view.MotionEvent

internal class GestureTapListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
}
