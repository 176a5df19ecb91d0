package lib.page.core.ad.nativead

import android.content.Context
import com.facebook.ads.AudienceNetworkAds

/** Starts the Audience Network SDK once per process. */
object AudienceNetworkInitializeHelper {
    @JvmStatic
    fun initialize(context: Context) {
        if (!AudienceNetworkAds.isInitialized(context)) {
            AudienceNetworkAds.initialize(context)
        }
    }
}
