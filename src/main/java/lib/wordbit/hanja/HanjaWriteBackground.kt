package lib.wordbit.hanja

import android.graphics.Color
import android.view.View
import lib.wordbit.ThemeManager

/**
 * The writing pad's ground follows the theme: dark on a dark theme, white otherwise, so the
 * strokes drawn on it stay visible.
 */
fun applyWriteBackground(view: View) {
    view.setBackgroundColor(if (ThemeManager.isDarkTheme()) Color.BLACK else Color.WHITE)
}
