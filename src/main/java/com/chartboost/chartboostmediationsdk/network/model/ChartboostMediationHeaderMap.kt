package com.chartboost.chartboostmediationsdk.network.model

import com.chartboost.chartboostmediationsdk.ChartboostMediationSdk
import com.chartboost.core.ChartboostCore

/**
 * Each subclass fills in its own headers during construction. Because they are data classes,
 * equals, hashCode and toString come from the constructor properties, not from the header entries.
 */
sealed class ChartboostMediationHeaderMap : HashMap<String, String>() {

    companion object {
        private const val MEDIATION_APP_HEADER_KEY = "x-mediation-app-id"
        private const val MEDIATION_APPSETID_HEADER_KEY = "x-mediation-idfv"
        private const val MEDIATION_SESSION_ID_HEADER_KEY = "x-mediation-session-id"
        private const val MEDIATION_SDK_VERSION_HEADER_KEY = "x-mediation-sdk-version"
        private const val MEDIATION_QUEUE_ID_HEADER_KEY = "x-mediation-queue-id"
        private const val MEDIATION_DEBUG_HEADER_KEY = "x-mediation-debug"
        private const val MEDIATION_AD_TYPE_HEADER_KEY = "x-mediation-ad-type"
        private const val MEDIATION_LOAD_ID_HEADER_KEY = "x-mediation-load-id"
        private const val MEDIATION_SDK_VERSION_SHORT_GIT_HASH_HEADER_KEY =
            "x-mediation-sdk-version-short-git-hash"
        private const val MEDIATION_DEVICE_OS_HEADER_KEY = "x-mediation-device-os"
        private const val MEDIATION_DEVICE_OS_VERSION_HEADER_KEY = "x-mediation-device-os-version"
        /**
         * Only the app config map sends this header.
         */
        private const val MEDIATION_SDK_INIT_HASH_HEADER_KEY = "x-mediation-sdk-init-hash"
        /**
         * Only the bid request map sends this header.
         */
        private const val MEDIATION_RATE_LIMIT_HEADER_KEY = "x-mediation-ratelimit-reset"
    }

    /**
     * Class representing the HashMap used for headers to be sent with ad lifecycle requests
     *
     * @property loadId The load ID to be set as a header, if any
     * @property appSetId The app set ID to be set as a header
     * @property queueId The queue ID to be set as a header, if any
     * @property adType The type of ad being loaded, ex. Banner.
     * @property appId The App ID.
     */
    data class ChartboostMediationAdLifecycleHeaderMap(
        val loadId: String?,
        val appSetId: String,
        val queueId: String? = null,
        val adType: String,
        val appId: String,
    ) : ChartboostMediationHeaderMap() {
        /**
         * Only this map sends the short git hash, and only this one has optional load and queue
         * IDs.
         */
        init {
            emptyMap<String, String>()
            this[MEDIATION_APP_HEADER_KEY] = appId
            this[MEDIATION_AD_TYPE_HEADER_KEY] = adType
            this[MEDIATION_APPSETID_HEADER_KEY] = appSetId
            // HashMap values here are non-null, so a missing session identifier is sent as an
            // empty header rather than being left out. The value is read once at construction and
            // does not follow later changes.
            this[MEDIATION_SESSION_ID_HEADER_KEY] =
                ChartboostCore.getAnalyticsEnvironment().appSessionIdentifier.orEmpty()
            this[MEDIATION_SDK_VERSION_HEADER_KEY] = ChartboostMediationSdk.getVersion()
            this[MEDIATION_DEVICE_OS_HEADER_KEY] = ChartboostCore.getAnalyticsEnvironment().osName
            this[MEDIATION_DEVICE_OS_VERSION_HEADER_KEY] =
                ChartboostCore.getAnalyticsEnvironment().osVersion
            // Fixed literal sent unchanged. Unlike the other values, it is not read at runtime.
            this[MEDIATION_SDK_VERSION_SHORT_GIT_HASH_HEADER_KEY] = "\$21d1c129996"
            // A null ID leaves the header out entirely, so the request never carries an empty load
            // or queue ID.
            loadId?.let { this[MEDIATION_LOAD_ID_HEADER_KEY] = it }
            queueId?.let { this[MEDIATION_QUEUE_ID_HEADER_KEY] = it }
            // In test mode the debug header carries the SDK's internal appId, not the appId passed
            // in, so the two headers can hold different values.
            if(ChartboostMediationSdk.chartboostMediationInternal.testMode){
                this[MEDIATION_DEBUG_HEADER_KEY] = ChartboostMediationSdk.chartboostMediationInternal.appId
            }
        }
    }

