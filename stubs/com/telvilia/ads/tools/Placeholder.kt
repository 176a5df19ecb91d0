// Stand-in for the Coupang Ads SDK creative: a plain solid view with the network's name, shown in
// place of a real ad.
package com.telvilia.ads.tools

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView

internal fun placeholderView(context: Context, onClick: () -> Unit): View = TextView(context).apply {
    text = "Coupang"
    gravity = Gravity.CENTER
    setTextColor(Color.WHITE)
    setBackgroundColor(Color.rgb(0xC6, 0x28, 0x28))
    layoutParams = FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
    setOnClickListener { onClick() }
}
