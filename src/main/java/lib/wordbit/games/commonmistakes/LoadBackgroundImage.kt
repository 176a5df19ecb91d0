/*
 * Loads a background image URI into the activity's background view with Glide, drawn at reduced
 * opacity with a 500 ms cross-fade. A failed load falls back to the bundled background drawable,
 * while the listener toggles the Lottie view.
 */
package lib.wordbit.games.commonmistakes

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import lib.wordbit.R

internal fun loadBackgroundImage(
    activity: CommonMistakesActivity,
    uri: String
) {
    Glide.with(activity)
        .load(uri)
        .addListener(BackgroundLoadListener(activity))
        .error(R.drawable.common_mistakes_background)
        .apply(RequestOptions.bitmapTransform(OpacityTransformation()))
        .transition(DrawableTransitionOptions.withCrossFade(500))
        .into(activity.binding.background)
}
