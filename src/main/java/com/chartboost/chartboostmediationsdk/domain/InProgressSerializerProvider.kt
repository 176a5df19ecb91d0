/*
 * Supplies a serializer for the InProgress initialization error singleton through invoke(). The
 * suppression allows use of ObjectSerializer, which is internal to kotlinx.serialization.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the [ChartboostMediationError.InitializationError.InProgress] object.
 */
internal object InProgressSerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError.InProgress>> {
    /**
     * Creates a new KSerializer for the object.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError.InProgress> {
        // The serial name matches the entry for InProgress in the sealed InitializationError
        // serializer. Output is identical either way, and reading it returns the same singleton.
        return ObjectSerializer<ChartboostMediationError.InitializationError.InProgress>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.InProgress",
                ChartboostMediationError.InitializationError.InProgress, arrayOf())
    }
}
