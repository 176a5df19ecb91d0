/*
 * Taboola classic-widget listener that keeps the SDK's default handling and also prints each
 * receive success or failure.
 */
package lib.page.core.ad.rectangle.modules

import com.taboola.android.listeners.TBLClassicListener

class RectTaboolaClassicListener : TBLClassicListener() {
    override fun onAdReceiveFail(s: String) {
        super.onAdReceiveFail(s)
        println("Taboola | onAdReceiveFail: $s")
    }

    override fun onAdReceiveSuccess() {
        super.onAdReceiveSuccess()
        println("Taboola | onAdReceiveSuccess")
    }
}
