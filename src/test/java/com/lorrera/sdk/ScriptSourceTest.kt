/*
 * Checks that the Coupang script ScriptSource builds for a context carries the given key, not a
 * fixed one, as its id.
 */
package com.lorrera.sdk

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The script builders put the caller's unit key into the ad script. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScriptSourceTest {
    @Test
    fun coupangScriptCarriesTheGivenKeyAsItsId() {
        val script = ScriptSource.getCoupangScript(ApplicationProvider.getApplicationContext(), "654321", "250")

        assertTrue(script.contains("id: 654321,"))
        // The trailing comma makes each match exact, so an id such as 10 or 6543210 would not
        // pass.
        assertFalse(script.contains("id: 1,"))
    }
}
