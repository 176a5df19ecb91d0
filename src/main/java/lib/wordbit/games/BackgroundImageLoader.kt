/*
 * Loads an image from a URI string into the activity's background photo view through Glide,
 * reporting to ImageLoadListener, drawing it through OpacityTransformation and cross-fading it in
 * over 500 ms.
 */
package lib.wordbit.games

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import lib.wordbit.R

internal class BackgroundImageLoader(
    private val activity: AlphaCrossInfinityActivity,
) {
    fun load(uri: String) {
        // If the load fails, Glide shows the bundled default background instead.
        Glide.with(activity)
            .load(uri)
            .addListener(ImageLoadListener(activity))
            .error(R.drawable.infinity_game_default_background)
            .apply(RequestOptions.bitmapTransform(OpacityTransformation()))
            .transition(DrawableTransitionOptions.withCrossFade(500))
            .into(activity.binding.bgPhotoField)
    }
}
