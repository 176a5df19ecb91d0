// Stand-in for the Remote Config service and the ad CMS, which can't be had here. It serves on
// 127.0.0.1 the plain config file beside it (config.json, read again on every request):
// GET /remote-config answers its "remote_config" keys as Remote Config's fetch does,
// {"entries": {key: value}}, every value a string (an object or a list as its JSON text; a
// "${name}" value is filled from the system property of that name, and left out while that is
// unset); GET /adcms/<key>.json answers the "ad_cms" data of that key. start() also sets the
// "remote.config.url" property the Remote Config stand-in fetches from and the "adcms.url"
// property BannerIdHandler.dataUrl reads.
package standin.config

import com.google.gson.JsonElement
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress

object ConfigStandIn {
    private var server: HttpServer? = null

    /** The file beside this one, from the app module where tests and the start command run. */
    private val file = File("../stubs/standin/config/config.json")

    /** Starts the server once per process and answers its base URL, e.g. "http://127.0.0.1:4711/". */
    @JvmStatic
    @Synchronized
    fun start(): String {
        val s = server ?: HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).also {
            it.createContext("/") { exchange -> handle(exchange) }
            it.start()
            server = it
        }
        val url = "http://127.0.0.1:${s.address.port}/"
        System.setProperty("remote.config.url", url + "remote-config")
        System.setProperty("adcms.url", url + "adcms")
        return url
    }

    private fun handle(exchange: HttpExchange) {
        val config = JsonParser.parseString(file.readText()).asJsonObject
        val path = exchange.requestURI.path
        val body: JsonElement? = when {
            path == "/remote-config" -> JsonObject().apply { add("entries", entries(config.getAsJsonObject("remote_config"))) }
            path.startsWith("/adcms/") && path.endsWith(".json") ->
                config.getAsJsonObject("ad_cms").get(path.removePrefix("/adcms/").removeSuffix(".json"))
            else -> null
        }
        val bytes = (body?.toString() ?: """{"error":"not found"}""").toByteArray()
        exchange.responseHeaders.add("Content-Type", "application/json; charset=utf-8")
        exchange.sendResponseHeaders(if (body == null) 404 else 200, bytes.size.toLong())
        exchange.responseBody.use { it.write(bytes) }
    }

    private fun entries(keys: JsonObject): JsonObject = JsonObject().apply {
        for ((key, value) in keys.entrySet()) {
            val text = if (value.isJsonPrimitive) value.asString else value.toString()
            val filled = if (text.startsWith("\${") && text.endsWith("}")) System.getProperty(text.substring(2, text.length - 1)) else text
            if (filled != null) addProperty(key, filled)
        }
    }
}
