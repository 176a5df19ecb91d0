// Stands in for the APS (Amazon Publisher Services) external user ID, written from ApsExternalUserIdPayload.
package com.amazon.aps.ads.common

import org.json.JSONArray
import org.json.JSONObject

data class ApsExternalUserId(val source: String?, val id: String) {
    fun toJson(): JSONObject = JSONObject()
        .put("source", source)
        .put("uids", JSONArray().put(JSONObject().put("id", id)))
}
