package lib.wordbit.utils

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.doOnLayout
import kotlinx.coroutines.suspendCancellableCoroutine
import lib.wordbit.ThemeManager
import kotlin.coroutines.resume

/** Suspends until the view has been laid out (returns at once when it already is). */
suspend fun View.awaitLayout() {
    if (isLaidOut && !isLayoutRequested) return
    suspendCancellableCoroutine { cont ->
        // Resumed after the layout pass, not inside it, so a next wait sees the view laid out.
        doOnLayout { post { if (cont.isActive) cont.resume(Unit) } }
    }
}

/** The view itself, once laid out, so its size and position can be read. */
suspend fun <T : View> T.ensureLayoutFinished(): T {
    awaitLayout()
    return this
}

/** The theme's TTS icon: the image of an ImageView, the start drawable of a TextView. */
fun View.applyTtsDrawable() {
    val res = ThemeManager.getTtsIconRes()
    when (this) {
        is ImageView -> setImageResource(res)
        is TextView -> setCompoundDrawablesRelativeWithIntrinsicBounds(res, 0, 0, 0)
        else -> setBackgroundResource(res)
    }
}
