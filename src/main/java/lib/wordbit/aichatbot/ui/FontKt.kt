/*
 * Builds a Compose font family from the bundled roboto_flex font resource.
 */
package lib.wordbit.aichatbot.ui

import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import lib.wordbit.R

val robotoFlexFamily = FontFamily(
    Font(
        resId = R.font.roboto_flex,
    )
)
