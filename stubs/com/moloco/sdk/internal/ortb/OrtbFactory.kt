// Stands in for the Moloco SDK OpenRTB factory, written from OrtbComponentsKt: it parses an
// OpenRTB bid response into a JSON tree.
package com.moloco.sdk.internal.ortb

import kotlinx.serialization.json.Json
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject

interface OrtbFactory {
    fun parseBidResponse(body: String): JsonObject?
}

class OrtbFactoryImpl(private val json: Json) : OrtbFactory {
    override fun parseBidResponse(body: String): JsonObject? =
        runCatching { json.parseToJsonElement(body).jsonObject }.getOrNull()
}
