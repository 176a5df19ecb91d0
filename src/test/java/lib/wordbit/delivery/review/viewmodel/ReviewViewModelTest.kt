/*
 * Unit tests of ReviewViewModel's pure helpers. windows gives each review type's time ranges as
 * start and end pairs, dayStart gives the start of a day counted back from now, and pageCount
 * gives the number of pages for an item count. A fixed now keeps the day boundaries the same on
 * every run.
 */
package lib.wordbit.delivery.review.viewmodel

import java.util.Calendar
import lib.wordbit.data.user.DateReview
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

/** Review scheduling: which study days each review type brings back, and its pages. */
class ReviewViewModelTest {
    /**
     * A fixed local instant well inside its day, so now lies strictly between that day's start and
     * midnight.
     */
    private val now = Calendar.getInstance().apply { set(2026, Calendar.MARCH, 10, 15, 30, 0) }.timeInMillis
    /**
     * One day in milliseconds: 86,400,000.
     */
    private val day = 24 * 60 * 60 * 1000L

    @Test
    fun yesterdayIsTheWholePreviousDayAndTodayEndsAtMidnight() {
        val (from, until) = ReviewViewModel.windows(DateReview.typeOne, now).single()
        // Yesterday runs from one day before today's start up to today's start, so now itself is
        // excluded.
        assertEquals(ReviewViewModel.dayStart(now, 0) - day, from)
        assertEquals(ReviewViewModel.dayStart(now, 0), until)
        val today = ReviewViewModel.windows(DateReview.typeNone, now).single()
        assertTrue(now in today.first until today.second)
    }

    @Test
    fun intervalIsOneWindowPerStep() {
        val interval = ReviewViewModel.windows(DateReview.typeFive, now)
        assertEquals(ReviewViewModel.INTERVAL_DAYS.size, interval.size)
        // The fourth interval window starts at dayStart(now, 14); INTERVAL_DAYS sets how many
        // windows there are.
        assertEquals(ReviewViewModel.dayStart(now, 14), interval[3].first)
        // the study list is not a window of days
        assertTrue(ReviewViewModel.windows(DateReview.typeFour, now).isEmpty())
    }

    @Test
    fun itemsArePagedByTen() {
        assertEquals(0, ReviewViewModel.pageCount(0))
        assertEquals(1, ReviewViewModel.pageCount(10))
        // Pages of ten, rounded up: 0 gives 0, 10 gives 1, 11 gives 2.
        assertEquals(2, ReviewViewModel.pageCount(11))
    }
}
