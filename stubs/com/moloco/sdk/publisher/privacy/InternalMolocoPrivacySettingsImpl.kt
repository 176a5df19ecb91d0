// Stands in for the Moloco SDK internal privacy settings, written from BidTokenProviders: it reads
// what the app set through MolocoPrivacy.
package com.moloco.sdk.publisher.privacy

import android.content.Context

class InternalMolocoPrivacySettingsImpl(private val context: Context) {
    fun settings(): MolocoPrivacy.PrivacySettings = MolocoPrivacy.privacySettings
}
