/*
 * Hides the bottom tooltip; a null link anywhere in the binding chain skips it.
 */
package lib.wordbit.delivery.review

import android.view.View

class ReviewActivityHideTooltip(private val activity: ReviewActivity?) {
    suspend operator fun invoke() {
        activity?.binding?.containerBottom?.tooltip?.visibility = View.GONE
    }
}
