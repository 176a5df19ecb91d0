/*
 * Shows an ImageView's bitmap as a full-view fill whose opacity fades toward the bottom, and
 * reports colours sampled from that bitmap. refreshGradient runs on the main dispatcher. It takes
 * the current BitmapDrawable's bitmap, scales it to the measured width, crops it to the measured
 * size, and installs a shader that masks it with a vertical gradient from opaque to transparent.
 * onDraw paints that shader while bitmap is set and otherwise uses normal ImageView drawing. After
 * each rebuild, extractColors posts a BgChangeEvent on the default EventBus. The view must be
 * measured before refreshGradient, since all sizes come from measuredWidth and measuredHeight.
 */
package lib.page.core.ui

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.ComposeShader
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.os.Build
import android.util.AttributeSet
import android.widget.ImageView

import androidx.palette.graphics.Palette

import com.google.firebase.crashlytics.FirebaseCrashlytics

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.page.core.events.BgChangeEvent
import lib.page.core.util.CLog

import org.greenrobot.eventbus.EventBus

@SuppressLint
class ImageGradientView : ImageView {

    constructor(context: Context) : super(context)
    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    /**
     * Holds the drawable bitmap last processed by refreshGradient; being non-null switches onDraw
     * to the shader fill.
     */
    var bitmap: Bitmap? = null
    var paint: Paint = Paint()

    /**
     * The crop is taken from the top-left corner, and a height larger than the source returns the
     * source unchanged.
     */
    fun cropBitmap(original: Bitmap, width: Int, height: Int): Bitmap {
        if(height > original.height){
            return original
        }
        val result = Bitmap.createBitmap(original, 0, 0, width, height)

        // createBitmap may hand back the same instance, so only a distinct original that is not the view's bitmap is recycled.
        if (result != original && original != bitmap) {
            original.recycle()
        }
        return result
    }


    /**
     * Scales by width first, then crops, e.g. a 1080x1920 source for a 540x800 view becomes
     * 540x960, then 540x800.
     */
    fun scaleAndCrop(source: Bitmap, width: Int, height: Int, fitWidth: Boolean): Bitmap {
        return cropBitmap(scaleBitmap(source, width, fitWidth)!!, width, height)
    }

    /**
     * Palette.generate runs synchronously inside a main-dispatcher coroutine. The event carries
     * eight colours: the average first, then six swatch colours and the vibrant swatch's body text
     * colour. Missing swatches become black, and any exception is recorded to Crashlytics instead
     * of posting.
     */
    fun extractColors(bitmap: Bitmap) {
        CoroutineScope(Dispatchers.Main).launch {
            try {
                val builder = Palette.from(bitmap)
                val palette = builder.generate()
                if (palette != null) {
                    val averageColor = getAverageColor()
                    val color1 = palette.lightVibrantSwatch?.rgb ?: Color.BLACK
                    val color2 = palette.vibrantSwatch?.rgb ?: Color.BLACK
                    val color3 = palette.darkVibrantSwatch?.rgb ?: Color.BLACK
                    val color4 = palette.lightMutedSwatch?.rgb ?: Color.BLACK
                    val color5 = palette.mutedSwatch?.rgb ?: Color.BLACK
                    val color6 = palette.darkMutedSwatch?.rgb ?: Color.BLACK
                    val color7 = palette.vibrantSwatch?.bodyTextColor ?: Color.BLACK
                    EventBus.getDefault().post(BgChangeEvent(this@ImageGradientView, arrayOf(averageColor, color1, color2, color3, color4, color5, color6, color7)))
                }
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }

    /**
     * fitWidth가 true면 너비를, false면 높이를 maxResolution에 맞추고 비율대로 크기를 조절한다.
     */
    fun scaleBitmap(source: Bitmap, maxResolution: Int, fitWidth: Boolean): Bitmap? {
        val width = source.width
        val height = source.height
        var newWidth: Int
        var newHeight: Int

        if (fitWidth) {
            newWidth = maxResolution
            // Keeps the aspect ratio, e.g. 1080x1920 with maxResolution 540 and fitWidth gives
            // 540x960.
            newHeight = (height * (newWidth.toFloat() / width)).toInt()
        } else {
            newHeight = maxResolution
            newWidth = (width * (newHeight.toFloat() / height)).toInt()
        }

        return Bitmap.createScaledBitmap(source, newWidth, newHeight, true)
    }



    /**
     * Averages every pixel of the unscaled cached bitmap, summing channels in Long buckets; below
     * API 26, or with no bitmap, it returns black.
     */
    fun getAverageColor(): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val bitmap = bitmap ?: return Color.BLACK
            var redBucket = 0L
            var greenBucket = 0L
            var blueBucket = 0L
            var pixelCount = 0

            for (y in 0 until bitmap.height) {
                for (x in 0 until bitmap.width) {
                    val c = bitmap.getPixel(x, y)
                    pixelCount++
                    redBucket += Color.red(c)
                    greenBucket += Color.green(c)
                    blueBucket += Color.blue(c)
                }
            }

            return Color.rgb((redBucket / pixelCount).toInt(), (greenBucket / pixelCount).toInt(), (blueBucket / pixelCount).toInt())
        } else {
            return Color.BLACK
        }
    }

