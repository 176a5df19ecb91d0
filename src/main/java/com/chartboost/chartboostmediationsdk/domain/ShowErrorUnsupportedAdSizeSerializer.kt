/*
 * Creates a kotlinx.serialization serializer for the UnsupportedAdSize show error; the suppression
 * applies to the whole file, so the internal ObjectSerializer class can be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates the serializer for the [ChartboostMediationError.ShowError.UnsupportedAdSize] object.
 */
internal object ShowErrorUnsupportedAdSizeSerializer : () -> KSerializer<Any> {
    /**
     * The serial name matches the fully qualified object name, and each call builds a new
     * serializer that decodes to the singleton.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.UnsupportedAdSize",
            ChartboostMediationError.ShowError.UnsupportedAdSize,
            emptyArray()
        )
}
