/*
 * Loads the sound effect named by effect into the activity's sound pool manager when invoked.
 */
package lib.wordbit.games.waddle

class WaddleEffectLoader(
    private val activity: WaddleActivity,
    private val effect: String
) {
    suspend operator fun invoke() {
        activity.soundPoolManager.loadSound(effect)
    }
}
