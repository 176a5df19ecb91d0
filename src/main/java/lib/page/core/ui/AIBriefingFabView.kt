/*
 * A frame layout view that exposes a click callback and a red-dot flag held in Compose state.
 */
package lib.page.core.ui

import android.widget.FrameLayout
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

class AIBriefingFabView protected constructor() : FrameLayout(null) {
    var onFabClick: (() -> Unit)? = null

    // Backed by compose state so the red dot updates live
    var showRedDot: Boolean
    get() {
        return showRedDotState.value
    }
    set(value) {
        showRedDotState.value = value
    }
    /**
     * This starts false. Reads and writes of showRedDot go through this state, so composables that
     * read it recompose when it changes.
     */
    private val showRedDotState: MutableState<Boolean> = mutableStateOf(false)

    companion object
}
