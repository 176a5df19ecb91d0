package lib.wordbit.utils

import lib.page.core.SharedPreferenceManager

/**
 * Counts the review, matching and memo screens opened, kept in the preferences; increments are
 * serialized so none is lost between threads.
 */
object SyncedCounter {
    private const val KEY = "KEY_SYNCED_SCREEN_COUNT"

    @JvmStatic
    @Synchronized
    fun increment(): Int {
        val next = SharedPreferenceManager.getInt(KEY, 0) + 1
        SharedPreferenceManager.putInt(KEY, next)
        return next
    }

    @JvmStatic
    @Synchronized
    fun get(): Int = SharedPreferenceManager.getInt(KEY, 0)
}
