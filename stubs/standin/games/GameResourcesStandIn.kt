// Stand-in for the games' resource server (the resources_info_v2.json list of each game and the
// files it names), which can't be had here. It serves on 127.0.0.1: each game's list names a
// background music and a fever music (bgm, bgm_f: kept as <game>_bgm and <game>_bgm_f, the names
// the games read) and the effect sounds the games load (correct, wrong, click, …), and each of
// those files is a short tone worked out from its name, with the SHA-256 the list gives for it.
// start() also sets the "games.resources.url" property that GameResourceDownloader reads.
package standin.games

import com.google.gson.Gson
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import java.security.MessageDigest
import kotlin.math.PI
import kotlin.math.sin

object GameResourcesStandIn {
    private var server: HttpServer? = null
    private val gson = Gson()

    private val effects = listOf(
        "correct", "wrong", "start", "next", "emergency", "correct_f", "complete", "increase",
        "best", "congrats", "point_hint", "line_hint", "click"
    )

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
        System.setProperty("games.resources.url", url)
        return url
    }

    @JvmStatic
    @Synchronized
    fun stop() {
        server?.stop(0)
        server = null
    }

    private fun handle(exchange: HttpExchange) {
        val path = exchange.requestURI.path.trim('/').split('/')
        val base = "http://127.0.0.1:${exchange.localAddress.port}/"
        val (type, body) = when {
            path.size == 2 && path[1] == "resources_info_v2.json" -> "application/json" to list(base, path[0]).toByteArray()
            path.size == 3 && path[2].endsWith(".wav") -> "audio/wav" to tone(path[2].removeSuffix(".wav"))
            else -> {
                exchange.sendResponseHeaders(404, -1)
                exchange.close()
                return
            }
        }
        exchange.responseHeaders.add("Content-Type", type)
        exchange.sendResponseHeaders(200, body.size.toLong())
        exchange.responseBody.use { it.write(body) }
    }

    private fun item(base: String, game: String, folder: String, name: String): Map<String, Any> {
        val data = tone(name)
        return mapOf(
            "title" to name,
            "path" to "$base$game/$folder/$name.wav",
            "crc" to MessageDigest.getInstance("SHA-256").digest(data).joinToString("") { "%02x".format(it) },
            "size" to data.size
        )
    }

    private fun list(base: String, game: String): String = gson.toJson(
        mapOf(
            "loading_img" to "",
            "fonts" to listOf<Any>(),
            "imgs" to listOf<Any>(),
            "lotties" to listOf<Any>(),
            "bgm" to listOf(item(base, game, "bgm", "bgm"), item(base, game, "bgm", "bgm_f")),
            "effects" to effects.map { item(base, game, "effects", it) }
        )
    )

    /** A 0.2 s mono 16-bit WAV tone whose pitch comes from [name]. */
    private fun tone(name: String): ByteArray {
        val rate = 8000
        val samples = rate / 5
        val freq = 300.0 + (name.hashCode().toLong() and 0x3ff)
        val pcm = ByteArrayOutputStream()
        for (i in 0 until samples) {
            val v = (sin(2 * PI * freq * i / rate) * 8000).toInt()
            pcm.write(v and 0xff)
            pcm.write((v shr 8) and 0xff)
        }
        val data = pcm.toByteArray()
        val out = ByteArrayOutputStream()
        fun int(v: Int) = repeat(4) { out.write((v shr (8 * it)) and 0xff) }
        fun short(v: Int) = repeat(2) { out.write((v shr (8 * it)) and 0xff) }
        out.write("RIFF".toByteArray()); int(36 + data.size); out.write("WAVE".toByteArray())
        out.write("fmt ".toByteArray()); int(16); short(1); short(1); int(rate); int(rate * 2); short(2); short(16)
        out.write("data".toByteArray()); int(data.size); out.write(data)
        return out.toByteArray()
    }
}
