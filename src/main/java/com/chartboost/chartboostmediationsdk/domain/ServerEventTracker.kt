/*
 * Serializable holder for one URL; its default lets decoding skip the field.
 */
package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.Serializable

@Serializable
data class ServerEventTracker(val url : String = "")
