/*
 * Adds one to the counter stored under the common-mistakes key, treating a missing value as 0, and
 * drops any failure.
 */
package lib.wordbit.learning

import lib.page.core.SharedPreferenceManager
import lib.wordbit.delivery.others.DeliveryOthersActivity

fun countDeliveryOpens() {
	runCatching {
		val key = DeliveryOthersActivity.createCountForCommonMistakesKey
		SharedPreferenceManager.putInt2(key, SharedPreferenceManager.getInt(key, 0).plus(1))
	}
}
