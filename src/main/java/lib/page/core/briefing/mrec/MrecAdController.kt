/*
 * Wraps a MrecWaterfallContainerV2 and mirrors its load outcome into Compose state, so UI that
 * reads state recomposes when the container reports loaded or failed.
 */
package lib.page.core.briefing.mrec

import androidx.compose.runtime.Stable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

/**
 * MrecAdController
 * - UI에서 제어 가능한 단위
 */
@Stable
class MrecAdController(
    private val container: MrecWaterfallContainerV2
) {

    var state: AdState by mutableStateOf(AdState.LOADING)

    fun load() {
        // Reset before each load so a retry after FAILED shows loading again.
        state = AdState.LOADING

        container.load(
            onLoaded = { state = AdState.LOADED },
            onFailed = { state = AdState.FAILED }
        )
    }

    fun dispose() {
        container.dispose()
    }
}
