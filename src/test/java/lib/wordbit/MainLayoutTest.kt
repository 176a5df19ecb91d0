package lib.wordbit

import android.app.Application
import android.view.ContextThemeWrapper
import android.view.LayoutInflater
import android.view.View
import androidx.test.core.app.ApplicationProvider
import lib.wordbit.databinding.ActivityMainBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/**
 * The main screen's layout against its binding: every view and include ActivityMainBinding looks
 * up is there, and the floating parts start hidden until MainActivity shows them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MainLayoutTest {

    @Test
    fun mainLayoutBindsWithTheFloatingPartsHidden() {
        val context = ContextThemeWrapper(ApplicationProvider.getApplicationContext<Application>(), R.style.AppTheme)
        val binding = ActivityMainBinding.inflate(LayoutInflater.from(context))

        assertSame(binding.root, binding.layoutDrawerLayout)
        listOf(binding.intervalField, binding.matchField, binding.prevMatchField, binding.fieldRestrictMode.root)
            .forEach { assertEquals(View.GONE, it.visibility) }
        assertEquals(View.VISIBLE, binding.fragmentContainer.visibility)
    }
}
