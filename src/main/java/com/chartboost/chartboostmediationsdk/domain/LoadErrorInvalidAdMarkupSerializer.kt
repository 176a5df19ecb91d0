/*
 * Supplies a kotlinx.serialization serializer for the singleton InvalidAdMarkup load error when
 * this function object is invoked.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

internal object LoadErrorInvalidAdMarkupSerializer : () -> KSerializer<ChartboostMediationError.LoadError> {
    override fun invoke(): KSerializer<ChartboostMediationError.LoadError> {
        // The serializer is typed as the LoadError parent, so it fits where a LoadError serializer
        // is expected; the empty array passes no annotations.
        return ObjectSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.InvalidAdMarkup",
            ChartboostMediationError.LoadError.InvalidAdMarkup,
            arrayOf()
        )
    }
}
