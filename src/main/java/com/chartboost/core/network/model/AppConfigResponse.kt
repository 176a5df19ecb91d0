/*
 * Serializable app configuration payload holding module entries and a nullable integer log level.
 */
package com.chartboost.core.network.model

import kotlinx.serialization.Serializable

@Serializable
data class AppConfigResponse(
    val modules: List<AppConfigModuleResponse>,
    val logLevel: Int?,
)
