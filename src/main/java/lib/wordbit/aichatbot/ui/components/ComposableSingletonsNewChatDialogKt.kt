/*
 * Holds two composable icon lambdas that draw the same-situation and new-situation drawables in
 * their own colors.
 */
@file:Suppress("ktlint:standard:function-naming")

package lib.wordbit.aichatbot.ui.components

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource

import lib.wordbit.R

object ComposableSingletonsNewChatDialogKt {
    /**
     * Color.Unspecified makes the Material3 Icon skip tinting, so the drawable keeps its own
     * colors instead of taking the current content color. The null content description leaves the
     * icon unannounced by accessibility services.
     */
    val sameSituationIconLambda: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_same_situation),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }

    /**
     * This is built the same way as the icon above, with only the drawable changed.
     */
    val newSituationIconLambda: @Composable () -> Unit =
        {
            Icon(
                painter = painterResource(id = R.drawable.ic_new_situation),
                contentDescription = null,
                tint = Color.Unspecified,
            )
        }
}
