package lib.page.core.events

import android.app.Activity

/** The page of [activity] is destroyed: its banners are released. */
class AdDestroyEvent(@JvmField val activity: Activity)
