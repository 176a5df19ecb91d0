package lib.page.core

import androidx.test.core.app.ApplicationProvider
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Start-up stores the remote default settings of this package and a delivery time for weather. */
@RunWith(RobolectricTestRunner::class)
@Config(application = BaseApplication2StartTest.TestApp::class)
class BaseApplication2StartTest {

    class TestApp : BaseApplication2() {
        override fun onCreate() {
            // What the remote config server would hold for this app.
            val settings = """
                {"review_popup_limit": 12, "offline_search": true, "call_permission": 2,
                 "notification": {"$packageName": {"pray": {"enable": true}, "emotion": {"enable": false}},
                                  "other.package": {"pray": {"enable": false}, "emotion": {"enable": true}}}}
            """.trimIndent()
            FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf("default_settings" to settings))
            // SharedPreferenceManager captured the context of an earlier test's application when it
            // loaded; a process has one application, a test run has many.
            SharedPreferenceManager.appContext = this
            super.onCreate()
        }
    }

    @Test
    fun startUpAppliesDefaultSettingsOfThisPackage() {
        val app = ApplicationProvider.getApplicationContext<TestApp>()

        assertSame(app, BaseApplication2.getInstance())
        assertSame(app.applicationContext, BaseApplication2.getAppContext())
        assertEquals(app.packageName + ".lockscreenservice_new_silent", BaseApplication2.unlockNotificationChannelId)
        assertNotNull(app.appOpenAdManager)

        assertEquals(12, SharedPreferenceManager.getInt("KEY_REVIEW_POPUP_ITEM_LIMIT", 0))
        assertTrue(SharedPreferenceManager.getBoolean("KEY_OFFLINE_SEARCH", false))
        assertEquals(2, SharedPreferenceManager.getInt("CALL_PERMISSION", 0))
        assertTrue(SharedPreferenceManager.getBoolean("NOTI_PRAY_ENABLE_DEF", false))
        assertEquals(false, SharedPreferenceManager.getBoolean("NOTI_EMOTION_ENABLE_DEF", true))

        val times = app.resources.getStringArray(R.array.weather_default_time)
        assertTrue(SharedPreferenceManager.getString("DEFAULT_WEATHER_TIME", null) in times)
    }
}
