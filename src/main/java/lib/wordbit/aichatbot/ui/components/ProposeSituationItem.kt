/*
 * Wraps the caller's drawing of one situation in a full-width tappable box, so a tap anywhere
 * across the row runs onClick.
 */
package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import lib.wordbit.aichatbot.data.database.AiSituation

/** One proposed situation in the list: its content, tappable as a whole. */
@Composable
internal fun ProposeSituationItem(
    situation: AiSituation,
    onClick: () -> Unit,
    content: @Composable (AiSituation) -> Unit,
    index: Int,
) {
    // fillMaxWidth comes before clickable, so the tap area spans the row.
    Box(modifier = Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        content(situation)
    }
}
