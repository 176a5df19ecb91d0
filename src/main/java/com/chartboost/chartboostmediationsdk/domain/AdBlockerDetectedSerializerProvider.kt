/*
 * Provides the serializer for the AdBlockerDetected singleton, as a Function0 that can be handed
 * wherever a serializer factory is expected. The suppression allows the internal ObjectSerializer
 * to be used.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the [ChartboostMediationError.InitializationError.AdBlockerDetected] object.
 */
internal object AdBlockerDetectedSerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError.AdBlockerDetected>> {
    /**
     * Creates a new KSerializer for the object.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError.AdBlockerDetected> {
        // The serial name is the object's full qualified name, the same string the sealed
        // InitializationError serializer uses for this subclass. The encoded form is therefore
        // identical either way.
        return ObjectSerializer<ChartboostMediationError.InitializationError.AdBlockerDetected>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.AdBlockerDetected",
                ChartboostMediationError.InitializationError.AdBlockerDetected, arrayOf())
    }
}
