package lib.wordbit.tutorial

import android.app.Application
import android.widget.TextView
import androidx.fragment.app.testing.launchFragmentInContainer
import lib.wordbit.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** Each tutorial page shows its own text; pages past the list show the last one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class TutorialFragmentTest {

    private fun pageText(position: Int): String {
        var text = ""
        launchFragmentInContainer(themeResId = R.style.AppTheme) { TutorialFragment.newInstance(position) }
            .onFragment { text = it.requireView().findViewById<TextView>(R.id.text_tutorial_page).text.toString() }
        return text
    }

    @Test
    fun pagesFollowTheirPosition() {
        val app = androidx.test.core.app.ApplicationProvider.getApplicationContext<Application>()
        val texts = app.resources.getStringArray(R.array.tutorial_page_texts)
        assertEquals(texts[2], pageText(2))
        assertEquals(texts.last(), pageText(20))
    }
}
