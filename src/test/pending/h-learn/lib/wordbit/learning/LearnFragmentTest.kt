package lib.wordbit.learning

import androidx.test.core.app.ApplicationProvider
import android.app.Application
import lib.page.core.SharedPreferenceManager
import lib.wordbit.MainActivity
import lib.wordbit.R
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** The study tab: MainActivity puts LearnFragment in its container, and it holds an item of content.db. */
@RunWith(RobolectricTestRunner::class)
class LearnFragmentTest {

    @Test
    fun studyTabShowsTheCurrentItem() {
        SharedPreferenceManager.appContext = ApplicationProvider.getApplicationContext<Application>()
        SharedPreferenceManager.putBoolean("tutorial_complete", true)
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        ShadowLooper.idleMainLooper()

        val fragment = activity.supportFragmentManager.findFragmentById(R.id.fragment_container) as LearnFragment
        assertTrue(fragment.isAdded)
        val item = fragment.mItem
        assertNotNull(item)
        assertTrue(item!!.word.isNotEmpty())
    }
}
