/*
 * Draws the ic_good drawable as a grey-tinted, ripple-free clickable icon in a Box. Each click
 * runs a coroutine in the given scope that logs the good close-rate event first. It then suspends
 * on awaitAnimationFinished, and only after that hands Opinion.Good to onOpinion.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ColorFilter
import coil3.compose.AsyncImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import lib.page.core.util.EventLogger
import lib.wordbit.R

internal class GoodIconButtonContent(
    private val scope: CoroutineScope,
    private val onOpinion: (SettingViewModel.Opinion) -> Unit,
) {
    @Composable
    fun BoxScope.composeGoodIconButton(awaitAnimationFinished: suspend () -> Unit) {
        // Kept across recompositions by remember, since a new source each time would reset
        // interaction state.
        val interaction = remember { MutableInteractionSource() }

        AsyncImage(
            modifier = Modifier
                .clickable(interactionSource = interaction, indication = null, onClick = {
                    scope.launch {
                        EventLogger.sendEventLog("ai_chat_close_rate_good")
                        // Ordering matters: the opinion is reported only once the caller's
                        // animation has completed.
                        awaitAnimationFinished.invoke()
                        onOpinion.invoke(SettingViewModel.Opinion.Good)
                    }
                }),
            model = R.drawable.ic_good,
            contentDescription = "",
            colorFilter = ColorFilter.tint(Color(0xFF555A64)),
        )

    }
}
