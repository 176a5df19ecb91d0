/*
 * Checks that RectAdIdHandler, given AdData parsed from CMS-shaped JSON, lists units in the order
 * of the comma-separated ad field. It keeps only names that have a keyset, and reports isEnabled
 * only for keysets whose use flag is true.
 */
package lib.page.core.ad.rectangle

import com.google.gson.Gson
import lib.page.core.EachTestsPreferences
import lib.page.core.connection.AdData
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The rectangle units come in the "ad" order of the CMS data, and only switched-on keysets serve. */
@RunWith(RobolectricTestRunner::class)
class RectAdIdHandlerTest {

    @Before
    fun prefs() {
        EachTestsPreferences.use()
    }

    @Test
    fun unitsFollowTheAdOrderAndNeedAKeyset() {
        // The ad field has a space after a comma and names rect_missing, which has no keyset.
        // units() drops rect_missing and gives [rect_b, rect_a], keeping rect_b even though it is
        // switched off.
        val json = """{"ad":"rect_b, rect_missing,rect_a","keyset":{
            "rect_a":{"use":true,"type":"admob","key":[{"admob_banner_key":"a"}]},
            "rect_b":{"use":false,"type":"aps","key":[{"aps_app_id":"b"}]}}}"""
        val handler = RectAdIdHandler.getInstance()
        handler.setAdData(Gson().fromJson(json, AdData::class.java))

        assertEquals(listOf("rect_b", "rect_a"), handler.units())
        assertTrue(handler.isEnabled("rect_a"))
        assertFalse(handler.isEnabled("rect_b"))
        // isEnabled is false both for a keyset with use false and for a name with no keyset at
        // all.
        assertFalse(handler.isEnabled("rect_missing"))
    }
}
