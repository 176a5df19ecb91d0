/*
 * Builds one Firestore instance for news data on first use and caches it in an object field, so
 * later calls skip setup. If the default Firebase app already targets the news project, that app
 * is reused. Otherwise a secondary app named ahanews-news is looked up or created with fixed
 * options.
 */
package lib.page.core.briefing

import android.content.Context
import com.google.firebase.FirebaseApp
import com.google.firebase.FirebaseOptions
import com.google.firebase.firestore.FirebaseFirestore

object NewsFirestore {
    private var cachedFirestore: FirebaseFirestore? = null

    fun getFirestore(context: Context): FirebaseFirestore {
        cachedFirestore?.let { return it }

        // FirebaseApp.getInstance() throws when no default app exists, so Firebase must be
        // initialized before the first call.
        val defaultApp = FirebaseApp.getInstance()
        val defaultProjectId = defaultApp.options.projectId

        val firestore = if (defaultProjectId == "YOUR_PROJECT_ID") {
            FirebaseFirestore.getInstance(defaultApp)
        } else {
            val newsApp = try {
                // A missing named app throws IllegalStateException, which leads to creating it
                // with the application context.
                FirebaseApp.getInstance("ahanews-news")
            } catch (e: IllegalStateException) {
                val options = FirebaseOptions.Builder()
                    .setProjectId("YOUR_PROJECT_ID")
                    .setApplicationId("YOUR_APPLICATION_ID")
                    .setApiKey("YOUR_API_KEY")
                    .setStorageBucket("YOUR_STORAGE_BUCKET")
                    .build()
                FirebaseApp.initializeApp(
                    context.applicationContext, options, "ahanews-news"
                )
            }
            FirebaseFirestore.getInstance(newsApp)
        }

        cachedFirestore = firestore
        return firestore
    }
}
