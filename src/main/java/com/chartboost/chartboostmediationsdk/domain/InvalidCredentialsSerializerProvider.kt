/*
 * Supplies a serializer for the InvalidCredentials singleton whenever invoked. Suppressing the
 * invisible-member and invisible-reference errors is what allows direct use of the internal
 * ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * A serializer provider for the [ChartboostMediationError.InitializationError.InvalidCredentials] object.
 */
internal object InvalidCredentialsSerializerProvider :
    Function0<KSerializer<ChartboostMediationError.InitializationError.InvalidCredentials>> {
    /**
     * Creates a new KSerializer for the object.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.InitializationError.InvalidCredentials> {
        // A new serializer is made per call, with no annotations. It encodes InvalidCredentials as
        // an empty object and always decodes to that existing instance, never to a copy.
        return ObjectSerializer<ChartboostMediationError.InitializationError.InvalidCredentials>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.InvalidCredentials",
                ChartboostMediationError.InitializationError.InvalidCredentials, arrayOf())
    }
}
