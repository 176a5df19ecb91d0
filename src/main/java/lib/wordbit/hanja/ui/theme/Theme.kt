/*
 * Wraps content in MaterialTheme with the shared typography and a color scheme chosen from the
 * dark and dynamic-color flags. On Android 12 (API S) and later with dynamicColor on, the scheme
 * comes from the system's dynamic palette. Otherwise it falls back to the fixed light or dark
 * scheme built from the Color.kt values.
 */
package lib.wordbit.hanja.ui.theme

import android.os.Build
import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.ColorScheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.dynamicDarkColorScheme
import androidx.compose.material3.dynamicLightColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext

@Composable
fun WORDBITTheme(
    darkTheme: Boolean = isSystemInDarkTheme(),
    dynamicColor: Boolean = true,
    content: @Composable () -> Unit
) {
    val colorScheme = when {
        // Dynamic schemes need API 31 or later, so older devices fall through to the fixed schemes
        // even when dynamicColor is true.
        dynamicColor && Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
            val context = LocalContext.current
            if (darkTheme) dynamicDarkColorScheme(context) else dynamicLightColorScheme(context)
        }

        // For example, dynamicColor = false with darkTheme = true picks darkScheme at any API
        // level.
        darkTheme -> darkScheme
        else -> lightScheme
    }

    MaterialTheme(
        colorScheme = colorScheme,
        typography = typography,
        content = content
    )
}

/**
 * Only three roles are overridden; every other role keeps the Material 3 default for its light or
 * dark scheme.
 */
private val darkScheme = darkColorScheme(
    primary = darkPrimaryColor,
    secondary = darkSecondaryColor,
    tertiary = darkTertiaryColor,
)

private val lightScheme = lightColorScheme(
    primary = lightPrimaryColor,
    secondary = lightSecondaryColor,
    tertiary = lightTertiaryColor
)
