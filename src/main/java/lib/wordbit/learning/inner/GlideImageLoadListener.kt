/*
 * Glide request listener for an ImageView shown by a HanjaFragment. When a load succeeds, it logs
 * the bitmap's byte count and pixel size and passes the view's current size to WordBitItemManager.
 * When a load fails, it logs the error and hides the fragment's top layout from the activity's
 * lifecycle scope. Both callbacks return false, so Glide goes on with its own handling of the
 * target.
 */
package lib.wordbit.learning.inner

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.launch
import lib.page.core.util.CLog
import lib.wordbit.data.WordBitItemManager

class GlideImageLoadListener(
    private val content: String,
    private val context: Context,
    private val fragment: HanjaFragment,
    private val view: ImageView
) : RequestListener<Drawable> {
    override fun onResourceReady(
        resource: Drawable,
        model: Any,
        target: Target<Drawable>?,
        dataSource: DataSource,
        isFirstResource: Boolean
    ): Boolean {
        // Only BitmapDrawable results are logged and measured; other drawable types go straight to
        // the return.
        if (resource is BitmapDrawable) {
            val bitmap = resource.bitmap
            val format = String.format(
                "bitmap %,d btyes, size: %d x %d",
                bitmap.byteCount,
                bitmap.width,
                bitmap.height
            )
            CLog.d("DEVLOG_GLIDE", format)
            // Uses the view's laid-out size, not the bitmap's size, so an unmeasured view reports
            // 0 x 0.
            WordBitItemManager.setImageSize(view.width, view.height)
            WordBitItemManager.setImageViewSize(view.width, view.height)
        }

        // False means the listener did not consume the event, so Glide still sets the drawable on
        // the target.
        return false
    }

    override fun onLoadFailed(
        e: GlideException?,
        model: Any?,
        target: Target<Drawable>,
        isFirstResource: Boolean
    ): Boolean {
        e?.printStackTrace()
        CLog.d("DEVLOG_GLIDE", "GLIDE LOD ERROR!! $content")

        // Without an AppCompatActivity there is no lifecycle scope to use, and the top layout
        // stays visible.
        val activity = (context as? AppCompatActivity) ?: return false;
        activity.lifecycleScope.launch {
            // The coroutine may run after the view binding is cleared, so _binding is checked
            // before binding is read.
            if (null == fragment._binding) {
                return@launch
            }
            fragment.binding.hanja1TopLayout.visibility = View.GONE
        }
        return false
    }
}
