package lib.wordbit.games

import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation
import java.security.MessageDigest
import kotlin.math.roundToInt

class OpacityTransformation : BitmapTransformation() {
    /**
     * 255 * 0.4 = 102.0, which becomes a paint alpha of 102 (40% opaque).
     */
    private val alpha = 255 * 0.4f

    override fun transform(pool: BitmapPool, toTransform: Bitmap, outWidth: Int, outHeight: Int): Bitmap {
        val paint = Paint().apply {
            isAntiAlias = true
            alpha = (this@OpacityTransformation.alpha).roundToInt()
        }
        // A bitmap with no known config falls back to ARGB_8888.
        val config = toTransform.config ?: Bitmap.Config.ARGB_8888
        // The output keeps the source size; outWidth and outHeight are not used.
        val result = pool.get(toTransform.width, toTransform.height, config)
        Canvas(result).drawBitmap(toTransform, 0f, 0f, paint)
        return result
    }

    override fun updateDiskCacheKey(messageDigest: MessageDigest) {
        messageDigest.update("OpacityTransformation".toByteArray(Charsets.UTF_8))
        // Alpha is part of the cache key, so a different opacity does not reuse cached output.
        messageDigest.update(alpha.toInt().toByte())
    }
}
