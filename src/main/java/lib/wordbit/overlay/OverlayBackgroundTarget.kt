/*
 * Glide target that, once the drawable is ready, sets it as the background of fieldOverlay and
 * makes viewBackground visible; clearing the load changes neither.
 */
package lib.wordbit.overlay

import android.graphics.drawable.Drawable
import android.view.View
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import lib.wordbit.databinding.ContinuousUsePopupBinding

class OverlayBackgroundTarget (private val binding: ContinuousUsePopupBinding) : CustomTarget<Drawable>() {
    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
        binding.fieldOverlay.background = resource
        binding.viewBackground.visibility = View.VISIBLE
    }

    override fun onLoadCleared(placeholder: Drawable?
    ) {}
}
