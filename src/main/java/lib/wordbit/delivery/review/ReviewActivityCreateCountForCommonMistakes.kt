/*
 * Reads the common-mistakes counter through SharedPreferenceManager under DeliveryOthersActivity's
 * key, passing 0 as the default.
 */
package lib.wordbit.delivery.review

import lib.page.core.SharedPreferenceManager
import lib.wordbit.delivery.others.DeliveryOthersActivity

class ReviewActivityCreateCountForCommonMistakes {
    suspend operator fun invoke(): Int = SharedPreferenceManager.getInt(
        DeliveryOthersActivity.createCountForCommonMistakesKey,
        0
    )
}
