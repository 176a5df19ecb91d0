/*
 * Computes width and height measure specs so a view keeps a width-to-height ratio, within optional
 * width and height caps. The owning view passes its incoming specs to measure, then reads
 * measuredWidth and measuredHeight, which hold full measure specs rather than pixel sizes. Width
 * is bounded by the shorter usable screen side, which needs the Display captured while the view is
 * attached. Setters request a layout when a value changes, and a layout listener requests one more
 * if the ratio used by the last measure differs from the current one.
 */
package com.kakao.adfit.ui

import android.os.Build
import android.util.DisplayMetrics
import android.view.Display
import android.view.View
import android.view.WindowInsets
import kotlin.math.min

internal class AspectRatioMeasurer(
    private val view: View,
    ratio: Float = 16f / 9f,
    maxWidth: Int = 0,
    maxHeight: Int = 0
) {
    /**
     * Ratio and extra height used by the last storeMeasurement call; needsLayout compares them
     * with the current values.
     */
    private var cachedAspectRatio = 0f
    private var cachedExtraHeight = 0
    private var aspectRatio = ratio
    private var extraHeight = 0
    /**
     * Set on attach and cleared on detach; while it is null, measure skips screen-based sizing.
     */
    private var display: Display? = null
    private val displayMetrics = DisplayMetrics()
    private var maxWidth = maxWidth
    private var maxHeight = maxHeight

    var measuredWidth: Int = 0
        private set

    var measuredHeight: Int = 0
        private set

    init {
        view.addOnAttachStateChangeListener(object : View.OnAttachStateChangeListener {
            override fun onViewAttachedToWindow(v: View) {
                display = v.display
            }

            override fun onViewDetachedFromWindow(v: View) {
                display = null
            }
        })
        view.addOnLayoutChangeListener { v, _, _, _, _, _, _, _, _ ->
            if (needsLayout()) {
                // Posted so the new layout request runs after the layout pass that fired this
                // listener rather than inside it.
                v.post { v.requestLayout() }
            }
        }
    }

    private fun needsLayout(): Boolean {
        return cachedAspectRatio != aspectRatio || cachedExtraHeight != extraHeight
    }

    fun getMaxWidth(): Int {
        return maxWidth
    }

    fun setMaxWidth(value: Int) {
        if (maxWidth != value) {
            maxWidth = value
            view.requestLayout()
        }
    }

    fun getMaxHeight(): Int {
        return maxHeight
    }

    fun setMaxHeight(value: Int) {
        if (maxHeight != value) {
            maxHeight = value
            view.requestLayout()
        }
    }

    fun getAspectRatio(): Float {
        return aspectRatio
    }

    fun setAspectRatio(value: Float) {
        if (aspectRatio == value) {
            return
        }
        aspectRatio = value
        view.requestLayout()
    }

    fun setAspectRatio(width: Float, height: Float) {
        // A zero or negative side gives 0, which makes measure pass the clamped specs through
        // without ratio sizing.
        setAspectRatio(if (width > 0 && height > 0) (width / height) else 0f)
    }

    fun setAspectRatio(width: Int, height: Int) {
        setAspectRatio(width.toFloat(), height.toFloat())
    }

    fun measure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val widthMode = View.MeasureSpec.getMode(widthMeasureSpec)
        val heightMode = View.MeasureSpec.getMode(heightMeasureSpec)

        // The parent fixed both sizes, so the specs are kept as given; the cache is still updated
        // so needsLayout stays false.
        if (widthMode == View.MeasureSpec.EXACTLY
            && heightMode == View.MeasureSpec.EXACTLY) {
            storeMeasurement(aspectRatio, extraHeight, widthMeasureSpec, heightMeasureSpec)
            return
        }

        // Applies maxWidth and maxHeight; the evaluated modes below come from these clamped specs,
        // not the originals.
        val widthSpec = clampSpec(widthMeasureSpec, widthMode, maxWidth)
        val heightSpec = clampSpec(heightMeasureSpec, heightMode, maxHeight)
        val evaluatedWidthMode = View.MeasureSpec.getMode(widthSpec)
        val evaluatedHeightMode = View.MeasureSpec.getMode(heightSpec)
        val ratio = aspectRatio
        val extra = extraHeight

        if (ratio <= 0f) {
            storeMeasurement(ratio, extra, widthSpec, heightSpec)
            return
        }

        val display = display
        if (display == null) {
            storeMeasurement(ratio, extra, widthSpec, heightSpec)
            return
        }

        var screenWidth: Int
        var screenHeight: Int
        display.getRealMetrics(displayMetrics)
        screenWidth = displayMetrics.widthPixels
        screenHeight = displayMetrics.heightPixels

        // Removes system bar insets from the real screen size: API 30 and up uses the typed
        // insets, below API 29 the deprecated per-side getters, and API 29 the systemWindowInsets
        // object.
        view.rootWindowInsets?.takeIf { it.hasInsets() }?.run {
            when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                    getInsets(WindowInsets.Type.systemBars() or WindowInsets.Type.navigationBars())
                        .run {
                            screenWidth -= left + right
                            screenHeight -= top + bottom
                        }
                }
                Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> {
                    @Suppress("DEPRECATION")
                    run {
                        screenWidth -= systemWindowInsetLeft + systemWindowInsetRight
                        screenHeight -= systemWindowInsetTop + systemWindowInsetBottom
                    }
                }
                else -> {
                    systemWindowInsets
                        .run {
                            screenWidth -= left + right
                            screenHeight -= top + bottom
                        }
                }
            }
        }

        display.getMetrics(displayMetrics)

        // Width is bounded by the shorter usable side and the app width from getMetrics; e.g. real
        // 1080x2400 minus 80 top and 130 bottom insets gives 1080x2190, and with an app width of
        // 1080 the result is 1080.
        screenWidth =
            min(min(screenWidth, screenHeight), displayMetrics.widthPixels)

        var targetWidth: Int
        var targetHeight: Int

        // An AT_MOST or EXACTLY width spec lowers the bound further; e.g. AT_MOST 720 turns 1080
        // into 720.
        if (evaluatedWidthMode != View.MeasureSpec.UNSPECIFIED) {
            screenWidth = min(screenWidth, View.MeasureSpec.getSize(widthSpec))
        }

        targetWidth = screenWidth
        // If the screen bound is zero or less, fall back to the spec size; with no usable size
        // either, store the clamped specs.
        if (targetWidth <= 0) {
            targetWidth = View.MeasureSpec.getSize(widthSpec)
            if (targetWidth <= 0) {
                storeMeasurement(ratio, extra, widthSpec, heightSpec)
                return
            }
        }

        // Rounds to the nearest pixel before adding extra; e.g. 720 / (16/9) = 405, plus 0.5
        // truncates to 405.
        targetHeight = (targetWidth / ratio + 0.5f).toInt() + extra

        if (evaluatedHeightMode != View.MeasureSpec.UNSPECIFIED) {
            // In the layout editor only the spec limits height; at runtime it is also capped by
            // the display height from getMetrics.
            val maxHeight: Int = if (view.isInEditMode) {
                View.MeasureSpec.getSize(heightSpec)
            } else {
                min(View.MeasureSpec.getSize(heightSpec), displayMetrics.heightPixels)
            }

            // When the height cap wins, width is recomputed from the capped height; e.g. a cap of
            // 300 at 16/9 gives 300 * 1.777 + 0.5, so 533.
            if (targetHeight > maxHeight) {
                targetHeight = maxHeight
                targetWidth = ((targetHeight - extra) * ratio + 0.5f).toInt()
            }
        }

        // Dimensions the parent fixed keep their spec; each other one becomes EXACTLY at the
        // computed size.
        storeMeasurement(
            ratio,
            extra,
            if (evaluatedWidthMode != View.MeasureSpec.EXACTLY) {
                View.MeasureSpec.makeMeasureSpec(targetWidth, View.MeasureSpec.EXACTLY)
            } else widthSpec,
            if (evaluatedHeightMode != View.MeasureSpec.EXACTLY) {
                View.MeasureSpec.makeMeasureSpec(targetHeight, View.MeasureSpec.EXACTLY)
            } else heightSpec
        )
    }

    private fun storeMeasurement(
        ratio: Float,
        extra: Int,
        widthSpec: Int,
        heightSpec: Int
    ) {
        cachedAspectRatio = ratio
        cachedExtraHeight = extra
        measuredWidth = widthSpec
        measuredHeight = heightSpec
    }

    private fun clampSpec(spec: Int, mode: Int, maxSize: Int): Int {
        // No cap or an exact spec passes through unchanged; otherwise the result is AT_MOST, e.g.
        // a cap of 500 with AT_MOST 720 or UNSPECIFIED gives AT_MOST 500.
        return if (maxSize <= 0 || mode == View.MeasureSpec.EXACTLY) {
            spec
        } else {
            View.MeasureSpec.makeMeasureSpec(
                if (mode == View.MeasureSpec.UNSPECIFIED) maxSize else min(maxSize, View.MeasureSpec.getSize(spec)),
                View.MeasureSpec.AT_MOST
            )
        }
    }
}
