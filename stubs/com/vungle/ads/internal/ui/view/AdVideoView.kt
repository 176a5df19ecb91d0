// Stands in for the Vungle video view, written from ProgressPoller: it holds the media player and
// its playing state, and reports the playback position when polled.
package com.vungle.ads.internal.ui.view

import android.content.Context
import android.media.MediaPlayer
import android.widget.FrameLayout
import java.util.concurrent.atomic.AtomicBoolean

class AdVideoView(context: Context) : FrameLayout(context) {
    var mediaPlayer: MediaPlayer? = null
    val isStarted = AtomicBoolean(false)
    var isPaused = false
    var onProgress: ((positionMs: Int, durationMs: Int) -> Unit)? = null

    fun updateProgress() {
        val player = mediaPlayer ?: return
        onProgress?.invoke(player.currentPosition, player.duration)
    }
}
