/*
 * Glide request listener that reveals the given view and plays overlay_anim_op when the background
 * image finishes loading, and does the same when loading fails, so the view appears either way.
 * Both callbacks return false, leaving Glide to hand the result or error to its target as usual.
 */
package lib.wordbit.overlay

import android.graphics.drawable.Drawable
import android.view.View
import android.view.animation.AnimationUtils
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import lib.page.core.BaseApplication2
import lib.page.core.util.CLog
import lib.wordbit.R

class OverlayBackgroundRequestListener(private val view : View) : RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        CLog.d("JDOE_OVERLAY :: BG onLoaded" )

        view.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(BaseApplication2.getAppContext2(), R.anim.overlay_anim_op)
        view.startAnimation(anim)
        // Returning false means the event is not consumed, so Glide still delivers the drawable to
        // the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        CLog.d("JDOE_OVERLAY :: BG onLoadFailed" )

        view.visibility = View.VISIBLE
        val anim = AnimationUtils.loadAnimation(BaseApplication2.getAppContext2(), R.anim.overlay_anim_op)
        view.startAnimation(anim)
        return false
    }

}
