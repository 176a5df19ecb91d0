package lib.page.core

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Values written through the callers' call forms are the ones the typed getters read back. */
@RunWith(RobolectricTestRunner::class)
class SharedPreferenceManagerTest {
    @Before
    fun setUp() {
        EachTestsPreferences.use()
    }

    @Test
    fun callFormsPersistAndConvertLikeTheTypedGetters() {
        SharedPreferenceManager.putInt2("count", 7)
        SharedPreferenceManager.putString2("name", "memo")
        SharedPreferenceManager.setBoolean("flag", true)

        assertEquals(7, SharedPreferenceManager.get("count", 0))
        assertEquals("memo", SharedPreferenceManager.getString("name", ""))
        assertTrue(SharedPreferenceManager.getPreferences().getBoolean("flag", false))

        // An int read as long is widened and stored back as long.
        assertEquals(7L, SharedPreferenceManager.getLong("count", 0L))
        assertEquals(7L, SharedPreferenceManager.get().getLong("count", 0L))

        // A missing key is stored with the default the first read passes.
        assertEquals(3, SharedPreferenceManager.get("missing", 3))
        assertTrue(SharedPreferenceManager.contains2("missing"))
        SharedPreferenceManager.remove2("missing")
        assertFalse(SharedPreferenceManager.contains2("missing"))
    }
}
