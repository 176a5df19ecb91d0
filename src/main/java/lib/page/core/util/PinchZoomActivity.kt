/*
 * Shows a dimmed, full-screen activity with a zoomable image loaded from an intent URL or drawable
 * resource, plus a close button. A zoom hint hides itself after three seconds. A count kept in
 * shared preferences stops the hint from showing at all once the activity has been opened nine
 * times.
 */
package lib.page.core.util

import android.os.Bundle
import android.view.WindowManager

import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.view.isGone
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope

import com.bumptech.glide.Glide

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import lib.page.core.util.ViewExtensions.onThrottleClick

@StabilityInferred(parameters = 0)
class PinchZoomActivity : lib.page.core.BaseActivity2() {

    lateinit var binding: lib.page.core.databinding.ActivityPinchZoomBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this@PinchZoomActivity,
            lib.page.core.R.layout.activity_pinch_zoom
        )
        window.setLayout(
            WindowManager.LayoutParams.MATCH_PARENT,
            WindowManager.LayoutParams.MATCH_PARENT
        )
        window.setDimAmount(0.8f)

        // The coroutine is tied to the activity lifecycle, so it is cancelled if the activity is
        // destroyed within the three seconds.
        lifecycleScope.launch {
            delay(3000)
            withContext(Dispatchers.Main) {
                binding.imgZoomHint.isGone = true
            }
        }

        // -1 stands for a missing extra, and the check below rejects it along with any
        // non-positive id.
        val drawable = intent.getIntExtra(DRAWABLE_RES, -1)
        val imgUrl = intent.getStringExtra(IMG_URL)
        // A non-empty URL takes precedence over a drawable resource when both extras are present.
        if (imgUrl != null && imgUrl.isNotEmpty()) {
            Glide.with(this).load(imgUrl).into(binding.photoView)

        } else if (drawable > 0) {
            Glide.with(this)
                .load(drawable)
                .into(binding.photoView)
        } else {
            // finish() does not return here, so the click handler and the hint counter below are
            // still set up.
            finish()
        }

        binding.btnClose.onThrottleClick {
            finish()
        }


        // An absent value reads as 1. The first open stores 2, the ninth stores 10, and from the
        // tenth open on the hint is hidden at once with no further writes.
        val pinchTime = lib.page.core.SharedPreferenceManager.getInt(PINCH_TIME, 1)

        if (pinchTime == 10) {
            binding.imgZoomHint.isGone = true
        }else{
            lib.page.core.SharedPreferenceManager.putInt2(PINCH_TIME,pinchTime+1)
        }

    }


    /**
     * Keys for the intent extras callers must supply and for the hint counter stored in
     * preferences.
     */
    companion object {
        val DRAWABLE_RES = "drawable_res"
        val IMG_URL = "img_url"

        val PINCH_TIME = "pinchTime"
    }
}
