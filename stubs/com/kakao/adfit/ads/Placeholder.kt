// Stand-in for the Kakao AdFit SDK's creative: a plain solid view with the network's name.
package com.kakao.adfit.ads

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.widget.TextView

fun adFitPlaceholder(context: Context, onClick: () -> Unit): View = TextView(context).apply {
    text = "AdFit"
    gravity = Gravity.CENTER
    setTextColor(Color.BLACK)
    setBackgroundColor(Color.rgb(0xFF, 0xD6, 0x00))
    minimumHeight = (50 * resources.displayMetrics.density).toInt()
    setOnClickListener { onClick() }
}
