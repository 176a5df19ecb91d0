// Stand-in for the event-mirror ingest server, which can't be had here. It serves on 127.0.0.1:
// POST /ingest takes an upload ({"upload_id", "package", "tag", "events": [...]}), keeps its events
// and acknowledges it as the upload worker checks: {"upload_id": the upload's id, "accepted_count":
// the number of events taken}. start() also sets the "event.ingest.url" property that the config
// stand-in serves as the "event_mirror_ingest_url" remote key.
package standin.events

import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress

object EventIngestStandIn {
    private var server: HttpServer? = null

    /** The events taken so far, each as its JSON text. */
    val events: MutableList<String> = java.util.Collections.synchronizedList(mutableListOf())

    /** Starts the server once per process and answers its ingest URL. */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val s = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
            it.createContext("/ingest") { exchange -> handle(exchange) }
            it.start()
            server = it
        }
        val url = "http://127.0.0.1:${s.address.port}/ingest"
        System.setProperty("event.ingest.url", url)
        return url
    }

    private fun handle(exchange: HttpExchange) {
        val upload = runCatching {
            JsonParser.parseString(exchange.requestBody.readBytes().toString(Charsets.UTF_8)).asJsonObject
        }.getOrNull()
        val taken = upload?.getAsJsonArray("events")
        if (exchange.requestMethod != "POST" || upload == null || taken == null || !upload.has("upload_id")) {
            exchange.sendResponseHeaders(400, -1)
            exchange.close()
            return
        }
        taken.forEach { events += it.toString() }
        val ack = JsonObject().apply {
            add("upload_id", upload.get("upload_id"))
            addProperty("accepted_count", taken.size())
        }
        val bytes = ack.toString().toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }
}
