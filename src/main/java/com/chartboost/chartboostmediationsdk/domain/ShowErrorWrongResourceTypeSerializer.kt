/*
 * Builds a kotlinx.serialization serializer for the WrongResourceType show error; the file-wide
 * suppression lets this code use the library's internal ObjectSerializer class.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * Creates the serializer for the [ChartboostMediationError.ShowError.WrongResourceType] object.
 */
internal object ShowErrorWrongResourceTypeSerializer : () -> KSerializer<Any> {
    /**
     * A new serializer is created per call; it carries no annotations, and decoding returns the
     * one WrongResourceType instance.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.WrongResourceType",
            ChartboostMediationError.ShowError.WrongResourceType,
            emptyArray()
        )
}
