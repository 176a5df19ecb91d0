/*
 * Supplies a kotlinx.serialization serializer for the PrivacyOptOut show error; the suppression
 * covers the whole file, so it can reference the library's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates the serializer for the [ChartboostMediationError.ShowError.PrivacyOptOut] object.
 */
internal object ShowErrorPrivacyOptOutSerializer : () -> KSerializer<Any> {
    /**
     * A new serializer is built on every call; its serial name is the object's fully qualified
     * name, and emptyArray() passes no class annotations.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.PrivacyOptOut",
            ChartboostMediationError.ShowError.PrivacyOptOut,
            emptyArray()
        )
}
