/*
 * Reads the counter that countDeliveryOpens increments, returning 0 when nothing has been stored
 * yet.
 */
package lib.wordbit.learning

import lib.page.core.SharedPreferenceManager
import lib.wordbit.delivery.others.DeliveryOthersActivity

fun readCommonMistakesCount(): Int {
	val key = DeliveryOthersActivity.createCountForCommonMistakesKey
	return SharedPreferenceManager.getInt(key, 0)
}
