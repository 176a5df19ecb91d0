/*
 * Gives kotlinx.serialization a serializer for the InternalError singleton of OtherError, using
 * the internal ObjectSerializer that this file's suppression permits.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The value is written as an empty structure; reading it back does not construct anything but
 * returns the InternalError object itself.
 */
internal object OtherErrorInternalErrorSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = ObjectSerializer<ChartboostMediationError.OtherError.InternalError>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.InternalError",
                    ChartboostMediationError.OtherError.InternalError,
                    arrayOf()
                ) }
