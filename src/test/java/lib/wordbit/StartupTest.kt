/*
 * Covers pieces of the app's start under Robolectric. These are user.db opening while another
 * thread holds a table's monitor, the manifest meta-data behind the start-up provider, a
 * Crashlytics record, and the settings screen's Google backup row. It also covers a remote-config
 * value and an event upload served by ConfigStandIn and EventIngestStandIn. Both config tests go
 * through fetchRemoteConfig, which starts ConfigStandIn before fetchAndActivate. The @After step
 * runs even when a test fails.
 */
package lib.wordbit

import android.app.Application
import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import androidx.lifecycle.ProcessLifecycleInitializer
import androidx.startup.InitializationProvider
import androidx.test.core.app.ApplicationProvider
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import lib.page.core.EachTestsPreferences
import lib.page.core.FirstActivity
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.ClickGate
import lib.page.core.util.EventRecordStore
import lib.wordbit.data.DataTestSetup
import lib.wordbit.data.user.UserDBHelper
import lib.wordbit.setting.SettingActivity
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import standin.config.ConfigStandIn
import standin.events.EventIngestStandIn
import java.io.File
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import kotlin.concurrent.thread

/** The app's start-up: user.db, the manifest's start-up entries, and the config and ingest servers. */
@RunWith(RobolectricTestRunner::class)
class StartupTest {

    /** Later tests in this process fetch from no server, as before. */
    @After
    fun forgetTheServers() {
        // Clearing a property that was never set just returns null, so this holds for tests that
        // started no server.
        listOf("remote.config.url", "adcms.url", "event.ingest.url").forEach { System.clearProperty(it) }
    }

    /**
     * Waits for up to 100 rounds of a looper pass plus 50 ms. A fetch still incomplete after that,
     * or one that failed, fails the calling test.
     */
    private fun fetchRemoteConfig() {
        ConfigStandIn.start()
        val fetch = FirebaseRemoteConfig.getInstance().fetchAndActivate()
        repeat(100) { if (!fetch.isComplete) { ShadowLooper.idleMainLooper(); Thread.sleep(50) } }
        assertTrue(fetch.isSuccessful)
    }

    @Test
    fun aTableLockHeldByAnotherThreadDoesNotStopUserDbFromOpening() {
        ApplicationProvider.getApplicationContext<Application>()
        UserDBHelper.instance = null // user.db of an earlier test lies in its (gone) data folder
        val helper = UserDBHelper.getInstance()
        // The reader thread counts the latch down only after reading deliveryCategories. The test
        // thread holds helper.setting's monitor for the whole wait. If that read needed the
        // monitor, await would time out after 10 s and return false.
        val read = CountDownLatch(1)
        // A start-up worker reading a setting holds the setting table's lock.
        synchronized(helper.setting) {
            thread { helper.deliveryCategories; read.countDown() }
            assertTrue(read.await(10, TimeUnit.SECONDS))
        }
    }

    @Test
    fun theStartUpProviderStartsTheProcessLifecycle() {
        // What the start-up provider runs at a device's start (the host here starts no providers).
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Without GET_META_DATA, the returned provider's metaData would be null.
        val provider = app.packageManager.getProviderInfo(ComponentName(app, InitializationProvider::class.java), PackageManager.GET_META_DATA)
        // androidx.startup finds initializers as meta-data keyed by the class name with the value
        // "androidx.startup".
        assertEquals("androidx.startup", provider.metaData.getString(ProcessLifecycleInitializer::class.java.name))
    }

    @Test
    fun crashlyticsRecordsAnException() {
        ApplicationProvider.getApplicationContext<Application>()
        // There is no assertion: the test passes as long as recordException does not throw.
        FirebaseCrashlytics.getInstance().recordException(IllegalStateException("recorded"))
    }

    @Test
    fun theGoogleBackupRowOpensTheSignIn() {
        DataTestSetup.start()
        AppManager.mConstants.appName = "enkr"
        ClickGate.open()
        val activity = Robolectric.buildActivity(SettingActivity::class.java).setup().get()

        activity.binding.itemGoogleBackup.root.performClick()

        // The className is compared as a string and requires the click to have started exactly
        // that activity.
        assertEquals("com.google.android.gms.auth.api.signin.internal.SignInHubActivity",
            shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun aValueServedByTheConfigServerReachesTheScreensStart() {
        EachTestsPreferences.use()
        fetchRemoteConfig()

        // Each screen's start sets its defaults, then stores the overlay settings the config holds.
        Robolectric.buildActivity(FirstActivity::class.java).create()

        // The path is relative to the working directory. If the preference is missing, the -1
        // default fails the check unless the served value is -1 itself.
        val served = JSONObject(File("../stubs/standin/config/config.json").readText())
            .getJSONObject("remote_config").getJSONObject("overlay_configure").getInt("overlay_popup_repeat")
        assertEquals(served, SharedPreferenceManager.getInt("OVERLAY_POPUP_REPEAT", -1))
    }

    @Test
    fun theEventJournalIsUploadedToTheIngestServerTheConfigNames() {
        EachTestsPreferences.use()
        // The ingest server is started before the config is fetched.
        EventIngestStandIn.start()
        fetchRemoteConfig()
        EventRecordStore.record("ai_chat", Bundle().apply { putString("q", "startup") })

        // After a successful upload nothing may stay pending. The server's events must include the
        // recorded "q" parameter.
        assertEquals(EventRecordStore.UploadResult.SUCCESS, EventRecordStore.uploadBlocking("test", false))
        assertEquals(0, EventRecordStore.pendingCount())
        assertTrue(EventIngestStandIn.events.any { JSONObject(it).getJSONObject("params").getString("q") == "startup" })
    }
}
