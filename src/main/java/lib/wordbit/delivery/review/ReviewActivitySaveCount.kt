/*
 * Stores one more than the given count under the common-mistakes key, so reading 4 writes 5.
 */
package lib.wordbit.delivery.review

import lib.page.core.SharedPreferenceManager
import lib.wordbit.delivery.others.DeliveryOthersActivity

class ReviewActivitySaveCount(private val count: Int) {
    suspend operator fun invoke() {
        SharedPreferenceManager.putInt2(
            DeliveryOthersActivity.createCountForCommonMistakesKey,
            count + 1
        )
    }
}
