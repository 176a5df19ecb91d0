/*
 * Inflates the learn-level header through DataBindingUtil and checks that it returns the generated
 * implementation class, that the header and click variables fill the title and count views, and
 * that a click on the root view passes the same header object to the lambda.
 */
package lib.wordbit.databinding

import android.app.Application
import android.view.LayoutInflater
import androidx.databinding.DataBindingUtil
import androidx.test.core.app.ApplicationProvider
import lib.wordbit.BR
import lib.wordbit.R
import lib.wordbit.category.LearnLevel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** DataBindingUtil reaches a given binding class through the mappers and the layout's processed tags. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DataBindingInflateTest {

    @Test
    fun learnLevelHeaderBindsItsVariablesAndForwardsTheClick() {
        val context = ApplicationProvider.getApplicationContext<Application>()
        // The app theme is applied by hand because the test runs under the plain Application class
        // instead of the app's own.
        context.setTheme(R.style.AppTheme)
        val binding = DataBindingUtil.inflate<ItemLearnlevelHeaderBinding>(
            LayoutInflater.from(context), R.layout.item_learnlevel_header, null, false)
        assertTrue(binding is ItemLearnlevelHeaderBindingImpl)

        val header = LearnLevel.Header(R.string.statistic_learned, 12)
        var clicked: LearnLevel.Header? = null
        // setVariable returns true only when the binding declares that variable.
        assertTrue(binding.setVariable(BR.header, header))
        assertTrue(binding.setVariable(BR.onClickHeader, { h: LearnLevel.Header -> clicked = h }))
        // This applies the pending values at once rather than on the next frame, so the text
        // checks below can see them.
        binding.executePendingBindings()

        assertEquals(context.getString(R.string.statistic_learned), binding.title.text.toString())
        // The count 12 is shown in brackets, as "(12)".
        assertEquals("(12)", binding.count.text.toString())
        binding.root.performClick()
        assertSame(header, clicked)
    }
}
