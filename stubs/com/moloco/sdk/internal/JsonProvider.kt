// Stands in for the Moloco SDK's shared JSON configuration, written from OrtbComponentsKt.
package com.moloco.sdk.internal

import kotlinx.serialization.json.Json

object JsonProvider {
    private val json = Json { ignoreUnknownKeys = true; explicitNulls = false }

    @JvmStatic
    fun get(): Json = json
}
