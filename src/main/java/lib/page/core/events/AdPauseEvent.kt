package lib.page.core.events

import android.app.Activity

/**
 * Banners of other activities of the same class drop themselves; [banner] is the sending banner,
 * which is spared (null spares none).
 */
class AdPauseEvent(@JvmField val activity: Activity?, @JvmField val banner: Any?)
