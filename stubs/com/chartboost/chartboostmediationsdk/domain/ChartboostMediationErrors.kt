// Stands in for the Chartboost Mediation SDK error tree (ChartboostMediationError and its six
// groups), written from the serializer providers and controllers in this package that name them.
package com.chartboost.chartboostmediationsdk.domain

/**
 * Each group takes a block of a hundred codes and numbers its entries in declaration order.
 * Initialization errors start at CM_100, prebid at CM_200, load at CM_300, show at CM_400,
 * invalidate at CM_500 and other at CM_600. For example, LoadError.NoFill, the 25th load entry, is
 * CM_324. Every message follows the pattern "<Group> failed: <words>.", and serverErrorName is the
 * entry's name in upper snake case, so the same name such as TIMEOUT or UNKNOWN recurs across
 * groups. Only the type tells those entries apart, so code that needs the stage must match on the
 * sealed group and not on that name. Unlike the SDK, where each error carries its own cause and
 * resolution text, cause here simply repeats the message. Every entry also shares one generic
 * resolution sentence.
 */
sealed class ChartboostMediationError(
    override val code: String,
    override val message: String,
    override val serverErrorName: String,
) : ChartboostMediationErrorContract {
    override val cause: String get() = message
    override val resolution: String get() = "See the log for details and retry later."
    override fun toString(): String = "$code: $message"

    sealed class InitializationError(code: String, message: String, serverErrorName: String) :
        ChartboostMediationError(code, message, serverErrorName) {
        data object Aborted : InitializationError("CM_100", "Initialization failed: aborted.", "ABORTED")
        data object ActivityNotFound : InitializationError("CM_101", "Initialization failed: activity not found.", "ACTIVITY_NOT_FOUND")
        data object AdBlockerDetected : InitializationError("CM_102", "Initialization failed: ad blocker detected.", "AD_BLOCKER_DETECTED")
        data object AdapterNotFound : InitializationError("CM_103", "Initialization failed: adapter not found.", "ADAPTER_NOT_FOUND")
        data object Disabled : InitializationError("CM_104", "Initialization failed: disabled.", "DISABLED")
        data object Exception : InitializationError("CM_105", "Initialization failed: exception.", "EXCEPTION")
        data object InProgress : InitializationError("CM_106", "Initialization failed: in progress.", "IN_PROGRESS")
        data object InternalError : InitializationError("CM_107", "Initialization failed: internal error.", "INTERNAL_ERROR")
        data object InvalidAppConfig : InitializationError("CM_108", "Initialization failed: invalid app config.", "INVALID_APP_CONFIG")
        data object InvalidCredentials : InitializationError("CM_109", "Initialization failed: invalid credentials.", "INVALID_CREDENTIALS")
        data object NetworkingError : InitializationError("CM_110", "Initialization failed: networking error.", "NETWORKING_ERROR")
        data object NoConnectivity : InitializationError("CM_111", "Initialization failed: no connectivity.", "NO_CONNECTIVITY")
        data object OSVersionNotSupported : InitializationError("CM_112", "Initialization failed: OS version not supported.", "OS_VERSION_NOT_SUPPORTED")
        data object PartnerNotIntegrated : InitializationError("CM_113", "Initialization failed: partner not integrated.", "PARTNER_NOT_INTEGRATED")
        data object ServerError : InitializationError("CM_114", "Initialization failed: server error.", "SERVER_ERROR")
        data object Skipped : InitializationError("CM_115", "Initialization failed: skipped.", "SKIPPED")
        data object Timeout : InitializationError("CM_116", "Initialization failed: timeout.", "TIMEOUT")
        data object Unknown : InitializationError("CM_117", "Initialization failed: unknown.", "UNKNOWN")
    }

    sealed class PrebidError(code: String, message: String, serverErrorName: String) :
        ChartboostMediationError(code, message, serverErrorName) {
        data object AdapterNotFound : PrebidError("CM_200", "Prebid failed: adapter not found.", "ADAPTER_NOT_FOUND")
        data object Exception : PrebidError("CM_201", "Prebid failed: exception.", "EXCEPTION")
        data object InvalidArgument : PrebidError("CM_202", "Prebid failed: invalid argument.", "INVALID_ARGUMENT")
        data object NetworkingError : PrebidError("CM_203", "Prebid failed: networking error.", "NETWORKING_ERROR")
        data object PartnerNotIntegrated : PrebidError("CM_204", "Prebid failed: partner not integrated.", "PARTNER_NOT_INTEGRATED")
        data object Timeout : PrebidError("CM_205", "Prebid failed: timeout.", "TIMEOUT")
        data object Uninitialized : PrebidError("CM_206", "Prebid failed: uninitialized.", "UNINITIALIZED")
        data object Unknown : PrebidError("CM_207", "Prebid failed: unknown.", "UNKNOWN")
        data object UnsupportedAdFormat : PrebidError("CM_208", "Prebid failed: unsupported ad format.", "UNSUPPORTED_AD_FORMAT")
        data object UnsupportedOsVersion : PrebidError("CM_209", "Prebid failed: unsupported os version.", "UNSUPPORTED_OS_VERSION")
    }

    sealed class LoadError(code: String, message: String, serverErrorName: String) :
        ChartboostMediationError(code, message, serverErrorName) {
        data object Aborted : LoadError("CM_300", "Load failed: aborted.", "ABORTED")
        data object ActivityNotFound : LoadError("CM_301", "Load failed: activity not found.", "ACTIVITY_NOT_FOUND")
        data object AdBlockerDetected : LoadError("CM_302", "Load failed: ad blocker detected.", "AD_BLOCKER_DETECTED")
        data object AdRequestTimeout : LoadError("CM_303", "Load failed: ad request timeout.", "AD_REQUEST_TIMEOUT")
        data object AdTooLarge : LoadError("CM_304", "Load failed: ad too large.", "AD_TOO_LARGE")
        data object AdapterNotFound : LoadError("CM_305", "Load failed: adapter not found.", "ADAPTER_NOT_FOUND")
        data object AuctionNoBid : LoadError("CM_306", "Load failed: auction no bid.", "AUCTION_NO_BID")
        data object AuctionTimeout : LoadError("CM_307", "Load failed: auction timeout.", "AUCTION_TIMEOUT")
        data object ChartboostMediationNotInitialized : LoadError("CM_308", "Load failed: chartboost mediation not initialized.", "CHARTBOOST_MEDIATION_NOT_INITIALIZED")
        data object Disabled : LoadError("CM_309", "Load failed: disabled.", "DISABLED")
        data object Exception : LoadError("CM_310", "Load failed: exception.", "EXCEPTION")
        data object InvalidAdMarkup : LoadError("CM_311", "Load failed: invalid ad markup.", "INVALID_AD_MARKUP")
        data object InvalidAdRequest : LoadError("CM_312", "Load failed: invalid ad request.", "INVALID_AD_REQUEST")
        data object InvalidBannerSize : LoadError("CM_313", "Load failed: invalid banner size.", "INVALID_BANNER_SIZE")
        data object InvalidBidResponse : LoadError("CM_314", "Load failed: invalid bid response.", "INVALID_BID_RESPONSE")
        data object InvalidChartboostMediationPlacement : LoadError("CM_315", "Load failed: invalid chartboost mediation placement.", "INVALID_CHARTBOOST_MEDIATION_PLACEMENT")
        data object InvalidCredentials : LoadError("CM_316", "Load failed: invalid credentials.", "INVALID_CREDENTIALS")
        data object InvalidPartnerPlacement : LoadError("CM_317", "Load failed: invalid partner placement.", "INVALID_PARTNER_PLACEMENT")
        data object LoadInProgress : LoadError("CM_318", "Load failed: load in progress.", "LOAD_IN_PROGRESS")
        data object MismatchedAdFormat : LoadError("CM_319", "Load failed: mismatched ad format.", "MISMATCHED_AD_FORMAT")
        data object MismatchedAdParams : LoadError("CM_320", "Load failed: mismatched ad params.", "MISMATCHED_AD_PARAMS")
        data object NetworkingError : LoadError("CM_321", "Load failed: networking error.", "NETWORKING_ERROR")
        data object NoBannerView : LoadError("CM_322", "Load failed: no banner view.", "NO_BANNER_VIEW")
        data object NoConnectivity : LoadError("CM_323", "Load failed: no connectivity.", "NO_CONNECTIVITY")
        data object NoFill : LoadError("CM_324", "Load failed: no fill.", "NO_FILL")
        data object OSVersionNotSupported : LoadError("CM_325", "Load failed: OS version not supported.", "OS_VERSION_NOT_SUPPORTED")
        data object OutOfStorage : LoadError("CM_326", "Load failed: out of storage.", "OUT_OF_STORAGE")
        data object PartnerInstanceNotFound : LoadError("CM_327", "Load failed: partner instance not found.", "PARTNER_INSTANCE_NOT_FOUND")
        data object PartnerNotInitialized : LoadError("CM_328", "Load failed: partner not initialized.", "PARTNER_NOT_INITIALIZED")
        data object PartnerNotIntegrated : LoadError("CM_329", "Load failed: partner not integrated.", "PARTNER_NOT_INTEGRATED")
        data object PrivacyOptIn : LoadError("CM_330", "Load failed: privacy opt in.", "PRIVACY_OPT_IN")
        data object PrivacyOptOut : LoadError("CM_331", "Load failed: privacy opt out.", "PRIVACY_OPT_OUT")
        data object RateLimited : LoadError("CM_332", "Load failed: rate limited.", "RATE_LIMITED")
        data object ServerError : LoadError("CM_333", "Load failed: server error.", "SERVER_ERROR")
        data object ShowInProgress : LoadError("CM_334", "Load failed: show in progress.", "SHOW_IN_PROGRESS")
        data object Unknown : LoadError("CM_335", "Load failed: unknown.", "UNKNOWN")
        data object UnsupportedAdFormat : LoadError("CM_336", "Load failed: unsupported ad format.", "UNSUPPORTED_AD_FORMAT")
        data object WaterfallExhaustedNoFill : LoadError("CM_337", "Load failed: waterfall exhausted no fill.", "WATERFALL_EXHAUSTED_NO_FILL")
    }

    sealed class ShowError(code: String, message: String, serverErrorName: String) :
        ChartboostMediationError(code, message, serverErrorName) {
        data object ActivityNotFound : ShowError("CM_400", "Show failed: activity not found.", "ACTIVITY_NOT_FOUND")
        data object AdBlockerDetected : ShowError("CM_401", "Show failed: ad blocker detected.", "AD_BLOCKER_DETECTED")
        data object AdExpired : ShowError("CM_402", "Show failed: ad expired.", "AD_EXPIRED")
        data object AdNotFound : ShowError("CM_403", "Show failed: ad not found.", "AD_NOT_FOUND")
        data object AdNotReady : ShowError("CM_404", "Show failed: ad not ready.", "AD_NOT_READY")
        data object AdapterNotFound : ShowError("CM_405", "Show failed: adapter not found.", "ADAPTER_NOT_FOUND")
        data object Exception : ShowError("CM_406", "Show failed: exception.", "EXCEPTION")
        data object InvalidBannerSize : ShowError("CM_407", "Show failed: invalid banner size.", "INVALID_BANNER_SIZE")
        data object InvalidChartboostMediationPlacement : ShowError("CM_408", "Show failed: invalid chartboost mediation placement.", "INVALID_CHARTBOOST_MEDIATION_PLACEMENT")
        data object InvalidPartnerPlacement : ShowError("CM_409", "Show failed: invalid partner placement.", "INVALID_PARTNER_PLACEMENT")
        data object MediaBroken : ShowError("CM_410", "Show failed: media broken.", "MEDIA_BROKEN")
        data object NoConnectivity : ShowError("CM_411", "Show failed: no connectivity.", "NO_CONNECTIVITY")
        data object NoFill : ShowError("CM_412", "Show failed: no fill.", "NO_FILL")
        data object NotInitialized : ShowError("CM_413", "Show failed: not initialized.", "NOT_INITIALIZED")
        data object PartnerNotIntegrated : ShowError("CM_414", "Show failed: partner not integrated.", "PARTNER_NOT_INTEGRATED")
        data object PrivacyOptIn : ShowError("CM_415", "Show failed: privacy opt in.", "PRIVACY_OPT_IN")
        data object PrivacyOptOut : ShowError("CM_416", "Show failed: privacy opt out.", "PRIVACY_OPT_OUT")
        data object ShowInProgress : ShowError("CM_417", "Show failed: show in progress.", "SHOW_IN_PROGRESS")
        data object Timeout : ShowError("CM_418", "Show failed: timeout.", "TIMEOUT")
        data object Unknown : ShowError("CM_419", "Show failed: unknown.", "UNKNOWN")
        data object UnsupportedAdFormat : ShowError("CM_420", "Show failed: unsupported ad format.", "UNSUPPORTED_AD_FORMAT")
        data object UnsupportedAdSize : ShowError("CM_421", "Show failed: unsupported ad size.", "UNSUPPORTED_AD_SIZE")
        data object VideoPlayerError : ShowError("CM_422", "Show failed: video player error.", "VIDEO_PLAYER_ERROR")
        data object WrongResourceType : ShowError("CM_423", "Show failed: wrong resource type.", "WRONG_RESOURCE_TYPE")
    }

    sealed class InvalidateError(code: String, message: String, serverErrorName: String) :
        ChartboostMediationError(code, message, serverErrorName) {
        data object AdNotFound : InvalidateError("CM_500", "Invalidate failed: ad not found.", "AD_NOT_FOUND")
        data object AdapterNotFound : InvalidateError("CM_501", "Invalidate failed: adapter not found.", "ADAPTER_NOT_FOUND")
        data object Exception : InvalidateError("CM_502", "Invalidate failed: exception.", "EXCEPTION")
        data object NotInitialized : InvalidateError("CM_503", "Invalidate failed: not initialized.", "NOT_INITIALIZED")
        data object PartnerNotIntegrated : InvalidateError("CM_504", "Invalidate failed: partner not integrated.", "PARTNER_NOT_INTEGRATED")
        data object Timeout : InvalidateError("CM_505", "Invalidate failed: timeout.", "TIMEOUT")
        data object Unknown : InvalidateError("CM_506", "Invalidate failed: unknown.", "UNKNOWN")
        data object UnsupportedAdFormat : InvalidateError("CM_507", "Invalidate failed: unsupported ad format.", "UNSUPPORTED_AD_FORMAT")
        data object WrongResourceType : InvalidateError("CM_508", "Invalidate failed: wrong resource type.", "WRONG_RESOURCE_TYPE")
    }

    sealed class OtherError(code: String, message: String, serverErrorName: String) :
        ChartboostMediationError(code, message, serverErrorName) {
        data object AdServerError : OtherError("CM_600", "Other failed: ad server error.", "AD_SERVER_ERROR")
        data object InternalError : OtherError("CM_601", "Other failed: internal error.", "INTERNAL_ERROR")
        data object InvalidArgument : OtherError("CM_602", "Other failed: invalid argument.", "INVALID_ARGUMENT")
        data object NoConnectivity : OtherError("CM_603", "Other failed: no connectivity.", "NO_CONNECTIVITY")
        data object PartnerError : OtherError("CM_604", "Other failed: partner error.", "PARTNER_ERROR")
        data object PreinitializationActionFailed : OtherError("CM_605", "Other failed: preinitialization action failed.", "PREINITIALIZATION_ACTION_FAILED")
        data object Unknown : OtherError("CM_606", "Other failed: unknown.", "UNKNOWN")
    }
}
