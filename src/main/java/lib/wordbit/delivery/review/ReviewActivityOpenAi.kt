/*
 * Starts AiActivity from the review activity. Any exception thrown while building or starting the
 * intent is caught and dropped.
 */
package lib.wordbit.delivery.review

import android.content.Intent
import lib.wordbit.aichatbot.AiActivity

class ReviewActivityOpenAi(private val activity: ReviewActivity?) {
    operator fun invoke() {
        runCatching {
            val intent = Intent(activity, AiActivity::class.java)
            activity?.startActivity(intent)
        }
    }
}
