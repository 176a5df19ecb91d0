package com.chartboost.chartboostmediationsdk.controllers

import com.chartboost.chartboostmediationsdk.domain.AdInteractionListener
import com.chartboost.chartboostmediationsdk.domain.ChartboostMediationAdException
import com.chartboost.chartboostmediationsdk.domain.PartnerAd
import com.chartboost.chartboostmediationsdk.domain.PartnerAdListener

/**
 * This class forwards partner ad callbacks to the end user callbacks provided by the publisher.
 *
 * @param adInteractionListener  Publisher's ad interaction to forward to.
 */
internal class ForwardingPartnerAdListener(private val adInteractionListener: AdInteractionListener) : PartnerAdListener {

    /**
     * Notify the listener that a partner ad has been shown.
     *
     * @param partnerAd Represents the partner's ad and its impression ID.
     */
    override fun onPartnerAdImpression(partnerAd: PartnerAd) {
        // Forwarded as received, with no filtering or deduplication, so every partner impression
        // callback reaches the publisher.
        adInteractionListener.onImpressionTracked(partnerAd)
    }

    /**
     * Notify the listener that a partner ad has been clicked.
     *
     * @param partnerAd Represents the partner's ad and its impression ID.
     */
    override fun onPartnerAdClicked(partnerAd: PartnerAd) {
        // Each partner click callback is forwarded, so repeated clicks are reported each time.
        adInteractionListener.onClicked(partnerAd)
    }

    /**
     * Notify the listener that a partner has been dismissed, either by user interaction or
     * on its own. An error may be passed along with the dismissal.
     *
     * @param partnerAd Represents the partner's ad and its impression ID.
     * @param error A [ChartboostMediationAdException] for a partner ad (optional).
     */
    override fun onPartnerAdDismissed(partnerAd: PartnerAd, error: ChartboostMediationAdException?) {
        // The error is passed through unchanged, including null when the partner gives none.
        adInteractionListener.onDismissed(partnerAd, error)
    }

    /**
     * Notify the listener that a partner's ads has expired.
     *
     * @param partnerAd Represents the partner's ad and its impression ID.
     */
    override fun onPartnerAdExpired(partnerAd: PartnerAd) {
        // Expiry is forwarded directly and this listener keeps no state about it.
        adInteractionListener.onExpired(partnerAd)
    }

    /**
     * Notify the listener that a partner rewarded ad has finished and the reward should be granted
     * to the user.
     *
     * @param partnerAd Represents the partner's ad and its impression
     */
    override fun onPartnerAdRewarded(partnerAd: PartnerAd) {
        // Nothing here guards against repeats, so each partner reward callback reaches the
        // publisher.
        adInteractionListener.onRewarded(partnerAd)
    }
}
