package lib.page.core.ad.interstitial.nativefull

import android.view.ViewGroup
import lib.page.core.BaseActivity2
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.util.FirebaseOpenAdConfig

/**
 * Constructor arguments replace the field values in init, so the 5000 default for duration only
 * holds until construction finishes.
 *
 * AdDialog drives a module through loadAd, showAd, loadAndShow, destroy, isLoaded and getDuration.
 * Modules are written with one of two sets of names (load/bind/destroy, or loadAd/preload/destroyAd);
 * each step of one set reaches the other.
 */
abstract class BaseNativeAd(activity: BaseActivity2, dialog: AdDialog, duration: Long, val action: String?) {
    var duration: Long = 5000
    lateinit var dialog: AdDialog
    lateinit var activity: BaseActivity2

    /** Set by modules that track the load themselves. */
    open var loaded: Boolean = false

    init {
        this.activity = activity
        this.dialog = dialog
        this.duration = duration
    }

    open fun load(adModel: FirebaseOpenAdConfig.KeysetModel) {}

    /** Starts loading the model's ad; the module reports onLoaded or onLoadFail to the dialog. */
    open fun loadAd(adModel: FirebaseOpenAdConfig.KeysetModel) = load(adModel)

    open fun bind(adModel: FirebaseOpenAdConfig.KeysetModel, view: ViewGroup) {}

    /** Loads the model's ad and puts it into the view once it arrives. */
    open fun preload(adModel: FirebaseOpenAdConfig.KeysetModel, container: ViewGroup) = bind(adModel, container)

    open fun destroyAd() {}

    open fun destroy() = destroyAd()

    open fun isLoaded(): Boolean = loaded

    open fun show(view: ViewGroup) {}

    fun showAd(view: ViewGroup) = show(view)

    fun loadAndShow(adModel: FirebaseOpenAdConfig.KeysetModel, view: ViewGroup) = preload(adModel, view)
}
