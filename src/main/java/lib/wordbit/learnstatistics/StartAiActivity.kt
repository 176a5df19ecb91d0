/*
 * Opens AiActivity from the statistics screen with a plain explicit intent and no extras.
 */
package lib.wordbit.learnstatistics

import android.content.Intent
import lib.wordbit.aichatbot.AiActivity

    private fun LearnStatisticsActivity.startAiActivity() {
        val intent = Intent(this, AiActivity::class.java)
        startActivity(intent)
    }
