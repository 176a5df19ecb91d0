/*
 * Fixed primary, secondary and tertiary accent colors for the light and dark schemes, used when
 * dynamic color is not applied.
 */
package lib.wordbit.hanja.ui.theme

import androidx.compose.ui.graphics.Color

val lightPrimaryColor = Color(0xFF6650A4)
val lightSecondaryColor = Color(0xFF625B71)
val lightTertiaryColor = Color(0xFF7D5260)

val darkPrimaryColor = Color(0xFFD0BCFF)
val darkSecondaryColor = Color(0xFFCCC2DC)
val darkTertiaryColor = Color(0xFFEFB8C8)
