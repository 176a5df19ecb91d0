/*
 * Glide request listener for the activity's cloud Lottie view: a ready image hides the cloud and a
 * failed load shows it. Each callback posts the change to the view, and the companion helpers do
 * the visibility write so other code can toggle the cloud the same way.
 */
package lib.wordbit.games

import android.graphics.drawable.Drawable
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/** The listener by the name the background loader (BackgroundImageLoader) uses. */
typealias ImageLoadListener = CloudImageRequestListener

/**
 * Glide listener that hides the cloud animation once the image is ready and shows it when
 * loading fails.
 */
class CloudImageRequestListener(private val activity: AlphaCrossInfinityActivity) :
    RequestListener<Drawable> {

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>,
        dataSource: DataSource,
        isFirstResource: Boolean,
    ): Boolean {
        val lottieCloud = activity.binding.lottieCloud
        // Posting runs the change on the view's UI thread, whichever thread Glide calls back on.
        lottieCloud.post { hideCloud(lottieCloud) }
        // Returning false lets Glide still deliver the drawable to its target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean,
    ): Boolean {
        val lottieCloud = activity.binding.lottieCloud
        lottieCloud.post { showCloud(lottieCloud) }
        return false
    }

    companion object {
        fun showCloud(cloudView: LottieAnimationView) {
            cloudView.visibility = LottieAnimationView.VISIBLE
        }

        fun hideCloud(cloudView: LottieAnimationView) {
            cloudView.visibility = LottieAnimationView.GONE
        }
    }
}
