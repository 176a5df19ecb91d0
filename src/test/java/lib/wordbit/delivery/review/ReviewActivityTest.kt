package lib.wordbit.delivery.review

import android.content.Intent
import android.view.View
import androidx.test.core.app.ApplicationProvider
import lib.wordbit.data.user.DateReview
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** J13: a review of a day with no study shows the empty panel instead of the list. */
@RunWith(RobolectricTestRunner::class)
class ReviewActivityTest {
    @Test
    fun reviewWithoutStudyShowsTheEmptyPanel() {
        val intent = Intent(ApplicationProvider.getApplicationContext(), ReviewActivity::class.java)
            .putExtra("type", DateReview.typeOne)
        val activity = Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
        ShadowLooper.idleMainLooper()
        repeat(20) { Thread.sleep(50); ShadowLooper.idleMainLooper() }
        assertEquals(View.VISIBLE, activity.binding.containerEmpty.visibility)
        assertEquals(View.GONE, activity.binding.recyclerView.visibility)
        assertEquals(DateReview.typeOne, activity.viewModel.currentType)
    }
}
