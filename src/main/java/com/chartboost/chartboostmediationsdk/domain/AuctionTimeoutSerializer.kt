/*
 * Builds a kotlinx.serialization serializer for the AuctionTimeout singleton on demand; the
 * suppression lets the code use ObjectSerializer, which the library keeps internal.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Supplies the serializer for the AuctionTimeout object.
internal object AuctionTimeoutSerializer : () -> KSerializer<Any> {
    /**
     * The serializer is typed as Any, so callers holding it see no specific error type; it encodes
     * no fields.
     */
    override fun invoke(): KSerializer<Any> =
        ObjectSerializer<Any>(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.AuctionTimeout",
            ChartboostMediationError.LoadError.AuctionTimeout,
            emptyArray<Annotation>(),
        )
}
