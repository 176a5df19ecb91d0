package lib.wordbit

import android.app.Activity
import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.room.ExperimentalRoomApi
import androidx.room.MultiInstanceInvalidationService
import androidx.test.core.app.ApplicationProvider
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.junit.runners.model.FrameworkMethod
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.internal.AndroidSandbox
import org.robolectric.internal.bytecode.Sandbox
import org.robolectric.shadows.ShadowLooper
import lib.page.core.SharedPreferenceManager
import standin.config.ConfigStandIn
import standin.events.EventIngestStandIn
import standin.games.GameResourcesStandIn
import standin.llm.LlmStandIn
import standin.search.SearchServer
import standin.weather.WeatherStandIn
import java.io.File
import java.io.FileOutputStream
import java.lang.reflect.Method
import java.util.concurrent.TimeUnit

/**
 * The start command (see the README): Robolectric, the app's host here, creates the application that the
 * manifest names (after the manifest's content providers, as a device does), launches an activity (the launcher unless -Dstart.activity names another, with
 * -Dstart.extras=key=value,...) with the stand-in servers running, follows the activities it starts, then
 * prints the last screen's visible texts (views and Compose) and saves it as target/screen.png. Not a
 * test: surefire runs it only when asked by name.
 */
@RunWith(StartApp.DeviceStart::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {

    /** Robolectric's runner, installing the manifest's content providers (the start-up one among them) before the application's onCreate. */
    class DeviceStart(testClass: Class<*>) : RobolectricTestRunner(testClass) {
        override fun beforeTest(sandbox: Sandbox, method: FrameworkMethod, bootstrappedMethod: Method) {
            val environment = (sandbox as AndroidSandbox).testEnvironment
            environment.javaClass.getMethod("setInstallContentProviders", Boolean::class.javaPrimitiveType).invoke(environment, true)
            super.beforeTest(sandbox, method, bootstrappedMethod)
        }
    }

    @OptIn(ExperimentalRoomApi::class)
    @Test
    fun start() {
        val name = System.getProperty("start.activity", "lib.wordbit.BaseSplash")
        val seconds = System.getProperty("start.seconds", "5").toLong()
        val app = ApplicationProvider.getApplicationContext<Application>()
        println("application: ${app.javaClass.name}")
        startStandIns(app)
        // The chatbot's databases bind Room's invalidation service, which the host binds to nothing by itself.
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, MultiInstanceInvalidationService::class.java),
            Robolectric.setupService(MultiInstanceInvalidationService::class.java).onBind(Intent()))
        val intent = Intent(app, Class.forName(name))
        System.getProperty("start.extras", "").split(",").filter { "=" in it }.forEach {
            intent.putExtra(it.substringBefore("="), it.substringAfter("="))
        }
        var activity = launch(intent)
        repeat(5) {
            ShadowLooper.idleMainLooper(seconds, TimeUnit.SECONDS)
            val next = shadowOf(app).nextStartedActivity ?: return@repeat
            val component = next.component ?: return@repeat
            println("started: ${component.className}")
            activity = launch(next)
        }
        generateSequence { shadowOf(app).nextStartedService }.forEach { println("service: ${it.component?.className}") }
        val root = activity.window.decorView
        println("screen: ${activity.javaClass.name}")
        printTexts(root)
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1),
            Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        FileOutputStream("target/screen.png").use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: app/target/screen.png")
    }

    companion object {
        /** The config and event ingest servers come up before the application, whose start-up fetches the config. */
        @BeforeClass
        @JvmStatic
        fun startConfigStandIns() {
            EventIngestStandIn.start()
            ConfigStandIn.start()
        }
    }

    /** The servers that can't be had run on 127.0.0.1, and the app's settings point at them. */
    private fun startStandIns(app: Application) {
        WeatherStandIn.start()
        GameResourcesStandIn.start()
        SharedPreferenceManager.putString2("gpt_base_url", LlmStandIn.start())
        val content = File(app.cacheDir, "content.db")
        app.assets.open("content.db").use { input -> content.outputStream().use { input.copyTo(it) } }
        SharedPreferenceManager.putString2("key_search_server_url", SearchServer(content).start().url)
    }

    private fun launch(intent: Intent): Activity {
        @Suppress("UNCHECKED_CAST")
        val cls = Class.forName(intent.component!!.className) as Class<out Activity>
        return Robolectric.buildActivity(cls, intent).setup().get()
    }

    private fun printTexts(view: View) {
        if (view.visibility != View.VISIBLE) return
        if (view is TextView && view.text.isNotEmpty()) println("  text: ${view.text}")
        if (view is ViewRootForTest) printTexts(view.semanticsOwner.unmergedRootSemanticsNode)
        if (view is ViewGroup) for (i in 0 until view.childCount) printTexts(view.getChildAt(i))
    }

    private fun printTexts(node: SemanticsNode) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { println("  text: $it") }
        node.children.forEach { printTexts(it) }
    }
}
