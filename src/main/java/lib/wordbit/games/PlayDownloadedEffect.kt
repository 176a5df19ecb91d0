package lib.wordbit.games

/**
 * Hands a downloaded sound effect to the SoundPool manager.
 */
suspend fun AlphaCrossInfinityActivity.playDownloadedEffect(path: String) =
    soundPoolManager.loadEffect(path).let { Unit }
