package lib.wordbit.games

/** A play time in ms as the games show it ("mm:ss", or "h:mm:ss" from one hour on). */
fun Long.formatElapsedTime(): String = GameUtils.formatPlayTime(this)
