package com.amazon.device.ads

import androidx.annotation.VisibleForTesting
import com.amazon.aps.ads.common.ApsExternalUserId
import com.amazon.aps.shared.APSAnalytics
import com.amazon.aps.shared.ApsMetrics
import com.amazon.aps.shared.analytics.APSEventSeverity
import com.amazon.aps.shared.analytics.APSEventType
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Builds the `user.ext.eids` portion of a bid request payload.
 *
 * Reads [ApsExternalUserId]s from [externalIdsSource] and emits them as an EIDs list.
 * Sources on the block list (per [BlockListSource]) are stripped. JSON failures
 * are caught and logged; the result is the empty map when there is nothing
 * to forward.
 *
 * @property externalIdsSource provider of currently cached external user IDs.
 * @property blockListSource provider of the external-IDs block list.
 */
class ApsExternalUserIdPayload(
    private val externalIdsSource: ExternalIdsSource,
    private val blockListSource: BlockListSource,
) {
    /** Source of cached external user IDs. */
    fun interface ExternalIdsSource {
        fun get(): List<ApsExternalUserId>?
    }

    /** Source of the external-IDs block list (JSON array string), or null if none. */
    fun interface BlockListSource {
        fun getRawBlockList(): String?
    }

    /** Returns the constructed `user` element as a map, or an empty map when there is nothing to forward. */
    fun build(): Map<String, Any> {
        val ids = externalIdsSource.get()
        if (ids.isNullOrEmpty()) {
            return emptyMap()
        }
        return try {
            val eids = JSONArray()
            for (id in ids) {
                if (id == null || isBlocked(id.source)) continue
                eids.put(id.toJson())
            }
            // If every ID was blocked, no user element is sent and no metric is recorded.
            if (eids.length() == 0) return emptyMap()
            val user = JSONObject().put("ext", JSONObject().put("eids", eids))
            // The metric value is the forwarded count as text, e.g. three surviving IDs give "3".
            ApsMetrics.customEvent(METRIC_FORWARDED_EVENT, eids.length().toString(), null)
            mapOf("user" to user)
        } catch (e: JSONException) {
            APSAnalytics.logEvent(
                APSEventSeverity.ERROR,
                APSEventType.EXCEPTION,
                ERROR_BUILD_PAYLOAD,
                e,
            )
            // A JSON failure drops the whole element rather than sending a partial eids list.
            emptyMap()
        }
    }

    @VisibleForTesting
    internal fun isBlocked(source: String?): Boolean {
        // A null source never matches the block list, so such IDs are never blocked.
        if (source == null) return false
        // With no block list nothing is blocked; the list is fetched and parsed again for every ID
        // checked.
        val block = blockListSource.getRawBlockList() ?: return false
        return try {
            val arr = JSONArray(block)
            (0 until arr.length()).any { i -> arr.optString(i) == source }
        } catch (e: JSONException) {
            // A block list that is not a valid JSON array blocks nothing.
            false
        }
    }

    companion object {
        private const val ERROR_BUILD_PAYLOAD = "Failed to build external user IDs payload"
        private const val METRIC_FORWARDED_EVENT = "ForwardedUserExternalIdEvent"
    }
}
