package lib.page.core.ad.interstitial.nativefull

import android.view.ViewGroup
import lib.page.core.BaseActivity2
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * Constructor arguments replace the field values in init, so the 5000 default for duration only
 * holds until construction finishes.
 */
abstract class BaseNativeAd(activity: BaseActivity2, dialog: AdDialog, duration: Long, val action: String?) {
    var duration: Long = 5000
    lateinit var dialog: AdDialog
    lateinit var activity: BaseActivity2

    init {
        this.activity = activity
        this.dialog = dialog
        this.duration = duration
    }

    abstract fun load(adModel: FirebaseOpenAdConfig.KeysetModel)
    abstract fun bind(adModel: FirebaseOpenAdConfig.KeysetModel, view: ViewGroup)

    abstract fun destroy()

    abstract fun isLoaded(): Boolean
    abstract fun show(view: ViewGroup)
}
