/*
 * Wraps the creation of a serializer for the Disabled initialization error singleton in a
 * no-argument function. Suppression is what allows the internal ObjectSerializer to be referenced.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the [ChartboostMediationError.InitializationError.Disabled] object.
 */
internal object DisabledSerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError.Disabled>> {
    /**
     * Creates a new KSerializer for the object.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError.Disabled> {
        // A fresh ObjectSerializer is built on each call. Disabled is written as an empty object
        // tagged by its qualified serial name and is read back as that same instance.
        return ObjectSerializer<ChartboostMediationError.InitializationError.Disabled>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Disabled",
                ChartboostMediationError.InitializationError.Disabled, arrayOf())
    }
}
