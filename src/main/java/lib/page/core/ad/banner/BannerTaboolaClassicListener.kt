/*
 * Logs the success and failure of a Taboola classic ad load while keeping the base listener's
 * behaviour.
 */
package lib.page.core.ad.banner

import com.taboola.android.listeners.TBLClassicListener

class BannerTaboolaClassicListener : TBLClassicListener() {
    override fun onAdReceiveFail(error: String?) {
        super.onAdReceiveFail(error)
        println("Taboola | onAdReceiveFail: $error")
    }

    override fun onAdReceiveSuccess() {
        super.onAdReceiveSuccess()
        println("Taboola | onAdReceiveSuccess")
    }
}
