/*
 * Loads a background image into the activity's background view with Glide, draws it at reduced
 * opacity and cross-fades it in over 500 ms. A request listener switches the Lottie placeholder
 * animation: it is hidden once an image is ready and shown when loading fails. If loading fails,
 * the bundled waddle background drawable is used as the error image.
 */
package lib.wordbit.games.waddle

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.drawable.Drawable
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.Target
import java.security.MessageDigest
import kotlin.math.roundToInt
import lib.wordbit.R

internal suspend fun loadBackgroundImage(activity: WaddleActivity, url: String?) {
    val listener = object : RequestListener<Drawable> {
        override fun onResourceReady(
            resource: Drawable,
            model: Any,
            target: Target<Drawable>?,
            dataSource: DataSource,
            isFirstResource: Boolean,
        ): Boolean {
            // The visibility change is posted to the view so it runs on its UI thread. Returning
            // false lets Glide still put the resource into the target.
            activity.binding.backgroundLottie.let { backgroundLottie ->
                backgroundLottie.post { backgroundLottie.hide() }
            }
            return false
        }

        override fun onLoadFailed(
            e: GlideException?,
            model: Any?,
            target: Target<Drawable>,
            isFirstResource: Boolean,
        ): Boolean {
            activity.binding.backgroundLottie.let { backgroundLottie ->
                backgroundLottie.post { backgroundLottie.show() }
            }
            return false
        }

        private fun LottieAnimationView.show() {
            visibility = View.VISIBLE
        }

        private fun LottieAnimationView.hide() {
            visibility = View.GONE
        }
    }

    Glide.with(activity)
        .load(url)
        .addListener(listener)
        .error(R.drawable.waddle_background)
        .apply(RequestOptions.bitmapTransform(object : BitmapTransformation() {
            // Alpha for 40 percent opacity: 255 × 0.4 = 102.
            private val opacity = (255f * 0.4f).roundToInt()

            override fun transform(
                pool: BitmapPool,
                toTransform: Bitmap,
                outWidth: Int,
                outHeight: Int,
            ): Bitmap {
                val paint = Paint().apply {
                    isAntiAlias = true
                    alpha = opacity
                }

                // The output bitmap is taken from Glide's pool at the source's size and config,
                // and outWidth and outHeight are not used.
                val bitmap = pool[toTransform.width, toTransform.height, toTransform.config]
                val canvas = Canvas(bitmap)
                // Drawing at the origin with the paint's alpha copies the whole image, faded, onto
                // the new bitmap.
                canvas.drawBitmap(toTransform, 0f, 0f, paint)

                return bitmap
            }

            // The cache key combines a fixed label with the opacity byte, so images faded by this
            // transformation are cached apart from others.
            override fun updateDiskCacheKey(messageDigest: MessageDigest) {
                messageDigest.update("OpacityTransformation".toByteArray())
                messageDigest.update(opacity.toByte())
            }
        }))
        .transition(DrawableTransitionOptions.withCrossFade(500))
        .into(activity.binding.background)
}
