package lib.page.core.ad.banner

import lib.page.core.connection.AdData

/** The AdMob native banner of the unlocked screen; it is built only while the keyguard is unlocked. */
class BannerAdmob_UNLOCK_N(unit: String, model: AdData.KeysetModel) : BannerAdmob_N(unit, model) {
    override fun getNetworkName(): String = "admob_n_unlock"
}
