/*
 * Maps a Type to its preference key and passes every emission of that key's PreferenceKeyFlow on
 * to the collector.
 */
package lib.wordbit.games

import android.content.SharedPreferences

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll

internal class PreferenceFlowTransform {

    suspend fun transform(collector: FlowCollector<Pair<SharedPreferences, String?>>, type: EditBackgroundViewModel.Type) {
        // These keys must match those in ImageUrlRemover, or removals would land in a list this
        // flow never watches.
        val key = when (type) {
            EditBackgroundViewModel.Type.Infinite -> {
                "backgroundImageUris"
            }
            EditBackgroundViewModel.Type.Waddle -> {
                "WADDLE_BACKGROUND_IMAGE_URIS"
            }
            EditBackgroundViewModel.Type.CommonMistakes -> {
                "COMMON_MISTAKE_BACKGROUND_IMAGE_URIS"
            }
        }
        collector.emitAll(PreferenceKeyFlow(key).toFlow())
    }
}
