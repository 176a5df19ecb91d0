// Stands in for the Chartboost Core app-config module entry, written from AppConfigResponse.
package com.chartboost.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AppConfigModuleResponse(
    val className: String,
    val identifier: String? = null,
)
