/*
 * Checks how ApsExternalUserIdPayload builds its JSON from a list of external user IDs and a
 * block-list string. Blocked sources are dropped from user.ext.eids, and a block list that does
 * not parse as JSON blocks nothing. No IDs, or every ID blocked, gives an empty object.
 */
package com.amazon.device.ads

import android.app.Application
import com.amazon.aps.ads.common.ApsExternalUserId
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The APS user-ID payload forwards only the sources the block list lets through. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ApsExternalUserIdPayloadTest {

    /**
     * Both inputs are wrapped in lambdas, which is how the constructor takes them, and the payload
     * is built at once.
     */
    private fun payload(ids: List<ApsExternalUserId>?, blockList: String?) =
        ApsExternalUserIdPayload({ ids }, { blockList }).build()

    @Test
    fun blockedSourcesAreLeftOutAndAMalformedBlockListBlocksNothing() {
        val ids = listOf(ApsExternalUserId("a.com", "1"), ApsExternalUserId("b.com", "2"))

        val eids = (payload(ids, """["a.com"]""")["user"] as JSONObject).getJSONObject("ext").getJSONArray("eids")
        assertEquals(1, eids.length())
        assertEquals("b.com", eids.getJSONObject(0).getString("source"))

        val all = (payload(ids, "not json")["user"] as JSONObject).getJSONObject("ext").getJSONArray("eids")
        assertEquals(2, all.length())
    }

    @Test
    fun noIdsOrAllBlockedGivesAnEmptyPayload() {
        assertTrue(payload(null, null).isEmpty())
        assertTrue(payload(listOf(ApsExternalUserId("a.com", "1")), """["a.com"]""").isEmpty())
    }
}
