// Stands in for the Moloco SDK privacy settings, written from lib's BaseApplication and Moloco's
// BidTokenProviders: the app sets them once; the SDK reads them back.
package com.moloco.sdk.publisher.privacy

object MolocoPrivacy {
    data class PrivacySettings(
        val isUserConsent: Boolean? = null,
        val isAgeRestrictedUser: Boolean? = null,
        val isDoNotSell: Boolean? = null,
    )

    @Volatile
    var privacySettings: PrivacySettings = PrivacySettings()
        private set

    @JvmStatic
    fun setPrivacy(settings: PrivacySettings) {
        privacySettings = settings
    }
}
