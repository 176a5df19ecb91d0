package lib.page.core.events

import android.view.View

/** A background image was sampled: [colors] holds its average colour followed by its palette. */
class BgChangeEvent(val view: View, val colors: Array<Int>)
