/*
 * Releases the manager's sound pool as its final step, after all sounds have been played.
 */
package lib.wordbit.games

internal fun SoundPoolManager.releaseSoundPool() {
    soundPool.release()
}
