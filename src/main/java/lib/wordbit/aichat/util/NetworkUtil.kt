/*
 * Reports whether the device's active network carries cellular, Wi-Fi or Ethernet transport.
 */
package lib.wordbit.aichat.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities

object NetworkUtil {

    fun checkNetworkEnable(pContext: Context): Boolean {
        val manager = pContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // No active network, or no capabilities for it, falls through to the run block and yields
        // false.
        manager.activeNetwork?.let { network ->
            manager.getNetworkCapabilities(network)?.let {
                val cellular = it.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                val wifi = it.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                val ethernet = it.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)
                return cellular || wifi || ethernet
            }
        } ?: run {
            return false
        }
    }
}
