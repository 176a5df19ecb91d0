package lib.page.core.ad.dialog

import android.app.Activity
import android.view.ViewGroup
import lib.page.core.util.FirebaseOpenAdConfig

abstract class BaseAdFull {
    abstract fun isLoaded(): Boolean
    abstract fun init(model: FirebaseOpenAdConfig.KeysetModel)
    abstract fun show2(container: ViewGroup, activity: Activity)
    abstract fun load3()

    /**
     * Returns null when key is absent, and debugKey is ignored. A non-null value that is not a
     * String throws ClassCastException.
     */
    fun getFromKeySet(
        adModel: FirebaseOpenAdConfig.KeysetModel,
        key: String,
        @Suppress("unused") debugKey: String,
    ): String? =
        adModel.keySet[key] as String?
}
