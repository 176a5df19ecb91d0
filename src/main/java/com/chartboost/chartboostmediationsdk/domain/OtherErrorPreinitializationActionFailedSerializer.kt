/*
 * Supplies the serializer for the PreinitializationActionFailed case of OtherError using
 * kotlinx.serialization's internal ObjectSerializer, which the suppression above lets this code
 * use.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The serial name matches the sealed OtherError serializer's entry for this case, and decoding
 * returns the PreinitializationActionFailed singleton with no fields read.
 */
internal object OtherErrorPreinitializationActionFailedSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.OtherError.PreinitializationActionFailed>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.PreinitializationActionFailed",
                    ChartboostMediationError.OtherError.PreinitializationActionFailed,
                    arrayOf()
                ) }
