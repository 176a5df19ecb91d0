package lib.wordbit.games.leaderboard

import android.content.Context
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for Play services' advertising-id service, which the test host (a device without Play
 * services) lacks: it answers a fixed test id, as the service answers the device's id.
 */
@Implements(AdvertisingIdClient::class)
class ShadowAdvertisingIdClient {
    companion object {
        @JvmStatic
        @Implementation
        fun getAdvertisingIdInfo(context: Context): AdvertisingIdClient.Info = AdvertisingIdClient.Info("test-adid", false)
    }
}
