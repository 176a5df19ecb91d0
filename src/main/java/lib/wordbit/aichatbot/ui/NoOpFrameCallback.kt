/*
 * A frame callback that ignores the frame time, so callers simply wait for the next frame.
 */
package lib.wordbit.aichatbot.ui

object NoOpFrameCallback: (Long) -> Unit {
    override fun invoke(p1: Long) {
        // 何もしない
    }
}
