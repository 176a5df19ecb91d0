package lib.wordbit.games

import android.animation.Animator
import android.animation.ObjectAnimator
import android.content.Context
import android.media.MediaPlayer
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.widget.ImageView
import lib.page.core.SharedPreferenceManager

/*
 * The score steps the word search screens share: the buzz of a found word, the star's flight, a
 * word's score, fever, and the player's final score.
 */

/** One short buzz for a found word, while the games' vibration setting is on. */
internal fun Context.vibrateForWord() {
    if (!SharedPreferenceManager.getBoolean("EFFECT_VIBRATION", true)) return
    getSystemService(Vibrator::class.java)?.vibrate(VibrationEffect.createOneShot(30, VibrationEffect.DEFAULT_AMPLITUDE))
}

/**
 * The star flies from [grid] to the score; [endListener] (given the x, y, rotation and alpha
 * animators) scores where it lands.
 */
internal fun flyShootingStar(
    star: ImageView,
    grid: View,
    endListener: (ObjectAnimator, ObjectAnimator, ObjectAnimator, ObjectAnimator) -> Animator.AnimatorListener
) {
    val moveX = ObjectAnimator.ofFloat(star, "translationX", -star.width * 4f, 0f)
    val moveY = ObjectAnimator.ofFloat(star, "translationY", grid.height / 2f, 0f)
    val rotate = ObjectAnimator.ofFloat(star, "rotation", 0f, 360f)
    val alpha = ObjectAnimator.ofFloat(star, "alpha", 1f, 0.4f)
    moveX.addListener(endListener(moveX, moveY, rotate, alpha))
    alpha.addListener(ShootingStarResetListener(star, star.left, star.top))
    star.visibility = View.VISIBLE
    listOf(moveX, moveY, rotate, alpha).forEach {
        it.duration = 400
        it.start()
    }
}

/**
 * The score of [word]: 10 a letter times [weight], the combo's multiplier (combo_mag, "from-to"
 * ranges) and, in fever, fever.mag.
 */
internal fun GameConfig.wordScore(word: String, weight: Int, combo: Int, isFever: Boolean): Int {
    val comboMagnitude = comboMag.firstOrNull { m ->
        val (from, to) = m.range.split("-").map { it.trim().toIntOrNull() ?: 0 } + listOf(0, 0)
        combo in from..to
    }?.mag ?: 1.0
    val feverMagnitude = if (isFever && fever.mag > 0) fever.mag else 1.0
    return (word.length * 10 * weight * comboMagnitude * feverMagnitude).toInt()
}

/**
 * Fever starts when [stack] words are found in a row (fever.count, use_fever) and lasts fever.time
 * seconds with its own music; [switch] turns the screen's fever on and off.
 */
internal fun GameActivity.feverIfDue(
    stack: Int,
    isFever: Boolean,
    music: MediaPlayer?,
    feverMusic: MediaPlayer?,
    switch: (Boolean) -> Unit
) {
    if (!config.useFever || isFever || stack < config.fever.count) return
    switch(true)
    runCatching { music?.pause(); feverMusic?.start() }
    handler.postDelayed({
        switch(false)
        runCatching { feverMusic?.pause(); music?.start() }
    }, config.fever.time * 1000L)
}

/** The player's final score in [game] (0 time attack, 1 infinite), under the player's nickname and photo. */
internal fun playerScoreData(game: Int, score: Int, stage: Int, combo: Int, time: Long) = LeaderBoardActivity.ScoreData(
    game = game,
    score = score,
    stage = stage,
    combo = combo,
    time = time,
    nick = SharedPreferenceManager.getString("GAME_NICK", "") ?: "",
    photoUrl = SharedPreferenceManager.getString("PROFILE_PHOTO_URL", "") ?: "",
)
