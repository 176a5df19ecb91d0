package lib.page.core.briefing

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/** One news article of the briefing, as stored in a date/slot collection of the news Firestore. */
@Parcelize
data class BriefingArticle(
    val id: String,
    val title: String = "",
    val publisher: String = "",
    val url: String = "",
    val source: String = "",
    val category: String = "",
) : Parcelable
