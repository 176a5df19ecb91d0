/*
 * pageText hosts a new TutorialFragment for one position in a fresh Robolectric activity and reads
 * its page TextView. The test compares that string with the app's tutorial_page_texts array.
 */
package lib.wordbit.tutorial

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.test.core.app.ApplicationProvider
import lib.wordbit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** Each tutorial page shows its own text; pages past the list show the last one. */
@RunWith(RobolectricTestRunner::class)
class TutorialFragmentTest {

    private fun pageText(position: Int): String {
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val fragment = TutorialFragment.newInstance(position)
        // commitNow adds the fragment synchronously, so the view exists on the next line; with a
        // plain commit it would not exist yet and requireView would throw.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        return fragment.requireView().findViewById<TextView>(R.id.text_tutorial_page).text.toString()
    }

    @Test
    fun pagesFollowTheirPosition() {
        // The expected strings come from the same resources the app reads, so rewording the array
        // does not break the test.
        val texts = ApplicationProvider.getApplicationContext<Application>().resources.getStringArray(R.array.tutorial_page_texts)
        assertEquals(texts[2], pageText(2))
        assertEquals(texts.last(), pageText(20))
    }
}
