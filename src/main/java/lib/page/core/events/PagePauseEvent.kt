package lib.page.core.events

import android.app.Activity

/** The page of [activity] went back or away: its banners are cleaned up. */
class PagePauseEvent(@JvmField val activity: Activity)
