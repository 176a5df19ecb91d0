/*
 * A gesture listener that returns true from every single tap-up, so the detector reports each tap
 * as handled.
 */
package lib.wordbit.games

import android.view.GestureDetector
import android.view.MotionEvent

internal class TapGestureListener : GestureDetector.SimpleOnGestureListener() {
    override fun onSingleTapUp(e: MotionEvent): Boolean {
        return true
    }
}
