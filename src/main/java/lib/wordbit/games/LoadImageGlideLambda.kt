/*
 * Loads the image at a URL into the activity's background view with Glide, applying an opacity
 * transform and a 500 ms cross-fade.
 */
package lib.wordbit.games

import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import com.bumptech.glide.request.RequestOptions
import lib.wordbit.R

suspend fun showBackgroundImage(activity: AlphaCrossReviewInfinityActivity, url: String) {
    // If loading fails, the bundled review background drawable is shown instead.
    Glide.with(activity)
        .load(url)
        .error(R.drawable.infinity_game_review_background)
        .apply(RequestOptions.bitmapTransform(OpacityTransformation()))
        .transition(DrawableTransitionOptions.withCrossFade(500))
        .into(activity.binding.bgPhotoField)
}