    fun refreshGradient() {
        CoroutineScope(Dispatchers.Main).launch {
            CLog.d("JDOE_BG","W: ${measuredWidth}, , H:  ${measuredHeight}")
            val currentDrawable = drawable ?: return@launch
            if (currentDrawable is BitmapDrawable) {
                try {
                    run {
                        val drawableBitmap = currentDrawable.bitmap
                        // The reference comparison skips the rebuild when the drawable still holds
                        // the bitmap already processed.
                        if (bitmap == null || bitmap != drawableBitmap ) {
                        bitmap = currentDrawable.bitmap
                        val newBitmap = scaleAndCrop(bitmap!!, measuredWidth, measuredHeight, true)
                        CLog.d("JROE","newBitmap "+newBitmap.height)
                        val y = newBitmap.height - 10.0f
                        // For a 1000 px tall result the gradient runs from y 600 to 990, with
                        // CLAMP keeping it fully opaque above and transparent below. A result 610
                        // px tall or less starts the gradient at 0. -0x1 is opaque white and
                        // 0x00FFFFFF is transparent white.
                        val gradient = LinearGradient(
                            0.0f, if ((newBitmap.height - 10.0f) > 600.0f) 600.0f else 0.0f, 0.0f, y,
                            -0x1, 0x00FFFFFF, Shader.TileMode.CLAMP
                        )
                        val bitmapShader = BitmapShader(
                            newBitmap,
                            Shader.TileMode.CLAMP,
                            Shader.TileMode.CLAMP
                        )

                        // With SRC_IN the bitmap shader is kept only where the gradient has alpha,
                        // so the image fades out toward the bottom.
                        paint.shader = ComposeShader(gradient, bitmapShader, PorterDuff.Mode.SRC_IN)

                        invalidate()
                        extractColors(bitmap!!)
                        visibility = VISIBLE
                    }

                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                    // Clearing bitmap after a failure makes onDraw fall back to plain ImageView
                    // drawing.
                    bitmap = null
                }
            } else {
                bitmap = null
            }
        }
    }

    override fun onDraw(canvas: Canvas) {
        CLog.d("JDOE_BG","W: ${this.measuredWidth}, , H:  ${this.measuredHeight}")
        if (bitmap != null) {
            // Fills the whole measured area with the shader, which takes the place of the normal
            // ImageView drawing.
            canvas.drawRect(0f, 0f, measuredWidth.toFloat(), measuredHeight.toFloat(), paint)
        } else {
            super.onDraw(canvas)
        }
    }

    /**
     * Only delegates, so a new resource is not reflected in the gradient until refreshGradient
     * runs again.
     */
    override fun setImageResource(resId: Int) {
        super.setImageResource(resId)
    }

}
