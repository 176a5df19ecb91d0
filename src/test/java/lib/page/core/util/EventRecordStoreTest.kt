/*
 * Runs a local HTTP server that stores each ingest request body and answers with an
 * acknowledgement, and supplies its URL as a Remote Config default. Events are written with
 * EventRecordStore.record and sent with uploadBlocking, and pendingCount shows how many records
 * remain. With no URL an upload is SKIPPED and keeps the records. A full acknowledgement gives
 * SUCCESS and clears them, and a later unforced upload on the same day is SKIPPED again. A partial
 * acknowledgement or an unreachable server gives RETRY and keeps every record.
 */
package lib.page.core.util

import android.os.Bundle
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import lib.page.core.EachTestsPreferences
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The event journal keeps records until the ingest server acknowledges them, once a day. */
@RunWith(RobolectricTestRunner::class)
class EventRecordStoreTest {
    private lateinit var server: HttpServer
    private val received = mutableListOf<JSONObject>()

    /** Accepted count the server reports; -1 acknowledges what it received. */
    private var ackCount = -1

    @Before
    fun setUp() {
        EachTestsPreferences.use()
        // Port 0 lets the system pick a free port, which is read back later from
        // server.address.port.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/ingest") { exchange ->
            val body = JSONObject(exchange.requestBody.readBytes().toString(Charsets.UTF_8))
            received += body
            // With the default ackCount of -1 the server accepts every event in the body; with 0
            // it accepts none.
            val count = if (ackCount >= 0) ackCount else body.getJSONArray("events").length()
            // The acknowledgement repeats the request's upload_id along with accepted_count.
            val ack = JSONObject().put("upload_id", body.getString("upload_id")).put("accepted_count", count)
            val bytes = ack.toString().toByteArray()
            exchange.sendResponseHeaders(200, bytes.size.toLong())
            exchange.responseBody.use { it.write(bytes) }
        }
        server.start()
        // Starts each test with an empty ingest URL, so records have to wait until one is set.
        setIngestUrl("")
    }

    @After
    fun tearDown() {
        server.stop(0)
    }

    private fun setIngestUrl(url: String) {
        FirebaseRemoteConfig.getInstance().setDefaultsAsync(mapOf(EventRecordStore.RC_INGEST_URL to url))
    }

    private fun record(value: String) {
        // The same 4 is passed for every record; the first test expects "first question" to arrive
        // as "firs", its first four characters.
        EventRecordStore.record("ai_chat", Bundle().apply { putString("q", value) }, 4)
    }

    @Test
    fun recordsWaitUntilAnIngestUrlIsSetThenUploadOncePerDay() {
        record("first question")
        record("second")

        // With no ingest URL the upload is skipped and both records stay pending.
        assertEquals(EventRecordStore.UploadResult.SKIPPED, EventRecordStore.uploadBlocking("test", false))
        assertEquals(2, EventRecordStore.pendingCount())

        setIngestUrl("http://127.0.0.1:${server.address.port}/ingest")
        // Both records go out in one body and the acknowledgement clears them.
        assertEquals(EventRecordStore.UploadResult.SUCCESS, EventRecordStore.uploadBlocking("test", false))
        assertEquals(0, EventRecordStore.pendingCount())
        val events = received.single().getJSONArray("events")
        assertEquals("firs", events.getJSONObject(0).getJSONObject("params").getString("q"))

        // Sent today already: only a forced (retry) upload goes out again.
        record("third")
        // A record made after today's upload is held by an unforced upload, while a forced one
        // sends it and clears it.
        assertEquals(EventRecordStore.UploadResult.SKIPPED, EventRecordStore.uploadBlocking("test", false))
        assertEquals(EventRecordStore.UploadResult.SUCCESS, EventRecordStore.uploadBlocking("test", true))
        assertEquals(0, EventRecordStore.pendingCount())
    }

    @Test
    fun anUnacknowledgedUploadIsRetriedAndKeepsTheRecords() {
        setIngestUrl("http://127.0.0.1:${server.address.port}/ingest")
        // The server still answers, but it acknowledges none of the events.
        ackCount = 0
        record("a")
        record("b")

        assertEquals(EventRecordStore.UploadResult.RETRY, EventRecordStore.uploadBlocking("test", true))
        assertEquals(2, EventRecordStore.pendingCount())

        // With the server stopped the connection fails, yet the result is still RETRY and both
        // records stay.
        server.stop(0)
        assertEquals(EventRecordStore.UploadResult.RETRY, EventRecordStore.uploadBlocking("test", true))
        assertEquals(2, EventRecordStore.pendingCount())
    }
}
