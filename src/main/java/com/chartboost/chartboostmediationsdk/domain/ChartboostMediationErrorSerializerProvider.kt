/*
 * Supplies a kotlinx.serialization serializer for the ChartboostMediationError hierarchy, covering
 * the 106 leaf subtypes listed here, all singleton objects grouped under InitializationError,
 * InvalidateError, LoadError, OtherError, PrebidError and ShowError. Calling invoke defines one
 * local factory per leaf, which wraps that object in an ObjectSerializer named by its fully
 * qualified path. It then passes the class list and the matching serializer list, in the same
 * order, to a SealedClassSerializer and returns it. Nothing is cached between calls: each invoke
 * builds a fresh set of 107 serializers, while the companion INSTANCE lets callers reuse one
 * provider object. The two file annotations let this file reach ObjectSerializer, which the
 * library keeps internal, and the opt-in SealedClassSerializer constructor.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)

package com.chartboost.chartboostmediationsdk.domain

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer
import kotlin.reflect.KClass

// Builds the sealed-class serializer that covers every ChartboostMediationError subtype.
internal class ChartboostMediationErrorSerializerProvider : Function0<KSerializer<ChartboostMediationError>> {

  /**
   * Builds and returns a new polymorphic serializer on every call. The local factories below exist
   * only inside this call, and each one runs exactly once, while createSerializer106 assembles its
   * argument arrays. A caller that needs the serializer repeatedly should keep the returned value,
   * since nothing here holds on to it.
   */
  override fun invoke(): KSerializer<ChartboostMediationError> {
    // Index 0 in both tables. The serial name becomes the descriptor name, which Json writes as
    // the class discriminator, e.g.
    // {"type":"com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Aborted"}.
    // The object carries no properties, so nothing else is written, and decoding returns this same
    // instance.
    fun createSerializer0(): KSerializer<ChartboostMediationError.InitializationError.Aborted> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Aborted", ChartboostMediationError.InitializationError.Aborted, emptyArray<Annotation>())

    // Index 1. ActivityNotFound also exists under LoadError (28) and ShowError (82); only the
    // group segment of this literal tells the three apart on the wire.
    fun createSerializer1(): KSerializer<ChartboostMediationError.InitializationError.ActivityNotFound> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.ActivityNotFound", ChartboostMediationError.InitializationError.ActivityNotFound, emptyArray<Annotation>())

    // Index 2. AdBlockerDetected recurs at indices 29 and 83. If this literal lost its
    // InitializationError segment, it would collide with those, and the sealed serializer would
    // refuse to build over the duplicate serial name.
    fun createSerializer2(): KSerializer<ChartboostMediationError.InitializationError.AdBlockerDetected> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.AdBlockerDetected", ChartboostMediationError.InitializationError.AdBlockerDetected, emptyArray<Annotation>())

    // Index 3. AdapterNotFound appears in five groups (indices 3, 19, 32, 72, 87), each with its
    // own full serial name.
    fun createSerializer3(): KSerializer<ChartboostMediationError.InitializationError.AdapterNotFound> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.AdapterNotFound", ChartboostMediationError.InitializationError.AdapterNotFound, emptyArray<Annotation>())

    // Index 4, with a namesake at 36. The narrow return type ties this factory to one object; the
    // value is widened to KSerializer<out ChartboostMediationError> only when it is placed in the
    // serializer array.
    fun createSerializer4(): KSerializer<ChartboostMediationError.InitializationError.Disabled> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Disabled", ChartboostMediationError.InitializationError.Disabled, emptyArray<Annotation>())

    // Index 5. Exception is written with its full path, so it names the nested object of
    // InitializationError; four other groups have their own Exception at 20, 37, 73 and 88.
    fun createSerializer5(): KSerializer<ChartboostMediationError.InitializationError.Exception> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Exception", ChartboostMediationError.InitializationError.Exception, emptyArray<Annotation>())

    // Index 6. The serial name is a plain string, so renaming or moving this object in Kotlin
    // leaves the written discriminator unchanged until this literal is edited to match; already
    // stored payloads depend on the literal.
    fun createSerializer6(): KSerializer<ChartboostMediationError.InitializationError.InProgress> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.InProgress", ChartboostMediationError.InitializationError.InProgress, emptyArray<Annotation>())

    // Index 7. InternalError exists both here and under OtherError at index 66.
    fun createSerializer7(): KSerializer<ChartboostMediationError.InitializationError.InternalError> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.InternalError", ChartboostMediationError.InitializationError.InternalError, emptyArray<Annotation>())

    // Index 8. InvalidAppConfig has no namesake in another group, yet it still carries the full
    // path like every entry in the table.
    fun createSerializer8(): KSerializer<ChartboostMediationError.InitializationError.InvalidAppConfig> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.InvalidAppConfig", ChartboostMediationError.InitializationError.InvalidAppConfig, emptyArray<Annotation>())

    // Index 9. InvalidCredentials also appears under LoadError at index 43.
    fun createSerializer9(): KSerializer<ChartboostMediationError.InitializationError.InvalidCredentials> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.InvalidCredentials", ChartboostMediationError.InitializationError.InvalidCredentials, emptyArray<Annotation>())

    // Index 10. NetworkingError recurs under LoadError (48) and PrebidError (75).
    fun createSerializer10(): KSerializer<ChartboostMediationError.InitializationError.NetworkingError> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.NetworkingError", ChartboostMediationError.InitializationError.NetworkingError, emptyArray<Annotation>())

    // Index 11. NoConnectivity occurs in four groups: here and at 50, 68 and 93.
    fun createSerializer11(): KSerializer<ChartboostMediationError.InitializationError.NoConnectivity> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.NoConnectivity", ChartboostMediationError.InitializationError.NoConnectivity, emptyArray<Annotation>())

    // Index 12. LoadError.OSVersionNotSupported (52) shares this name, while PrebidError uses the
    // different name UnsupportedOsVersion (81), so its serial name cannot clash with this one.
    fun createSerializer12(): KSerializer<ChartboostMediationError.InitializationError.OSVersionNotSupported> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.OSVersionNotSupported", ChartboostMediationError.InitializationError.OSVersionNotSupported, emptyArray<Annotation>())

    // Index 13. PartnerNotIntegrated appears in five groups, at 13, 22, 56, 76 and 96.
    fun createSerializer13(): KSerializer<ChartboostMediationError.InitializationError.PartnerNotIntegrated> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.PartnerNotIntegrated", ChartboostMediationError.InitializationError.PartnerNotIntegrated, emptyArray<Annotation>())

    // Index 14. ServerError has a namesake under LoadError (60); OtherError.AdServerError (65) is
    // a separate name.
    fun createSerializer14(): KSerializer<ChartboostMediationError.InitializationError.ServerError> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.ServerError", ChartboostMediationError.InitializationError.ServerError, emptyArray<Annotation>())

    // Index 15. Skipped exists only in this group.
    fun createSerializer15(): KSerializer<ChartboostMediationError.InitializationError.Skipped> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Skipped", ChartboostMediationError.InitializationError.Skipped, emptyArray<Annotation>())

    // Index 16. Timeout also appears under InvalidateError (23), PrebidError (77) and ShowError
    // (100); LoadError has AdRequestTimeout and AuctionTimeout instead.
    fun createSerializer16(): KSerializer<ChartboostMediationError.InitializationError.Timeout> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Timeout", ChartboostMediationError.InitializationError.Timeout, emptyArray<Annotation>())

    // Index 17, the last of the 18 InitializationError leaves (0–17). Unknown is the one leaf name
    // that all six groups share (17, 24, 62, 71, 79, 101).
    fun createSerializer17(): KSerializer<ChartboostMediationError.InitializationError.Unknown> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InitializationError.Unknown", ChartboostMediationError.InitializationError.Unknown, emptyArray<Annotation>())

    // Index 18, the first of the 9 InvalidateError leaves (18–26). AdNotFound also exists under
    // ShowError at 85.
    fun createSerializer18(): KSerializer<ChartboostMediationError.InvalidateError.AdNotFound> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.AdNotFound", ChartboostMediationError.InvalidateError.AdNotFound, emptyArray<Annotation>())

    // Index 19, InvalidateError's AdapterNotFound; its position must match the
    // nineteenth-from-zero class entry, or encoding would pick another object's serial name.
    fun createSerializer19(): KSerializer<ChartboostMediationError.InvalidateError.AdapterNotFound> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.AdapterNotFound", ChartboostMediationError.InvalidateError.AdapterNotFound, emptyArray<Annotation>())

    // Index 20. Used directly, outside the sealed serializer, an ObjectSerializer's descriptor
    // kind is OBJECT, so Json encodes the value as an empty object {}.
    fun createSerializer20(): KSerializer<ChartboostMediationError.InvalidateError.Exception> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.Exception", ChartboostMediationError.InvalidateError.Exception, emptyArray<Annotation>())

    // Index 21. NotInitialized is shared with ShowError (95). LoadError uses
    // ChartboostMediationNotInitialized and PartnerNotInitialized, and PrebidError uses
    // Uninitialized.
    fun createSerializer21(): KSerializer<ChartboostMediationError.InvalidateError.NotInitialized> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.NotInitialized", ChartboostMediationError.InvalidateError.NotInitialized, emptyArray<Annotation>())

    // Index 22, InvalidateError's PartnerNotIntegrated.
    fun createSerializer22(): KSerializer<ChartboostMediationError.InvalidateError.PartnerNotIntegrated> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.PartnerNotIntegrated", ChartboostMediationError.InvalidateError.PartnerNotIntegrated, emptyArray<Annotation>())

    // Index 23, InvalidateError's Timeout.
    fun createSerializer23(): KSerializer<ChartboostMediationError.InvalidateError.Timeout> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.Timeout", ChartboostMediationError.InvalidateError.Timeout, emptyArray<Annotation>())

    // Index 24, InvalidateError's Unknown.
    fun createSerializer24(): KSerializer<ChartboostMediationError.InvalidateError.Unknown> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.Unknown", ChartboostMediationError.InvalidateError.Unknown, emptyArray<Annotation>())

    // Index 25. UnsupportedAdFormat recurs at 63, 80 and 102.
    fun createSerializer25(): KSerializer<ChartboostMediationError.InvalidateError.UnsupportedAdFormat> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.UnsupportedAdFormat", ChartboostMediationError.InvalidateError.UnsupportedAdFormat, emptyArray<Annotation>())

    // Index 26, the last InvalidateError leaf. WrongResourceType also exists under ShowError at
    // 105.
    fun createSerializer26(): KSerializer<ChartboostMediationError.InvalidateError.WrongResourceType> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.InvalidateError.WrongResourceType", ChartboostMediationError.InvalidateError.WrongResourceType, emptyArray<Annotation>())

    // Index 27, the first of the 38 LoadError leaves (27–64), the largest group. Aborted shares
    // its leaf name with InitializationError at index 0.
    fun createSerializer27(): KSerializer<ChartboostMediationError.LoadError.Aborted> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.Aborted", ChartboostMediationError.LoadError.Aborted, emptyArray<Annotation>())

    // Index 28, LoadError's ActivityNotFound.
    fun createSerializer28(): KSerializer<ChartboostMediationError.LoadError.ActivityNotFound> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.ActivityNotFound", ChartboostMediationError.LoadError.ActivityNotFound, emptyArray<Annotation>())

    // Index 29, LoadError's AdBlockerDetected.
    fun createSerializer29(): KSerializer<ChartboostMediationError.LoadError.AdBlockerDetected> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.AdBlockerDetected", ChartboostMediationError.LoadError.AdBlockerDetected, emptyArray<Annotation>())

    // Index 30. AdRequestTimeout has no namesake in another group.
    fun createSerializer30(): KSerializer<ChartboostMediationError.LoadError.AdRequestTimeout> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.AdRequestTimeout", ChartboostMediationError.LoadError.AdRequestTimeout, emptyArray<Annotation>())

    // Index 31. AdTooLarge has no namesake in another group.
    fun createSerializer31(): KSerializer<ChartboostMediationError.LoadError.AdTooLarge> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.AdTooLarge", ChartboostMediationError.LoadError.AdTooLarge, emptyArray<Annotation>())

    // Index 32, LoadError's AdapterNotFound.
    fun createSerializer32(): KSerializer<ChartboostMediationError.LoadError.AdapterNotFound> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.AdapterNotFound", ChartboostMediationError.LoadError.AdapterNotFound, emptyArray<Annotation>())

    // Index 33. AuctionNoBid is unique to LoadError.
    fun createSerializer33(): KSerializer<ChartboostMediationError.LoadError.AuctionNoBid> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.AuctionNoBid", ChartboostMediationError.LoadError.AuctionNoBid, emptyArray<Annotation>())

    // Index 34. AuctionTimeout is unique to LoadError and distinct from the Timeout leaves
    // elsewhere.
    fun createSerializer34(): KSerializer<ChartboostMediationError.LoadError.AuctionTimeout> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.AuctionTimeout", ChartboostMediationError.LoadError.AuctionTimeout, emptyArray<Annotation>())

    // Index 35. Decoding this name yields the singleton itself, so a later check with is or ==
    // against ChartboostMediationError.LoadError.ChartboostMediationNotInitialized behaves as it
    // did before encoding.
    fun createSerializer35(): KSerializer<ChartboostMediationError.LoadError.ChartboostMediationNotInitialized> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.ChartboostMediationNotInitialized", ChartboostMediationError.LoadError.ChartboostMediationNotInitialized, emptyArray<Annotation>())

    // Index 36, LoadError's Disabled, paired with the Disabled at index 4 only by name.
    fun createSerializer36(): KSerializer<ChartboostMediationError.LoadError.Disabled> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.Disabled", ChartboostMediationError.LoadError.Disabled, emptyArray<Annotation>())

    // Index 37, LoadError's Exception.
    fun createSerializer37(): KSerializer<ChartboostMediationError.LoadError.Exception> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.Exception", ChartboostMediationError.LoadError.Exception, emptyArray<Annotation>())

    // Index 38. InvalidAdMarkup is unique to LoadError.
    fun createSerializer38(): KSerializer<ChartboostMediationError.LoadError.InvalidAdMarkup> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.InvalidAdMarkup", ChartboostMediationError.LoadError.InvalidAdMarkup, emptyArray<Annotation>())

    // Index 39. InvalidAdRequest is unique to LoadError.
    fun createSerializer39(): KSerializer<ChartboostMediationError.LoadError.InvalidAdRequest> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.InvalidAdRequest", ChartboostMediationError.LoadError.InvalidAdRequest, emptyArray<Annotation>())

    // Index 40. InvalidBannerSize also exists under ShowError at 89.
    fun createSerializer40(): KSerializer<ChartboostMediationError.LoadError.InvalidBannerSize> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.InvalidBannerSize", ChartboostMediationError.LoadError.InvalidBannerSize, emptyArray<Annotation>())

    // Index 41. InvalidBidResponse is unique to LoadError.
    fun createSerializer41(): KSerializer<ChartboostMediationError.LoadError.InvalidBidResponse> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.InvalidBidResponse", ChartboostMediationError.LoadError.InvalidBidResponse, emptyArray<Annotation>())

    // Index 42. InvalidChartboostMediationPlacement also exists under ShowError at 90.
    fun createSerializer42(): KSerializer<ChartboostMediationError.LoadError.InvalidChartboostMediationPlacement> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.InvalidChartboostMediationPlacement", ChartboostMediationError.LoadError.InvalidChartboostMediationPlacement, emptyArray<Annotation>())

    // Index 43, LoadError's InvalidCredentials.
    fun createSerializer43(): KSerializer<ChartboostMediationError.LoadError.InvalidCredentials> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.InvalidCredentials", ChartboostMediationError.LoadError.InvalidCredentials, emptyArray<Annotation>())

    // Index 44. InvalidPartnerPlacement also exists under ShowError at 91.
    fun createSerializer44(): KSerializer<ChartboostMediationError.LoadError.InvalidPartnerPlacement> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.InvalidPartnerPlacement", ChartboostMediationError.LoadError.InvalidPartnerPlacement, emptyArray<Annotation>())

    // Index 45. LoadInProgress is a different name from InitializationError.InProgress (6), so the
    // two never share a discriminator even without their group segments.
    fun createSerializer45(): KSerializer<ChartboostMediationError.LoadError.LoadInProgress> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.LoadInProgress", ChartboostMediationError.LoadError.LoadInProgress, emptyArray<Annotation>())

    // Index 46. MismatchedAdFormat is unique to LoadError.
    fun createSerializer46(): KSerializer<ChartboostMediationError.LoadError.MismatchedAdFormat> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.MismatchedAdFormat", ChartboostMediationError.LoadError.MismatchedAdFormat, emptyArray<Annotation>())

    // Index 47. MismatchedAdParams is unique to LoadError.
    fun createSerializer47(): KSerializer<ChartboostMediationError.LoadError.MismatchedAdParams> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.MismatchedAdParams", ChartboostMediationError.LoadError.MismatchedAdParams, emptyArray<Annotation>())

    // Index 48, LoadError's NetworkingError.
    fun createSerializer48(): KSerializer<ChartboostMediationError.LoadError.NetworkingError> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.NetworkingError", ChartboostMediationError.LoadError.NetworkingError, emptyArray<Annotation>())

    // Index 49. NoBannerView is unique to LoadError.
    fun createSerializer49(): KSerializer<ChartboostMediationError.LoadError.NoBannerView> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.NoBannerView", ChartboostMediationError.LoadError.NoBannerView, emptyArray<Annotation>())

    // Index 50, LoadError's NoConnectivity.
    fun createSerializer50(): KSerializer<ChartboostMediationError.LoadError.NoConnectivity> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.NoConnectivity", ChartboostMediationError.LoadError.NoConnectivity, emptyArray<Annotation>())

    // Index 51. If this factory and ShowError.NoFill's factory (94) swapped places in the
    // serializer array, the types would still check, but a LoadError.NoFill value would be written
    // under the ShowError name and read back as the ShowError object.
    fun createSerializer51(): KSerializer<ChartboostMediationError.LoadError.NoFill> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.NoFill", ChartboostMediationError.LoadError.NoFill, emptyArray<Annotation>())

    // Index 52, LoadError's OSVersionNotSupported.
    fun createSerializer52(): KSerializer<ChartboostMediationError.LoadError.OSVersionNotSupported> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.OSVersionNotSupported", ChartboostMediationError.LoadError.OSVersionNotSupported, emptyArray<Annotation>())

    // Index 53. OutOfStorage is unique to LoadError.
    fun createSerializer53(): KSerializer<ChartboostMediationError.LoadError.OutOfStorage> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.OutOfStorage", ChartboostMediationError.LoadError.OutOfStorage, emptyArray<Annotation>())

    // Index 54. PartnerInstanceNotFound is unique to LoadError.
    fun createSerializer54(): KSerializer<ChartboostMediationError.LoadError.PartnerInstanceNotFound> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.PartnerInstanceNotFound", ChartboostMediationError.LoadError.PartnerInstanceNotFound, emptyArray<Annotation>())

    // Index 55. PartnerNotInitialized is unique to LoadError.
    fun createSerializer55(): KSerializer<ChartboostMediationError.LoadError.PartnerNotInitialized> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.PartnerNotInitialized", ChartboostMediationError.LoadError.PartnerNotInitialized, emptyArray<Annotation>())

    // Index 56, LoadError's PartnerNotIntegrated.
    fun createSerializer56(): KSerializer<ChartboostMediationError.LoadError.PartnerNotIntegrated> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.PartnerNotIntegrated", ChartboostMediationError.LoadError.PartnerNotIntegrated, emptyArray<Annotation>())

    // Index 57. PrivacyOptIn also exists under ShowError at 97.
    fun createSerializer57(): KSerializer<ChartboostMediationError.LoadError.PrivacyOptIn> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.PrivacyOptIn", ChartboostMediationError.LoadError.PrivacyOptIn, emptyArray<Annotation>())

    // Index 58. PrivacyOptOut also exists under ShowError at 98.
    fun createSerializer58(): KSerializer<ChartboostMediationError.LoadError.PrivacyOptOut> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.PrivacyOptOut", ChartboostMediationError.LoadError.PrivacyOptOut, emptyArray<Annotation>())

    // Index 59. RateLimited is unique to LoadError.
    fun createSerializer59(): KSerializer<ChartboostMediationError.LoadError.RateLimited> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.RateLimited", ChartboostMediationError.LoadError.RateLimited, emptyArray<Annotation>())

    // Index 60, LoadError's ServerError.
    fun createSerializer60(): KSerializer<ChartboostMediationError.LoadError.ServerError> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.ServerError", ChartboostMediationError.LoadError.ServerError, emptyArray<Annotation>())

    // Index 61. ShowInProgress appears in LoadError here and in ShowError at 99; the group segment
    // separates them.
    fun createSerializer61(): KSerializer<ChartboostMediationError.LoadError.ShowInProgress> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.ShowInProgress", ChartboostMediationError.LoadError.ShowInProgress, emptyArray<Annotation>())

    // Index 62, LoadError's Unknown.
    fun createSerializer62(): KSerializer<ChartboostMediationError.LoadError.Unknown> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.Unknown", ChartboostMediationError.LoadError.Unknown, emptyArray<Annotation>())

    // Index 63, LoadError's UnsupportedAdFormat.
    fun createSerializer63(): KSerializer<ChartboostMediationError.LoadError.UnsupportedAdFormat> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.UnsupportedAdFormat", ChartboostMediationError.LoadError.UnsupportedAdFormat, emptyArray<Annotation>())

    // Index 64, the last LoadError leaf. WaterfallExhaustedNoFill is a separate name from NoFill
    // at 51 and gets its own discriminator.
    fun createSerializer64(): KSerializer<ChartboostMediationError.LoadError.WaterfallExhaustedNoFill> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.LoadError.WaterfallExhaustedNoFill", ChartboostMediationError.LoadError.WaterfallExhaustedNoFill, emptyArray<Annotation>())

    // Index 65, the first of the 7 OtherError leaves (65–71). AdServerError is unique to this
    // group.
    fun createSerializer65(): KSerializer<ChartboostMediationError.OtherError.AdServerError> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.AdServerError", ChartboostMediationError.OtherError.AdServerError, emptyArray<Annotation>())

    // Index 66, OtherError's InternalError, namesake of index 7.
    fun createSerializer66(): KSerializer<ChartboostMediationError.OtherError.InternalError> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.InternalError", ChartboostMediationError.OtherError.InternalError, emptyArray<Annotation>())

    // Index 67. InvalidArgument also exists under PrebidError at 74.
    fun createSerializer67(): KSerializer<ChartboostMediationError.OtherError.InvalidArgument> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.InvalidArgument", ChartboostMediationError.OtherError.InvalidArgument, emptyArray<Annotation>())

    // Index 68, OtherError's NoConnectivity.
    fun createSerializer68(): KSerializer<ChartboostMediationError.OtherError.NoConnectivity> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.NoConnectivity", ChartboostMediationError.OtherError.NoConnectivity, emptyArray<Annotation>())

    // Index 69. PartnerError is unique to OtherError.
    fun createSerializer69(): KSerializer<ChartboostMediationError.OtherError.PartnerError> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.PartnerError", ChartboostMediationError.OtherError.PartnerError, emptyArray<Annotation>())

    // Index 70. PreinitializationActionFailed is unique to OtherError.
    fun createSerializer70(): KSerializer<ChartboostMediationError.OtherError.PreinitializationActionFailed> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.PreinitializationActionFailed", ChartboostMediationError.OtherError.PreinitializationActionFailed, emptyArray<Annotation>())

    // Index 71, the last OtherError leaf, OtherError's Unknown.
    fun createSerializer71(): KSerializer<ChartboostMediationError.OtherError.Unknown> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.OtherError.Unknown", ChartboostMediationError.OtherError.Unknown, emptyArray<Annotation>())

    // Index 72, the first of the 10 PrebidError leaves (72–81), PrebidError's AdapterNotFound.
    fun createSerializer72(): KSerializer<ChartboostMediationError.PrebidError.AdapterNotFound> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.AdapterNotFound", ChartboostMediationError.PrebidError.AdapterNotFound, emptyArray<Annotation>())

    // Index 73, PrebidError's Exception.
    fun createSerializer73(): KSerializer<ChartboostMediationError.PrebidError.Exception> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.Exception", ChartboostMediationError.PrebidError.Exception, emptyArray<Annotation>())

    // Index 74, PrebidError's InvalidArgument.
    fun createSerializer74(): KSerializer<ChartboostMediationError.PrebidError.InvalidArgument> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.InvalidArgument", ChartboostMediationError.PrebidError.InvalidArgument, emptyArray<Annotation>())

    // Index 75, PrebidError's NetworkingError.
    fun createSerializer75(): KSerializer<ChartboostMediationError.PrebidError.NetworkingError> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.NetworkingError", ChartboostMediationError.PrebidError.NetworkingError, emptyArray<Annotation>())

    // Index 76, PrebidError's PartnerNotIntegrated.
    fun createSerializer76(): KSerializer<ChartboostMediationError.PrebidError.PartnerNotIntegrated> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.PartnerNotIntegrated", ChartboostMediationError.PrebidError.PartnerNotIntegrated, emptyArray<Annotation>())

    // Index 77, PrebidError's Timeout.
    fun createSerializer77(): KSerializer<ChartboostMediationError.PrebidError.Timeout> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.Timeout", ChartboostMediationError.PrebidError.Timeout, emptyArray<Annotation>())

    // Index 78. Uninitialized is unique to PrebidError.
    fun createSerializer78(): KSerializer<ChartboostMediationError.PrebidError.Uninitialized> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.Uninitialized", ChartboostMediationError.PrebidError.Uninitialized, emptyArray<Annotation>())

    // Index 79, PrebidError's Unknown.
    fun createSerializer79(): KSerializer<ChartboostMediationError.PrebidError.Unknown> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.Unknown", ChartboostMediationError.PrebidError.Unknown, emptyArray<Annotation>())

    // Index 80, PrebidError's UnsupportedAdFormat.
    fun createSerializer80(): KSerializer<ChartboostMediationError.PrebidError.UnsupportedAdFormat> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.UnsupportedAdFormat", ChartboostMediationError.PrebidError.UnsupportedAdFormat, emptyArray<Annotation>())

    // Index 81, the last PrebidError leaf. UnsupportedOsVersion has no namesake elsewhere.
    fun createSerializer81(): KSerializer<ChartboostMediationError.PrebidError.UnsupportedOsVersion> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.PrebidError.UnsupportedOsVersion", ChartboostMediationError.PrebidError.UnsupportedOsVersion, emptyArray<Annotation>())

    // Index 82, the first of the 24 ShowError leaves (82–105), ShowError's ActivityNotFound.
    fun createSerializer82(): KSerializer<ChartboostMediationError.ShowError.ActivityNotFound> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.ActivityNotFound", ChartboostMediationError.ShowError.ActivityNotFound, emptyArray<Annotation>())

    // Index 83, ShowError's AdBlockerDetected.
    fun createSerializer83(): KSerializer<ChartboostMediationError.ShowError.AdBlockerDetected> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdBlockerDetected", ChartboostMediationError.ShowError.AdBlockerDetected, emptyArray<Annotation>())

    // Index 84. AdExpired is unique to ShowError.
    fun createSerializer84(): KSerializer<ChartboostMediationError.ShowError.AdExpired> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdExpired", ChartboostMediationError.ShowError.AdExpired, emptyArray<Annotation>())

    // Index 85, ShowError's AdNotFound, namesake of index 18.
    fun createSerializer85(): KSerializer<ChartboostMediationError.ShowError.AdNotFound> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdNotFound", ChartboostMediationError.ShowError.AdNotFound, emptyArray<Annotation>())

    // Index 86. AdNotReady is unique to ShowError.
    fun createSerializer86(): KSerializer<ChartboostMediationError.ShowError.AdNotReady> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdNotReady", ChartboostMediationError.ShowError.AdNotReady, emptyArray<Annotation>())

    // Index 87, ShowError's AdapterNotFound.
    fun createSerializer87(): KSerializer<ChartboostMediationError.ShowError.AdapterNotFound> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.AdapterNotFound", ChartboostMediationError.ShowError.AdapterNotFound, emptyArray<Annotation>())

    // Index 88, ShowError's Exception.
    fun createSerializer88(): KSerializer<ChartboostMediationError.ShowError.Exception> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.Exception", ChartboostMediationError.ShowError.Exception, emptyArray<Annotation>())

    // Index 89, ShowError's InvalidBannerSize.
    fun createSerializer89(): KSerializer<ChartboostMediationError.ShowError.InvalidBannerSize> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.InvalidBannerSize", ChartboostMediationError.ShowError.InvalidBannerSize, emptyArray<Annotation>())

    // Index 90, ShowError's InvalidChartboostMediationPlacement.
    fun createSerializer90(): KSerializer<ChartboostMediationError.ShowError.InvalidChartboostMediationPlacement> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.InvalidChartboostMediationPlacement", ChartboostMediationError.ShowError.InvalidChartboostMediationPlacement, emptyArray<Annotation>())

    // Index 91, ShowError's InvalidPartnerPlacement.
    fun createSerializer91(): KSerializer<ChartboostMediationError.ShowError.InvalidPartnerPlacement> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.InvalidPartnerPlacement", ChartboostMediationError.ShowError.InvalidPartnerPlacement, emptyArray<Annotation>())

    // Index 92. MediaBroken is unique to ShowError.
    fun createSerializer92(): KSerializer<ChartboostMediationError.ShowError.MediaBroken> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.MediaBroken", ChartboostMediationError.ShowError.MediaBroken, emptyArray<Annotation>())

    // Index 93, ShowError's NoConnectivity.
    fun createSerializer93(): KSerializer<ChartboostMediationError.ShowError.NoConnectivity> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.NoConnectivity", ChartboostMediationError.ShowError.NoConnectivity, emptyArray<Annotation>())

    // Index 94, ShowError's NoFill; see the swap example at index 51.
    fun createSerializer94(): KSerializer<ChartboostMediationError.ShowError.NoFill> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.NoFill", ChartboostMediationError.ShowError.NoFill, emptyArray<Annotation>())

    // Index 95, ShowError's NotInitialized.
    fun createSerializer95(): KSerializer<ChartboostMediationError.ShowError.NotInitialized> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.NotInitialized", ChartboostMediationError.ShowError.NotInitialized, emptyArray<Annotation>())

    // Index 96, ShowError's PartnerNotIntegrated.
    fun createSerializer96(): KSerializer<ChartboostMediationError.ShowError.PartnerNotIntegrated> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.PartnerNotIntegrated", ChartboostMediationError.ShowError.PartnerNotIntegrated, emptyArray<Annotation>())

    // Index 97, ShowError's PrivacyOptIn.
    fun createSerializer97(): KSerializer<ChartboostMediationError.ShowError.PrivacyOptIn> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.PrivacyOptIn", ChartboostMediationError.ShowError.PrivacyOptIn, emptyArray<Annotation>())

    // Index 98, ShowError's PrivacyOptOut.
    fun createSerializer98(): KSerializer<ChartboostMediationError.ShowError.PrivacyOptOut> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.PrivacyOptOut", ChartboostMediationError.ShowError.PrivacyOptOut, emptyArray<Annotation>())

    // Index 99, ShowError's ShowInProgress.
    fun createSerializer99(): KSerializer<ChartboostMediationError.ShowError.ShowInProgress> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.ShowInProgress", ChartboostMediationError.ShowError.ShowInProgress, emptyArray<Annotation>())

    // Index 100, ShowError's Timeout.
    fun createSerializer100(): KSerializer<ChartboostMediationError.ShowError.Timeout> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.Timeout", ChartboostMediationError.ShowError.Timeout, emptyArray<Annotation>())

    // Index 101, ShowError's Unknown.
    fun createSerializer101(): KSerializer<ChartboostMediationError.ShowError.Unknown> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.Unknown", ChartboostMediationError.ShowError.Unknown, emptyArray<Annotation>())

    // Index 102, ShowError's UnsupportedAdFormat.
    fun createSerializer102(): KSerializer<ChartboostMediationError.ShowError.UnsupportedAdFormat> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.UnsupportedAdFormat", ChartboostMediationError.ShowError.UnsupportedAdFormat, emptyArray<Annotation>())

    // Index 103. UnsupportedAdSize is unique to ShowError.
    fun createSerializer103(): KSerializer<ChartboostMediationError.ShowError.UnsupportedAdSize> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.UnsupportedAdSize", ChartboostMediationError.ShowError.UnsupportedAdSize, emptyArray<Annotation>())

    // Index 104. VideoPlayerError is unique to ShowError.
    fun createSerializer104(): KSerializer<ChartboostMediationError.ShowError.VideoPlayerError> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.VideoPlayerError", ChartboostMediationError.ShowError.VideoPlayerError, emptyArray<Annotation>())

    // Index 105, the last leaf and the final element of the serializer array; a new leaf needs its
    // own factory plus an entry at the same position in both arrays below.
    fun createSerializer105(): KSerializer<ChartboostMediationError.ShowError.WrongResourceType> =
        ObjectSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError.ShowError.WrongResourceType", ChartboostMediationError.ShowError.WrongResourceType, emptyArray<Annotation>())

    // The two arrays are zipped by position, so the nth class must sit beside createSerializerN;
    // with 106 entries each, counts match. Construction fails if the lengths differ or two
    // serializers share a serial name. Encoding looks up the value's runtime class in this table
    // and writes that serializer's name as the discriminator. Decoding maps the name back to a
    // serializer. A leaf class missing from the list, or an unknown name in input, makes the call
    // fail with a SerializationException.
    fun createSerializer106(): KSerializer<ChartboostMediationError> =
        SealedClassSerializer("com.chartboost.chartboostmediationsdk.domain.ChartboostMediationError", ChartboostMediationError::class, arrayOf<KClass<out ChartboostMediationError>>(
            ChartboostMediationError.InitializationError.Aborted::class,
            ChartboostMediationError.InitializationError.ActivityNotFound::class,
            ChartboostMediationError.InitializationError.AdBlockerDetected::class,
            ChartboostMediationError.InitializationError.AdapterNotFound::class,
            ChartboostMediationError.InitializationError.Disabled::class,
            ChartboostMediationError.InitializationError.Exception::class,
            ChartboostMediationError.InitializationError.InProgress::class,
            ChartboostMediationError.InitializationError.InternalError::class,
            ChartboostMediationError.InitializationError.InvalidAppConfig::class,
            ChartboostMediationError.InitializationError.InvalidCredentials::class,
            ChartboostMediationError.InitializationError.NetworkingError::class,
            ChartboostMediationError.InitializationError.NoConnectivity::class,
            ChartboostMediationError.InitializationError.OSVersionNotSupported::class,
            ChartboostMediationError.InitializationError.PartnerNotIntegrated::class,
            ChartboostMediationError.InitializationError.ServerError::class,
            ChartboostMediationError.InitializationError.Skipped::class,
            ChartboostMediationError.InitializationError.Timeout::class,
            ChartboostMediationError.InitializationError.Unknown::class,
            ChartboostMediationError.InvalidateError.AdNotFound::class,
            ChartboostMediationError.InvalidateError.AdapterNotFound::class,
            ChartboostMediationError.InvalidateError.Exception::class,
            ChartboostMediationError.InvalidateError.NotInitialized::class,
            ChartboostMediationError.InvalidateError.PartnerNotIntegrated::class,
            ChartboostMediationError.InvalidateError.Timeout::class,
            ChartboostMediationError.InvalidateError.Unknown::class,
            ChartboostMediationError.InvalidateError.UnsupportedAdFormat::class,
            ChartboostMediationError.InvalidateError.WrongResourceType::class,
            ChartboostMediationError.LoadError.Aborted::class,
            ChartboostMediationError.LoadError.ActivityNotFound::class,
            ChartboostMediationError.LoadError.AdBlockerDetected::class,
            ChartboostMediationError.LoadError.AdRequestTimeout::class,
            ChartboostMediationError.LoadError.AdTooLarge::class,
            ChartboostMediationError.LoadError.AdapterNotFound::class,
            ChartboostMediationError.LoadError.AuctionNoBid::class,
            ChartboostMediationError.LoadError.AuctionTimeout::class,
            ChartboostMediationError.LoadError.ChartboostMediationNotInitialized::class,
            ChartboostMediationError.LoadError.Disabled::class,
            ChartboostMediationError.LoadError.Exception::class,
            ChartboostMediationError.LoadError.InvalidAdMarkup::class,
            ChartboostMediationError.LoadError.InvalidAdRequest::class,
            ChartboostMediationError.LoadError.InvalidBannerSize::class,
            ChartboostMediationError.LoadError.InvalidBidResponse::class,
            ChartboostMediationError.LoadError.InvalidChartboostMediationPlacement::class,
            ChartboostMediationError.LoadError.InvalidCredentials::class,
            ChartboostMediationError.LoadError.InvalidPartnerPlacement::class,
            ChartboostMediationError.LoadError.LoadInProgress::class,
            ChartboostMediationError.LoadError.MismatchedAdFormat::class,
            ChartboostMediationError.LoadError.MismatchedAdParams::class,
            ChartboostMediationError.LoadError.NetworkingError::class,
            ChartboostMediationError.LoadError.NoBannerView::class,
            ChartboostMediationError.LoadError.NoConnectivity::class,
            ChartboostMediationError.LoadError.NoFill::class,
            ChartboostMediationError.LoadError.OSVersionNotSupported::class,
            ChartboostMediationError.LoadError.OutOfStorage::class,
            ChartboostMediationError.LoadError.PartnerInstanceNotFound::class,
            ChartboostMediationError.LoadError.PartnerNotInitialized::class,
            ChartboostMediationError.LoadError.PartnerNotIntegrated::class,
            ChartboostMediationError.LoadError.PrivacyOptIn::class,
            ChartboostMediationError.LoadError.PrivacyOptOut::class,
            ChartboostMediationError.LoadError.RateLimited::class,
            ChartboostMediationError.LoadError.ServerError::class,
            ChartboostMediationError.LoadError.ShowInProgress::class,
            ChartboostMediationError.LoadError.Unknown::class,
            ChartboostMediationError.LoadError.UnsupportedAdFormat::class,
            ChartboostMediationError.LoadError.WaterfallExhaustedNoFill::class,
            ChartboostMediationError.OtherError.AdServerError::class,
            ChartboostMediationError.OtherError.InternalError::class,
            ChartboostMediationError.OtherError.InvalidArgument::class,
            ChartboostMediationError.OtherError.NoConnectivity::class,
            ChartboostMediationError.OtherError.PartnerError::class,
            ChartboostMediationError.OtherError.PreinitializationActionFailed::class,
            ChartboostMediationError.OtherError.Unknown::class,
            ChartboostMediationError.PrebidError.AdapterNotFound::class,
            ChartboostMediationError.PrebidError.Exception::class,
            ChartboostMediationError.PrebidError.InvalidArgument::class,
            ChartboostMediationError.PrebidError.NetworkingError::class,
            ChartboostMediationError.PrebidError.PartnerNotIntegrated::class,
            ChartboostMediationError.PrebidError.Timeout::class,
            ChartboostMediationError.PrebidError.Uninitialized::class,
            ChartboostMediationError.PrebidError.Unknown::class,
            ChartboostMediationError.PrebidError.UnsupportedAdFormat::class,
            ChartboostMediationError.PrebidError.UnsupportedOsVersion::class,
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
            ChartboostMediationError.ShowError.WrongResourceType::class),
        arrayOf<KSerializer<out ChartboostMediationError>>(createSerializer0(), createSerializer1(),
            createSerializer2(), createSerializer3(), createSerializer4(), createSerializer5(),
            createSerializer6(), createSerializer7(), createSerializer8(), createSerializer9(),
            createSerializer10(), createSerializer11(), createSerializer12(), createSerializer13(),
            createSerializer14(), createSerializer15(), createSerializer16(), createSerializer17(),
            createSerializer18(), createSerializer19(), createSerializer20(), createSerializer21(),
            createSerializer22(), createSerializer23(), createSerializer24(), createSerializer25(),
            createSerializer26(), createSerializer27(), createSerializer28(), createSerializer29(),
            createSerializer30(), createSerializer31(), createSerializer32(), createSerializer33(),
            createSerializer34(), createSerializer35(), createSerializer36(), createSerializer37(),
            createSerializer38(), createSerializer39(), createSerializer40(), createSerializer41(),
            createSerializer42(), createSerializer43(), createSerializer44(), createSerializer45(),
            createSerializer46(), createSerializer47(), createSerializer48(), createSerializer49(),
            createSerializer50(), createSerializer51(), createSerializer52(), createSerializer53(),
            createSerializer54(), createSerializer55(), createSerializer56(), createSerializer57(),
            createSerializer58(), createSerializer59(), createSerializer60(), createSerializer61(),
            createSerializer62(), createSerializer63(), createSerializer64(), createSerializer65(),
            createSerializer66(), createSerializer67(), createSerializer68(), createSerializer69(),
            createSerializer70(), createSerializer71(), createSerializer72(), createSerializer73(),
            createSerializer74(), createSerializer75(), createSerializer76(), createSerializer77(),
            createSerializer78(), createSerializer79(), createSerializer80(), createSerializer81(),
            createSerializer82(), createSerializer83(), createSerializer84(), createSerializer85(),
            createSerializer86(), createSerializer87(), createSerializer88(), createSerializer89(),
            createSerializer90(), createSerializer91(), createSerializer92(), createSerializer93(),
            createSerializer94(), createSerializer95(), createSerializer96(), createSerializer97(),
            createSerializer98(), createSerializer99(), createSerializer100(),
            createSerializer101(), createSerializer102(), createSerializer103(),
            createSerializer104(), createSerializer105()), emptyArray<Annotation>())

    // The per-object serializers reach callers only through this sealed serializer: they are found
    // by runtime class when encoding and by discriminator string when decoding.
    return createSerializer106()
  }

  /**
   * Because the class is a Function0, INSTANCE can be passed wherever a () ->
   * KSerializer<ChartboostMediationError> is expected, and calling INSTANCE() builds the
   * serializer.
   */
  companion object {
    @JvmField
    val INSTANCE = ChartboostMediationErrorSerializerProvider()
  }
}
