/*
 * Builds AdPopcorn mediation view binders that map native ad parts onto two layouts, each
 * returning a fresh binder per call; both share the same view ids.
 */
package lib.page.core.ad

import com.igaworks.ssp.part.nativead.binder.MediationViewBinder
import lib.page.core.R

object AdPopcornUnifiedBinders {
    /**
     * Maps title, body, call-to-action, icon, media, star rating and ad-choice views in the
     * unified layout.
     */
    fun buildUnifiedBinder(): MediationViewBinder {
        return MediationViewBinder.Builder(R.layout.view_native_adpopcorn_unified)
            .titleViewId(R.id.ap_title)
            .bodyViewId(R.id.ap_body)
            .callToActionViewId(R.id.ap_cta)
            .iconViewId(R.id.ap_icon)
            .mediaContainerViewId(R.id.ap_media_container)
            .starRatingViewId(R.id.ap_star_rating)
            .adChoiceContainerViewId(R.id.ap_ad_choice)
            .build()
    }

    /**
     * Same mapping as the unified binder, but for the full-unit layout and without a star-rating
     * view.
     */
    fun buildFullUnitBinder(): MediationViewBinder {
        return MediationViewBinder.Builder(R.layout.view_native_adpopcorn_full_unit)
            .titleViewId(R.id.ap_title)
            .bodyViewId(R.id.ap_body)
            .callToActionViewId(R.id.ap_cta)
            .iconViewId(R.id.ap_icon)
            .mediaContainerViewId(R.id.ap_media_container)
            .adChoiceContainerViewId(R.id.ap_ad_choice)
            .build()
    }

}
