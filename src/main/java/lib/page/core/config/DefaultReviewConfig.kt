/*
 * Gson-mapped review settings: on/off flags for today, yesterday, week, month, my-list and
 * interval reviews, plus a time string for each of these except interval; the is/get methods just
 * return the matching properties.
 */
package lib.page.core.config

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also generates a no-arg constructor, and Gson then
 * keeps false and "10:00" for any key the JSON leaves out.
 */
data class DefaultReviewConfig(
    @SerializedName("today_review")
    val today_review: Boolean = false,
    @SerializedName("yesterday_review")
    val yesterday_review: Boolean = false,
    @SerializedName("week_review")
    val week_review: Boolean = false,
    @SerializedName("month_review")
    val month_review: Boolean = false,
    @SerializedName("mylist_review")
    val mylist_review: Boolean = false,

    @SerializedName("interval_review")
    val interval_review: Boolean = false,

    @SerializedName("today_review_time")
    val today_review_time: String = "10:00",
    @SerializedName("yesterday_review_time")
    val yesterday_review_time: String = "10:00",
    @SerializedName("week_review_time")
    val week_review_time: String = "10:00",
    @SerializedName("month_review_time")
    val month_review_time: String = "10:00",
    @SerializedName("mylist_review_time")
    val mylist_review_time: String = "10:00",
) {
    fun isTodayReview(): Boolean = today_review
    fun isYesterdayReview(): Boolean = yesterday_review
    fun isWeekReview(): Boolean = week_review
    fun isMonthReview(): Boolean = month_review
    fun isMylistReview(): Boolean = mylist_review
    /**
     * Interval review has a flag but no matching time value.
     */
    fun isIntervalReview(): Boolean = interval_review
    fun getTodayReviewTime(): String = today_review_time
    fun getYesterdayReviewTime(): String = yesterday_review_time
    fun getWeekReviewTime(): String = week_review_time
    fun getMonthReviewTime(): String = month_review_time
    fun getMylistReviewTime(): String = mylist_review_time
}
