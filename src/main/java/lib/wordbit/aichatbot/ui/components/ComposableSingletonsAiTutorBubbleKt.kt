/*
 * Holds a composable lambda that draws a small close icon, kept in an object so every caller reads
 * the same lambda instance.
 */
@file:Suppress("ktlint:standard:function-naming")

package lib.wordbit.aichatbot.ui.components

import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Close
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

/**
 * The icon is tinted semi-transparent white and sized to 16dp, and its content description is a
 * fixed Korean string rather than a string resource.
 */
object ComposableSingletonsAiTutorBubbleKt {
    // 닫기 아이콘
    val closeIconLambda: @Composable () -> Unit =
        {
            Icon(
                Icons.Default.Close,
                contentDescription = "닫기",
                tint = Color(0x80FFFFFF),
                modifier = Modifier.size(16.dp),
            )
        }
}
