/*
 * Holds one lazy-list item lambda that shows a looping Lottie loading animation, centered
 * horizontally across the full width.
 */
@file:Suppress("ktlint:standard:function-naming")

package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import com.airbnb.lottie.compose.LottieAnimation
import com.airbnb.lottie.compose.LottieCompositionSpec
import com.airbnb.lottie.compose.LottieConstants
import com.airbnb.lottie.compose.animateLottieCompositionAsState
import com.airbnb.lottie.compose.rememberLottieComposition

import lib.wordbit.R

object ComposableSingletonsProposeSituationDialogKt {
    // 로딩 애니메이션 아이템
    val proposeItemLambda: @Composable LazyItemScope.() -> Unit =
        {
            Box(
                modifier = Modifier.fillMaxWidth(),
                contentAlignment = Alignment.Center,
            ) {
                // The composition is loaded from the raw resource and stays null until loading
                // finishes. Remembering it keeps it across recompositions.
                val composition by rememberLottieComposition(LottieCompositionSpec.RawRes(R.raw.star_loading))
                // IterateForever restarts the animation each time it ends, so progress keeps
                // cycling from 0 to 1 for as long as the item is shown.
                val progress by animateLottieCompositionAsState(
                    composition = composition,
                    iterations = LottieConstants.IterateForever,
                )

                // Passing progress as a lambda delays the read until drawing, so each animation
                // frame redraws without recomposing this item.
                LottieAnimation(
                    composition = composition,
                    progress = { progress },
                )
            }
        }
}
