// Stands in for the Moloco SDK privacy provider, written from BidTokenProviders.
package com.moloco.sdk.internal.services.bidtoken

import com.moloco.sdk.publisher.privacy.InternalMolocoPrivacySettingsImpl

class PrivacyProvider(private val settings: InternalMolocoPrivacySettingsImpl) {
    fun privacy(): Map<String, Any?> = mapOf(
        "user_consent" to settings.settings().isUserConsent,
        "age_restricted" to settings.settings().isAgeRestrictedUser,
        "do_not_sell" to settings.settings().isDoNotSell,
    )
}
