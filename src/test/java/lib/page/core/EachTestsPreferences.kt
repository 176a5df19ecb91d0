package lib.page.core

import android.content.Context
import android.content.ContextWrapper
import android.content.SharedPreferences
import org.robolectric.RuntimeEnvironment

/**
 * SharedPreferenceManager takes the application context once, when its class loads: a process has
 * one application. A test run starts a new application for every test in one process, so without
 * this every later test's application would read and write the preferences of the application
 * that was running when the class loaded. use() points it at a context that is always the running
 * test's application; from then on each test's application, its own start-up included, keeps its
 * own preferences.
 */
object EachTestsPreferences {
    /** The last application seen: work a test's background threads post after it ended reads that one. */
    private var last: Context? = null

    private fun app(): Context = RuntimeEnvironment.getApplication()?.also { last = it } ?: last!!

    private val runningApp = object : ContextWrapper(null) {
        override fun getPackageName(): String = app().packageName
        override fun getApplicationContext(): Context = app()
        override fun getSharedPreferences(name: String?, mode: Int): SharedPreferences =
            app().getSharedPreferences(name, mode)
    }

    fun use() {
        SharedPreferenceManager.appContext = runningApp
    }
}
