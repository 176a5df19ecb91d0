/*
 * A single instance, built on the application context, opens a fresh InstallReferrerClient on each
 * getReferrerInfo call. It copies the referrer string and its two timestamps into ReferrerData,
 * closes the connection and then hands the result to the callback. The extract helpers read the
 * referrer string as a URL query and return one named value.
 */
package lib.page.core.util

import android.content.Context
import android.net.Uri
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener

/**
 * Reads the Play install referrer once per call and parses its utm_* values.
 */
class InstallReferrerManager private constructor(private val context: Context) {

    data class ReferrerData(
        val installReferrer: String,
        val referrerClickTimestampSeconds: Long,
        val installBeginTimestampSeconds: Long,
    )

    companion object {
        @Volatile
        private var instance: InstallReferrerManager? = null

        /**
         * Double-checked locking: the volatile field is read without the lock, and the instance is
         * built at most once inside it.
         */
        @JvmStatic
        fun getInstance(context: Context): InstallReferrerManager =
            instance ?: synchronized(this) {
                // Falls back to the given context when applicationContext is null.
                instance ?: InstallReferrerManager(context.applicationContext ?: context).also { instance = it }
            }
    }

    /** Calls [callback] once with the referrer, or with null when it cannot be read. */
    fun getReferrerInfo(callback: (ReferrerData?) -> Unit) {
        val client = InstallReferrerClient.newBuilder(context).build()
        client.startConnection(object : InstallReferrerStateListener {
            override fun onInstallReferrerSetupFinished(responseCode: Int) {
                // A non-OK setup code, or a read that throws, gives null.
                val data = if (responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                    runCatching {
                        val details = client.installReferrer
                        ReferrerData(
                            details.installReferrer.orEmpty(),
                            details.referrerClickTimestampSeconds,
                            details.installBeginTimestampSeconds,
                        )
                    }.getOrNull()
                } else {
                    null
                }
                // The connection is closed before the callback runs; a failure to close is
                // ignored.
                runCatching { client.endConnection() }
                callback(data)
            }

            // Left empty: if the service drops before setup finishes, no callback is made from
            // here.
            override fun onInstallReferrerServiceDisconnected() {
            }
        })
    }

    /** The value of [key] in a referrer such as "utm_source=a&utm_campaign=b", or null. */
    fun extractReferrerStr(referrer: String?, key: String): String? {
        if (referrer.isNullOrEmpty()) return null
        // The leading "?" lets Uri read the bare referrer as a query: with
        // "utm_source=a&category_code=7" and key category_code the result is "7", and an empty
        // value gives null.
        return Uri.parse("?$referrer").getQueryParameter(key)?.takeIf { it.isNotEmpty() }
    }

    fun extractCategoryCode(referrer: String?): String? = extractReferrerStr(referrer, "category_code")
}
