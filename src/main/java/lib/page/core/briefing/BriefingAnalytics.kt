/*
 * Sends briefing analytics through EventLogger; article events carry the article id and position.
 * Events whose name starts with newsbriefing_show_ are sent only once per event, article and
 * position for the life of this instance.
 */
package lib.page.core.briefing

import android.os.Bundle

import lib.page.core.util.CLog
import lib.page.core.util.EventLogger

class BriefingAnalytics {
    private val seenExposures = mutableSetOf<Triple<String, String, Int>>()

    internal fun logArticleEvent(event: String, article: BriefingArticle, position: Int) {
        if (event.startsWith("newsbriefing_show_")) {
            // add returns false for a repeat, so a second show of article a1 at position 3 is
            // dropped, while position 4 still logs.
            if (!seenExposures.add(Triple(event, article.id, position))) {
                return
            }
        }

        val bundle = Bundle().apply {
            putString("article_id", article.id)
            putInt("position", position)
        }

        CLog.d("NEWSBRIEFING_EVENT", "$event article_id=${article.id} position=$position")
        EventLogger.sendEventLog(event, bundle)
    }

    internal fun logEvent(name: String) {
        CLog.d("NEWSBRIEFING_EVENT", name)
        EventLogger.sendEventLog(name)
    }
}
