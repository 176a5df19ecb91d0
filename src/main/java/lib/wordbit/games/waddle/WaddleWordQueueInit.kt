/*
 * Initializes the activity's word queue by calling initWordQueue with false.
 */
package lib.wordbit.games.waddle

class WaddleWordQueueInit(private val activity: WaddleActivity) {
    suspend operator fun invoke() {
        activity.initWordQueue(false)
    }
}