    /**
     * Class representing the HashMap used for rate limiting headers to be sent in bid requests
     *
     * @property rateLimit The rate limit reset value to be set as a header.
     * @property loadId The load ID to be set as a header
     * @property appSetId The app set ID to be set as a header
     * @property adType The type of ad being loaded, ex. Banner. Used for tagging bid requests.
     * @property appId The App ID.
     */
    data class ChartboostBidRequestMediationHeaderMap(
        val rateLimit: String,
        val loadId: String,
        val appSetId: String,
        val adType: String,
        val appId: String,
    ): ChartboostMediationHeaderMap() {
        init {
            // The keys are all distinct, so the order inside mapOf does not matter. The debug key
            // is added afterwards and is never overwritten.
            putAll(
                mapOf(
                    MEDIATION_SESSION_ID_HEADER_KEY to ChartboostCore.getAnalyticsEnvironment().appSessionIdentifier.orEmpty(),
                    MEDIATION_APPSETID_HEADER_KEY to appSetId,
                    MEDIATION_LOAD_ID_HEADER_KEY to loadId,
                    MEDIATION_RATE_LIMIT_HEADER_KEY to rateLimit,
                    MEDIATION_AD_TYPE_HEADER_KEY to adType,
                    MEDIATION_APP_HEADER_KEY to appId,
                    MEDIATION_SDK_VERSION_HEADER_KEY to ChartboostMediationSdk.getVersion(),
                    MEDIATION_DEVICE_OS_HEADER_KEY to ChartboostCore.getAnalyticsEnvironment().osName,
                    MEDIATION_DEVICE_OS_VERSION_HEADER_KEY to ChartboostCore.getAnalyticsEnvironment().osVersion
                )
            )
            // Debug header is present only in test mode and uses the SDK's internal appId.
            if(ChartboostMediationSdk.chartboostMediationInternal.testMode){
                this[MEDIATION_DEBUG_HEADER_KEY] = ChartboostMediationSdk.chartboostMediationInternal.appId
            }
        }
    }

    /**
     * Class representing the HashMap used for headers to be sent in queue requests
     *
     * @property queueId The queue ID to be set as a header.
     * @property appSetId The app set ID to be set as a header.
     * @property adType The type of ad being loaded, ex. Banner. Used for tagging queue requests.
     * @property appId The App ID.
     */
    data class ChartboostQueueRequestMediationHeaderMap(
        val queueId: String,
        val appSetId: String,
        val adType: String,
        val appId: String,
    ): ChartboostMediationHeaderMap() {
        /**
         * Unlike the lifecycle map, the queue ID is required here and is always sent.
         */
        init {
            putAll(
                mapOf(
                    MEDIATION_SESSION_ID_HEADER_KEY to ChartboostCore.getAnalyticsEnvironment().appSessionIdentifier.orEmpty(),
                    MEDIATION_APPSETID_HEADER_KEY to appSetId,
                    MEDIATION_QUEUE_ID_HEADER_KEY to queueId,
                    MEDIATION_AD_TYPE_HEADER_KEY to adType,
                    MEDIATION_APP_HEADER_KEY to appId,
                    MEDIATION_SDK_VERSION_HEADER_KEY to ChartboostMediationSdk.getVersion(),
                    MEDIATION_DEVICE_OS_HEADER_KEY to ChartboostCore.getAnalyticsEnvironment().osName,
                    MEDIATION_DEVICE_OS_VERSION_HEADER_KEY to ChartboostCore.getAnalyticsEnvironment().osVersion
                )
            )
            // Debug header is present only in test mode and uses the SDK's internal appId.
            if(ChartboostMediationSdk.chartboostMediationInternal.testMode){
                this[MEDIATION_DEBUG_HEADER_KEY] = ChartboostMediationSdk.chartboostMediationInternal.appId
            }
        }
    }

    /**
     * Class representing the [HashMap] used for adding headers required on associated app config requests
     *
     * @property initHash The hash for partners set up during initialization
     * @property appSetId The app set ID to be set as a header
     * @property appId The App ID
     */
    data class ChartboostMediationAppConfigHeaderMap(
        val initHash: String,
        val appSetId: String,
        val appId: String,
    ): ChartboostMediationHeaderMap() {
        init {
            putAll(
                mapOf(
                    MEDIATION_APP_HEADER_KEY to appId,
                    MEDIATION_APPSETID_HEADER_KEY to appSetId,
                    MEDIATION_SESSION_ID_HEADER_KEY to ChartboostCore.getAnalyticsEnvironment().appSessionIdentifier.orEmpty(),
                    MEDIATION_SDK_VERSION_HEADER_KEY to ChartboostMediationSdk.getVersion(),
                    MEDIATION_DEVICE_OS_HEADER_KEY to ChartboostCore.getAnalyticsEnvironment().osName,
                    MEDIATION_DEVICE_OS_VERSION_HEADER_KEY to ChartboostCore.getAnalyticsEnvironment().osVersion,
                    MEDIATION_SDK_INIT_HASH_HEADER_KEY to initHash
                )
            )
            // Debug header is present only in test mode and uses the SDK's internal appId.
            if(ChartboostMediationSdk.chartboostMediationInternal.testMode){
                this[MEDIATION_DEBUG_HEADER_KEY] = ChartboostMediationSdk.chartboostMediationInternal.appId
            }
        }
    }
}
