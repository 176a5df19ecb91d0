/*
 * Keeps a bounded, timestamped log of ad-cycle messages, plus a status line and an eCPM summary,
 * and draws them as a translucent text panel at the bottom of the resumed activity's content view.
 * Every write updates this state and then posts a refresh to the main looper, so view work stays
 * on the main thread whichever thread logs. The activity is held through a weak reference and
 * cleared when it is destroyed. Only resume events set it, so install must run before any panel
 * can appear.
 */
package lib.page.core.ad

import android.app.Activity
import android.app.Application
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList
import java.util.Locale

/**
 * On-screen debug log of the ad cycle. Lines are kept always (the last [MAX_LINES]); the panel is
 * shown at the bottom of the resumed activity while the debug picker turns the log on.
 */
object DebugLogOverlay {
    private const val MAX_LINES = 80
    private const val TAG_PANEL = "debug_log_overlay"

    /**
     * Only add and getLines touch this list, and both lock on it, so writers on other threads do
     * not corrupt it.
     */
    private val lines = LinkedList<String>()
    private var status: String = ""
    private var ecpmSummary: String = ""
    private var cycle = 0
    private var current: WeakReference<Activity>? = null
    private val main = Handler(Looper.getMainLooper())
    /**
     * SimpleDateFormat is used only inside the lock on lines, so its calls never overlap.
     */
    private val timeFormat = SimpleDateFormat("HH:mm:ss", Locale.US)

    /** Follows the resumed activity so the panel is drawn on it. */
    fun install(application: Application) {
        application.registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityResumed(activity: Activity) {
                current = WeakReference(activity)
                // Redraws at once, so a newly resumed screen shows the panel without waiting for
                // the next log line.
                refresh(activity)
            }
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {
                // Clears the target only when the destroyed activity is the tracked one, so
                // destroying a background activity leaves the current target in place.
                if (current?.get() === activity) current = null
            }
        })
    }

    fun isVisible(): Boolean = DebugAdConfig.isLogEventsEnabled() || DebugAdConfig.isLogFullStateEnabled()

    /** Marks the start of a banner cycle. */
    fun beginCycle() {
        cycle++
        log("── cycle $cycle ──")
    }

    fun log(msg: String) = add(msg)

    fun addLog(msg: String) = add(msg)

    /**
     * Flagged lines get a "! " prefix, so "no fill" is stored as "12:00:01 ! no fill" once it is
     * timestamped.
     */
    fun addLogFlagged(msg: String, flagged: Boolean) = add(if (flagged) "! $msg" else msg)

    fun setStatus(text: String) {
        status = text
        post()
    }

    fun setEcpmSummary(text: String) {
        ecpmSummary = text
        post()
    }

    fun getLines(): List<String> = synchronized(lines) { lines.toList() }

    private fun add(msg: String) {
        synchronized(lines) {
            lines.add("${timeFormat.format(Date())} $msg")
            // Lines are dropped from the oldest end: adding the 81st line removes the first, so
            // the list never holds more than MAX_LINES.
            while (lines.size > MAX_LINES) lines.removeFirst()
        }
        post()
    }

    private fun post() {
        // The activity is read when the runnable runs, not when it is posted, so a refresh queued
        // before a destroy finds null and stops.
        main.post { refresh(current?.get()) }
    }

    /** Shows, updates or removes the panel on the activity as the debug flags say. */
    fun refresh(activity: Activity?) {
        val act = activity ?: return
        if (act.isFinishing) return
        val content = act.findViewById<ViewGroup>(android.R.id.content) ?: return
        // The tag finds a panel added earlier, so repeated refreshes reuse one view instead of
        // stacking new ones.
        var panel = content.findViewWithTag<TextView>(TAG_PANEL)
        if (!isVisible()) {
            panel?.let { content.removeView(it) }
            return
        }
        if (panel == null) {
            panel = TextView(act).apply {
                tag = TAG_PANEL
                setBackgroundColor(Color.argb(160, 0, 0, 0))
                setTextColor(Color.WHITE)
                textSize = 10f
                gravity = Gravity.BOTTOM
            }
            // The height is in dp times the display density, so a 200 dp height at density 3.0
            // gives 600 px.
            val height = (DebugAdConfig.getLogPanelHeightDp() * act.resources.displayMetrics.density).toInt()
            content.addView(panel, FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height, Gravity.BOTTOM))
        }
        // Empty status and summary are left out, so with neither set the panel shows just the log
        // lines.
        val header = listOf(status, ecpmSummary).filter { it.isNotEmpty() }.joinToString("\n")
        panel.text = (if (header.isEmpty()) "" else "$header\n") + getLines().joinToString("\n")
    }
}
