package lib.wordbit.layouts

import android.content.Context
import android.graphics.Rect
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import android.view.ViewGroup
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.TextView
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowWindowManagerImpl
import java.util.concurrent.TimeUnit

/** What a screen shows a reader: the texts of its shown views and of its Compose nodes. */
object ScreenTexts {
    fun of(view: View): List<String> = mutableListOf<String>().also { collect(view, it) }

    private fun collect(view: View, out: MutableList<String>) {
        if (!view.isShown) return
        if (view is TextView && view.text.isNotBlank()) out += view.text.toString()
        if (view is ViewRootForTest) {
            // Compose lays new nodes out when it draws, and nothing draws here
            view.measureAndLayoutForTest()
            collect(view.semanticsOwner.unmergedRootSemanticsNode, out)
        }
        if (view is ViewGroup) for (i in 0 until view.childCount) collect(view.getChildAt(i), out)
    }

    private fun collect(node: SemanticsNode, out: MutableList<String>) {
        node.config.getOrNull(SemanticsProperties.Text)?.forEach { out += it.text }
        node.children.forEach { collect(it, out) }
    }

    /** The root views of the shown windows: the screen's and those of its dialogs and sheets. */
    fun windows(): List<View> = Shadow.extract<ShadowWindowManagerImpl>(
        RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE)).views

    /** The first Compose element of the shown windows that [matches]. */
    fun node(matches: (SemanticsNode) -> Boolean): SemanticsNode? {
        fun find(node: SemanticsNode): SemanticsNode? =
            node.takeIf(matches) ?: node.children.firstNotNullOfOrNull { find(it) }
        fun roots(view: View): List<ViewRootForTest> = listOfNotNull(view as? ViewRootForTest) +
            ((view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { roots(g.getChildAt(it)) } } ?: emptyList())
        return windows().flatMap { roots(it) }.firstNotNullOfOrNull { root ->
            root.measureAndLayoutForTest()
            find(root.semanticsOwner.unmergedRootSemanticsNode)
        }
    }

    /** Taps the Compose element that shows [text] (or has it as its description), as a finger does. */
    fun tap(text: String): Boolean {
        val node = node { n -> n.config.getOrNull(SemanticsProperties.Text)?.any { it.text == text } == true ||
            n.config.getOrNull(SemanticsProperties.ContentDescription)?.contains(text) == true } ?: return false
        val click = generateSequence(node) { it.parent }.firstNotNullOfOrNull { it.config.getOrNull(SemanticsActions.OnClick) }
        return click?.action?.invoke() ?: false
    }

    /**
     * Runs the main looper (and its clock) until [done] holds or [seconds] of its clock have passed;
     * between steps it waits on the wall clock as long, for work on background threads.
     */
    fun await(seconds: Int = 5, done: () -> Boolean): Boolean {
        for (i in 0 until seconds * 20) {
            ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS)
            if (done()) return true
            Thread.sleep(50)
        }
        return done()
    }

    /**
     * The shown texts that are placeholders: a text that reads as the id of its own view ("radio
     * study" on R.id.radio_study) or the one placeholder word of the games ("Game").
     */
    fun idWords(root: View): List<String> {
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view is TextView && view.id != View.NO_ID) {
                val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull()
                val text = view.text.toString()
                if (name != null && (text == name.replace('_', ' ') || text == "Game")) found += "$name: $text"
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /**
     * The shown views that take taps but show no word, image or background ("id: Type"); a
     * background laid out 0 px wide or high shows nothing.
     */
    fun blankControls(root: View): List<String> {
        fun background(view: View) = view.background != null && (!view.isLaidOut || view.width > 0 && view.height > 0)
        fun shows(view: View): Boolean = view.isShown && when (view) {
            is CompoundButton -> true
            is TextView -> view.text.isNotBlank() || view.compoundDrawables.any { it != null }
            is ImageView -> view.drawable != null || background(view)
            is ViewGroup -> background(view) || (0 until view.childCount).any { shows(view.getChildAt(it)) }
            else -> view.javaClass != View::class.java || background(view)
        }
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            if (view.hasOnClickListeners() && !shows(view)) {
                val name = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() ?: view.tag
                found += "$name: ${view.javaClass.simpleName}"
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /**
     * The shown views that take taps but whose centre lies under another view ("id under id"): the
     * view under a point is, level by level, the last shown child that holds it, as a finger finds
     * it. A control whose centre is scrolled out of sight is left out.
     */
    fun coveredControls(root: View): List<String> {
        fun frame(view: View) = IntArray(2).also { view.getLocationInWindow(it) }
            .let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }
        fun under(view: View, x: Int, y: Int): View = (view as? ViewGroup)?.let { group ->
            (group.childCount - 1 downTo 0).map { group.getChildAt(it) }
                .firstOrNull { it.visibility == View.VISIBLE && frame(it).contains(x, y) }
        }?.let { under(it, x, y) } ?: view
        fun name(view: View) = runCatching { view.resources.getResourceEntryName(view.id) }.getOrNull() ?: view.javaClass.simpleName
        val found = mutableListOf<String>()
        fun walk(view: View) {
            if (!view.isShown) return
            val seen = Rect()
            val x = frame(view).centerX()
            val y = frame(view).centerY()
            if (view.hasOnClickListeners() && view.getGlobalVisibleRect(seen) && seen.contains(x, y)) {
                val hit = under(root, x, y)
                if (view !in generateSequence(hit) { it.parent as? View }) found += "${name(view)} under ${name(hit)}"
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
        return found
    }

    /** The button's word reads on the face ThemeManager gave it, with no tint drawn over that face. */
    fun readsOnItsThemedFace(button: android.widget.TextView): Boolean {
        val face = button.backgroundTintList?.defaultColor ?: (button.background as android.graphics.drawable.GradientDrawable).color!!.defaultColor
        return androidx.core.graphics.ColorUtils.calculateContrast(button.currentTextColor, androidx.core.graphics.ColorUtils.setAlphaComponent(face, 255)) >= 3.0
    }

    /** The shown views under [view], itself first. */
    fun shown(view: View): List<View> = if (!view.isShown) emptyList() else
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { shown(group.getChildAt(it)) } } ?: emptyList())

    /** The pairs of [views] that meet on the screen ("a over b"); a view not shown meets every other. */
    fun overlapping(vararg views: View): List<String> {
        val at = views.map { view -> Rect().takeIf { view.isShown && view.getGlobalVisibleRect(it) } }
        return views.indices.flatMap { i -> (i + 1 until views.size).filter { j -> at[i] == null || at[j] == null ||
            Rect.intersects(at[i]!!, at[j]!!) }.map { j -> "${views[i]} over ${views[j]}" } }
    }

    /** A finger put down at the start of [view], slid to its centre and held while [held] runs, then lifted with no tap. */
    fun slide(view: View, held: () -> Unit) {
        val at = Rect().apply { view.getGlobalVisibleRect(this) }
        fun touch(action: Int, x: Float) = view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, at.exactCenterY(), 0))
        touch(MotionEvent.ACTION_DOWN, at.left + 1f)
        touch(MotionEvent.ACTION_MOVE, at.exactCenterX())
        ShadowLooper.idleMainLooper()
        held()
        touch(MotionEvent.ACTION_CANCEL, at.exactCenterX())
    }

    /** Whether [ancestor] holds [view], at any depth. */
    fun within(view: View, ancestor: View): Boolean =
        generateSequence(view.parent as? View) { it.parent as? View }.any { it === ancestor }

    /**
     * A finger put down at the centre of [at] (in the window) and held past the tap timeout, then
     * lifted with [end] (ACTION_UP for a tap, ACTION_CANCEL for none): whether the window handed the
     * touch to [view], which then showed it pressed.
     */
    fun press(view: View, at: Rect, end: Int): Boolean {
        fun touch(action: Int) = view.rootView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.exactCenterX(), at.exactCenterY(), 0))
        touch(MotionEvent.ACTION_DOWN)
        ShadowLooper.idleMainLooper(ViewConfiguration.getTapTimeout() + 20L, TimeUnit.MILLISECONDS)
        return view.isPressed.also { touch(end) }
    }

    /** A finger's tap at the centre of [view], through its window, a moment after the last one. */
    fun tap(view: View) {
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP).forEach {
            val now = SystemClock.uptimeMillis()
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(now, now, it, at[0] + view.width / 2f, at[1] + view.height / 2f, 0))
        }
        ShadowLooper.idleMainLooper()
    }
}
