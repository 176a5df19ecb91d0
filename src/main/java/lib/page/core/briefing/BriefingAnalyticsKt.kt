/*
 * Provides a modifier that runs a callback on each pre-draw of the host view while the composable
 * is attached and has a non-zero size in a shown, focused window. The layout callback stores the
 * latest coordinates in a one-slot array, and a pre-draw listener reads that slot. The listener is
 * registered once per host view and removed when the effect is disposed. The callback can run on
 * many frames for one item.
 */
@file:JvmName("BriefingAnalyticsKt")

package lib.page.core.briefing

import android.view.View
import android.view.ViewTreeObserver

import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInWindow
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalView

internal fun Modifier.briefingExposure(
    onVisible: (() -> Unit)?
): Modifier {
    // A null callback returns the modifier unchanged and registers no listener.
    if (onVisible == null) return this

    return composed {
        val view = LocalView.current
        // The listener is registered once, so it reads the lambda through this state to call the
        // latest one after recomposition.
        val updatedOnVisible = rememberUpdatedState(onVisible)
        // Remembered so the slot survives recomposition; writing to it does not trigger
        // recomposition.
        val coordinatesHolder = remember {
            arrayOfNulls<LayoutCoordinates>(1)
        }

        // Keyed on the view, so the listener moves if the host view changes.
        DisposableEffect(view) {
            observePreDraw(view, coordinatesHolder, updatedOnVisible, this)
        }
        onGloballyPositioned { coordinates ->
            storeCoordinates(coordinatesHolder, coordinates)
        }
    }
}

private fun observePreDraw(
    view: View,
    coordinatesHolder: Array<LayoutCoordinates?>,
    updatedOnVisible: State<() -> Unit>,
    disposableScope: DisposableEffectScope
) = run {
    val observer = view.viewTreeObserver
    val preDrawListener = ViewTreeObserver.OnPreDrawListener {
        invokeIfVisible(coordinatesHolder, view, updatedOnVisible)
    }
    observer.addOnPreDrawListener(preDrawListener)
    object : DisposableEffectResult {
        override fun dispose() {
            // Removing a listener from an observer that is no longer alive throws
            // IllegalStateException, so the view's current observer is used instead.
            if (observer.isAlive) {
                observer.removeOnPreDrawListener(preDrawListener)
            } else {
                view.viewTreeObserver.removeOnPreDrawListener(preDrawListener)
            }
        }
    }
}

private fun invokeIfVisible(
    coordinatesHolder: Array<LayoutCoordinates?>,
    view: View,
    updatedOnVisible: State<() -> Unit>
): Boolean {
    // Null until the first global positioning, so nothing fires before the first layout.
    val coordinates = coordinatesHolder[0]
    val shouldInvoke = view.isShown &&
            view.hasWindowFocus() &&
            coordinates != null &&
            coordinates.isAttached &&
            coordinates.boundsInWindow().width > 0f &&
            coordinates.boundsInWindow().height > 0f
    if (shouldInvoke) {
        updatedOnVisible.value()
    }
    // Returning true lets the frame draw; false would cancel it.
    return true
}

private fun storeCoordinates(
    coordinatesHolder: Array<LayoutCoordinates?>,
    coordinates: LayoutCoordinates
) {
    coordinatesHolder[0] = coordinates
}
