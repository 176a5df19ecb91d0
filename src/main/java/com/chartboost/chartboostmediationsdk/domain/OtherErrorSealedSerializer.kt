/*
 * Builds one polymorphic serializer for the whole OtherError family, so a value typed only as
 * OtherError can be encoded and decoded. SealedClassSerializer gets the base class, the seven
 * subclasses and a matching object serializer for each. The encoded form records the concrete
 * subclass's serial name, and decoding uses that name to choose the serializer that returns the
 * right singleton. The suppression and opt-in permit these library internals.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * The subclass array and serializer array are paired by position, so both need the same length and
 * order; for example, index 0 pairs AdServerError with the serializer named after AdServerError. A
 * subclass of OtherError left out of both arrays cannot be handled here. Each serial name matches
 * the standalone serializer for that case, such as OtherErrorUnknownSerializer, so both routes
 * write identical names.
 */
@OptIn(InternalSerializationApi::class)
internal object OtherErrorSealedSerializer : (() -> KSerializer<*>) { override fun invoke(): KSerializer<*> = SealedClassSerializer<ChartboostMediationError.OtherError>(
                    "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError",
                    ChartboostMediationError.OtherError::class,
                    arrayOf(ChartboostMediationError.OtherError.AdServerError::class,ChartboostMediationError.OtherError.InternalError::class,ChartboostMediationError.OtherError.InvalidArgument::class,ChartboostMediationError.OtherError.NoConnectivity::class,ChartboostMediationError.OtherError.PartnerError::class,ChartboostMediationError.OtherError.PreinitializationActionFailed::class,ChartboostMediationError.OtherError.Unknown::class),
                    arrayOf(ObjectSerializer<ChartboostMediationError.OtherError.AdServerError>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.AdServerError", ChartboostMediationError.OtherError.AdServerError, arrayOf()),ObjectSerializer<ChartboostMediationError.OtherError.InternalError>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.InternalError", ChartboostMediationError.OtherError.InternalError, arrayOf()),ObjectSerializer<ChartboostMediationError.OtherError.InvalidArgument>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.InvalidArgument", ChartboostMediationError.OtherError.InvalidArgument, arrayOf()),ObjectSerializer<ChartboostMediationError.OtherError.NoConnectivity>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.NoConnectivity", ChartboostMediationError.OtherError.NoConnectivity, arrayOf()),ObjectSerializer<ChartboostMediationError.OtherError.PartnerError>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.PartnerError", ChartboostMediationError.OtherError.PartnerError, arrayOf()),ObjectSerializer<ChartboostMediationError.OtherError.PreinitializationActionFailed>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.PreinitializationActionFailed", ChartboostMediationError.OtherError.PreinitializationActionFailed, arrayOf()),ObjectSerializer<ChartboostMediationError.OtherError.Unknown>("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.Unknown", ChartboostMediationError.OtherError.Unknown, arrayOf())
                    ),
                    arrayOf()
                ) }
