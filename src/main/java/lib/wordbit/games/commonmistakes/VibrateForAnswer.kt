/*
 * Vibrates once to signal an answer, unless the vibration setting is off: a single short buzz for
 * score events and a two-pulse pattern otherwise.
 */
package lib.wordbit.games.commonmistakes

import android.content.Context
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.os.VibratorManager
import lib.page.core.SharedPreferenceManager

internal fun vibrateForAnswer(context: Context, isScoreEvent: Boolean) {
    // The setting counts as on when it has never been stored.
    if (!SharedPreferenceManager.getBoolean("EFFECT_VIBRATION", true)) {
        return
    }
    val vibrator = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        (context.getSystemService(Context.VIBRATOR_MANAGER_SERVICE) as android.os.VibratorManager)
            .defaultVibrator
    } else {
        @Suppress("DEPRECATION")
        context.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
    }
    // Entries alternate off and on times in milliseconds, starting with a 0ms delay, and the -1
    // passed below plays the pattern once without repeating.
    val pattern = if (isScoreEvent) longArrayOf(0L, 200L) else longArrayOf(0L, 100L, 50L, 250L)
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        vibrator.vibrate(
            VibrationEffect.createWaveform(
                pattern,
                -1
            )
        )
    } else {
        @Suppress("DEPRECATION")
        vibrator.vibrate(
            pattern,
            -1
        )
    }
}
