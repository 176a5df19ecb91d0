/*
 * Asks the activity's sound pool manager to load one named effect.
 */
package lib.wordbit.games.commonmistakes

class EffectSoundLoader(
    private val activity: CommonMistakesActivity,
    private val effectName: String
) {
    operator fun invoke() {
        activity.soundPoolManager.loadSound(effectName)
    }
}
