/*
 * Builds one polymorphic serializer covering every ShowError subclass listed here, so a value
 * typed as the base class can be written and read back as its concrete case. It pairs a list of
 * subclass types with a parallel list of ObjectSerializer instances, one per singleton case. Each
 * serial name repeats the fully qualified name used by the standalone providers such as
 * InvalidBannerSizeSerializerProvider, so both paths write the same text for a case. The OptIn and
 * the suppressions let the file use library constructors that are not public API.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

/**
 * This object provides the sealed class serializer for [ChartboostMediationError.ShowError],
 * covering all of its subclasses defined in the SDK.
 */
object ShowErrorSerializerProvider : () -> KSerializer<ChartboostMediationError.ShowError> {
    /**
     * Each call returns a new serializer instance, with no state shared between calls, so callers
     * may cache the result. Encoding looks up the serializer by the runtime class of the value,
     * and a ShowError subclass absent from the lists makes the library throw a
     * SerializationException instead of writing anything. With Json, the output carries the
     * subclass serial name in the class discriminator field; NoFill, for example, is written as
     * its full ShowError.NoFill name with an empty body.
     */
    override fun invoke(): KSerializer<ChartboostMediationError.ShowError> {
        // The two arrays are matched by position, so the Nth class is paired with the Nth
        // serializer; both hold 24 entries in the same order, and a new case must go in at the
        // same index in each. If the orders drifted, a class would be paired with another case's
        // serializer. The library rejects arrays of unequal length with an
        // IllegalArgumentException and rejects two entries sharing one serial name. Decoding reads
        // the serial name and picks the matching ObjectSerializer, which returns the existing
        // singleton. The empty last array attaches no class annotations.
        return SealedClassSerializer(
            "com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError",
            ChartboostMediationError.ShowError::class,
            arrayOf(
                ChartboostMediationError.ShowError.ActivityNotFound::class,
                ChartboostMediationError.ShowError.AdBlockerDetected::class,
                ChartboostMediationError.ShowError.AdExpired::class,
                ChartboostMediationError.ShowError.AdNotFound::class,
                ChartboostMediationError.ShowError.AdNotReady::class,
                ChartboostMediationError.ShowError.AdapterNotFound::class,
                ChartboostMediationError.ShowError.Exception::class,
                ChartboostMediationError.ShowError.InvalidBannerSize::class,
                ChartboostMediationError.ShowError.InvalidChartboostMediationPlacement::class,
                ChartboostMediationError.ShowError.InvalidPartnerPlacement::class,
                ChartboostMediationError.ShowError.MediaBroken::class,
                ChartboostMediationError.ShowError.NoConnectivity::class,
                ChartboostMediationError.ShowError.NoFill::class,
                ChartboostMediationError.ShowError.NotInitialized::class,
                ChartboostMediationError.ShowError.PartnerNotIntegrated::class,
                ChartboostMediationError.ShowError.PrivacyOptIn::class,
                ChartboostMediationError.ShowError.PrivacyOptOut::class,
                ChartboostMediationError.ShowError.ShowInProgress::class,
                ChartboostMediationError.ShowError.Timeout::class,
                ChartboostMediationError.ShowError.Unknown::class,
                ChartboostMediationError.ShowError.UnsupportedAdFormat::class,
                ChartboostMediationError.ShowError.UnsupportedAdSize::class,
                ChartboostMediationError.ShowError.VideoPlayerError::class,
                ChartboostMediationError.ShowError.WrongResourceType::class,
            ),
            arrayOf(
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.ActivityNotFound", ChartboostMediationError.ShowError.ActivityNotFound),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdBlockerDetected", ChartboostMediationError.ShowError.AdBlockerDetected),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdExpired", ChartboostMediationError.ShowError.AdExpired),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdNotFound", ChartboostMediationError.ShowError.AdNotFound),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdNotReady", ChartboostMediationError.ShowError.AdNotReady),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdapterNotFound", ChartboostMediationError.ShowError.AdapterNotFound),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.Exception", ChartboostMediationError.ShowError.Exception),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.InvalidBannerSize", ChartboostMediationError.ShowError.InvalidBannerSize),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.InvalidChartboostMediationPlacement", ChartboostMediationError.ShowError.InvalidChartboostMediationPlacement),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.InvalidPartnerPlacement", ChartboostMediationError.ShowError.InvalidPartnerPlacement),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.MediaBroken", ChartboostMediationError.ShowError.MediaBroken),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.NoConnectivity", ChartboostMediationError.ShowError.NoConnectivity),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.NoFill", ChartboostMediationError.ShowError.NoFill),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.NotInitialized", ChartboostMediationError.ShowError.NotInitialized),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.PartnerNotIntegrated", ChartboostMediationError.ShowError.PartnerNotIntegrated),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.PrivacyOptIn", ChartboostMediationError.ShowError.PrivacyOptIn),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.PrivacyOptOut", ChartboostMediationError.ShowError.PrivacyOptOut),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.ShowInProgress", ChartboostMediationError.ShowError.ShowInProgress),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.Timeout", ChartboostMediationError.ShowError.Timeout),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.Unknown", ChartboostMediationError.ShowError.Unknown),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.UnsupportedAdFormat", ChartboostMediationError.ShowError.UnsupportedAdFormat),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.UnsupportedAdSize", ChartboostMediationError.ShowError.UnsupportedAdSize),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.VideoPlayerError", ChartboostMediationError.ShowError.VideoPlayerError),
                ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.WrongResourceType", ChartboostMediationError.ShowError.WrongResourceType),
            ),
            emptyArray(),
        )
    }
}
