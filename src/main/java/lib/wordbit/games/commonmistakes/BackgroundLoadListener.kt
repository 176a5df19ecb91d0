/*
 * Shows the Lottie background animation when a Glide image load fails and hides it once the image
 * is ready. It reaches both views through the activity's binding.
 */
package lib.wordbit.games.commonmistakes

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

internal class BackgroundLoadListener(
    private val activity: CommonMistakesActivity
) : RequestListener<Drawable> {
    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        val backgroundLottie = activity.binding.backgroundLottie
        // The visibility change is posted to the view's queue rather than set directly inside the
        // Glide callback.
        backgroundLottie.post { backgroundLottie.visibility = View.VISIBLE }
        // Returning false means the event is not consumed, so Glide still applies its error
        // drawable or delivers the resource to the target.
        return false
    }

    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        val backgroundLottie = activity.binding.backgroundLottie
        backgroundLottie.post { backgroundLottie.visibility = View.GONE }
        return false
    }
}
