/*
 * Subclass of MrecWaterfallContainerBase that only supplies its log tag.
 */
package lib.page.core.briefing.mrec

import android.content.Context

class MrecWaterfallContainer(context: Context) : MrecWaterfallContainerBase(context) {
    override val logTag: String = "MrecWaterfall"
}
