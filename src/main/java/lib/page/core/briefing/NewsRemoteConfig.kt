/*
 * Builds one FirebaseRemoteConfig on first use, bound to the Firebase app behind NewsFirestore's
 * instance, and caches it.
 */
package lib.page.core.briefing

import android.content.Context
import com.google.firebase.remoteconfig.FirebaseRemoteConfig

object NewsRemoteConfig {
    private var remoteConfig: FirebaseRemoteConfig? = null
    fun getRemoteConfig(context: Context): FirebaseRemoteConfig {
        // After the first call the stored object is returned, so later context arguments are
        // ignored.
        return remoteConfig ?: run {
            FirebaseRemoteConfig.getInstance(NewsFirestore.getFirestore(context).app)
                .also { remoteConfig = it }
        }
    }
}
