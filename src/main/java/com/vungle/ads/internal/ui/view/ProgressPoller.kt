/*
 * Polls an AdVideoView's playback progress on the view's handler, holding the view only weakly so
 * a queued callback does not keep it from being collected.
 */
package com.vungle.ads.internal.ui.view

import java.lang.ref.WeakReference

class ProgressPoller(adVideoView: AdVideoView) : Runnable {

    @JvmField
    val adVideoViewRef: WeakReference<AdVideoView> = WeakReference(adVideoView)

    // Reports progress, then reschedules itself every second while playback is running.
    override fun run() {
        // Once the view has been collected, the loop stops without reposting.
        adVideoViewRef.get()?.apply {
            updateProgress()
            if (isStarted.get()) {
                val player = mediaPlayer
                // If any of these checks fails, nothing is posted and the loop ends.
                if (player != null && player.isPlaying && !isPaused) {
                    handler.postDelayed(this@ProgressPoller, 1000)
                }
            }
        }
    }
}
