package lib.page.core.util

import org.robolectric.util.ReflectionHelpers

/**
 * ViewExtensions' click gate keeps the last click time for the whole process, while Robolectric's
 * clock starts over in each test: open() sets the last click a second before any test's clock, so
 * the next throttled click goes through.
 */
object ClickGate {
    fun open() = ReflectionHelpers.setStaticField(ViewExtensions::class.java, "lastClickTime", -1000L)
}
