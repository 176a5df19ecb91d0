/*
 * Initialization step that casts the activity to MainActivity and shows its interval review.
 */
package lib.wordbit

import androidx.fragment.app.FragmentActivity

suspend fun initializeStep8_1(activity: FragmentActivity) {
    (activity as MainActivity).showIntervalReview()
}
