// Stand-in for the hosted language model the AI screens stream from (Chat Completions with
// Server-Sent Events), which can't be had here. It listens on 127.0.0.1, reads the request's
// messages and streams back a reply built from them, in the format the system prompt asks for:
// tagged explanation (<b>, <fg:#hex>, <bg:#hex>), a ★-separated situation (◈ between several),
// or a chat reply in "■ Part N ■" sections. The "gpt_base_url" setting points the app at it.
package standin.llm

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.OutputStream
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import kotlin.concurrent.thread

object LlmStandIn {
    private var server: ServerSocket? = null

    /** API keys answered with 401, as a revoked key would be. */
    val refusedKeys = mutableSetOf<String>()

    /** Starts listening (port 0 picks a free one) and returns the base URL to set. */
    @Synchronized
    fun start(port: Int = 0): String {
        val socket = server ?: ServerSocket(port, 50, InetAddress.getByName("127.0.0.1")).also { server = it }
        thread(isDaemon = true, name = "llm-stand-in") {
            while (!socket.isClosed) {
                val client = runCatching { socket.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { client.use { serve(it) } }
            }
        }
        return "http://127.0.0.1:${socket.localPort}/"
    }

    @Synchronized
    fun stop() {
        server?.close()
        server = null
    }

    private fun serve(client: Socket) {
        val input = client.getInputStream()
        fun line() = generateSequence { input.read().takeIf { it >= 0 } }
            .takeWhile { it != '\n'.code }.map { it.toByte() }.toList().toByteArray().toString(Charsets.UTF_8).trimEnd('\r')
        val requestLine = line()
        val headers = generateSequence { line().takeIf { it.isNotEmpty() } }
            .associate { it.substringBefore(':').trim().lowercase() to it.substringAfter(':').trim() }
        val body = input.readNBytes(headers["content-length"]?.toIntOrNull() ?: 0).toString(Charsets.UTF_8)
        val out = client.getOutputStream()
        val key = headers["authorization"].orEmpty().removePrefix("Bearer").trim()
        when {
            !requestLine.startsWith("POST") || !requestLine.contains("chat/completions") ->
                status(out, "404 Not Found")
            key in refusedKeys -> status(out, "401 Unauthorized")
            else -> stream(out, reply(Gson().fromJson(body, JsonObject::class.java)))
        }
    }

    private fun status(out: OutputStream, status: String) {
        out.write("HTTP/1.1 $status\r\nContent-Length: 0\r\nConnection: close\r\n\r\n".toByteArray())
        out.flush()
    }

    private fun stream(out: OutputStream, text: String) {
        out.write("HTTP/1.1 200 OK\r\nContent-Type: text/event-stream\r\nConnection: close\r\n\r\n".toByteArray())
        val gson = Gson()
        text.chunked(8).forEach { piece ->
            val chunk = mapOf("choices" to listOf(mapOf("index" to 0, "delta" to mapOf("content" to piece))))
            out.write("data: ${gson.toJson(chunk)}\n\n".toByteArray(Charsets.UTF_8))
            out.flush()
        }
        out.write("data: [DONE]\n\n".toByteArray())
        out.flush()
    }

    /** The reply for one request: its format follows the system prompt, its words the user messages. */
    fun reply(request: JsonObject): String {
        val messages = request.getAsJsonArray("messages")?.map { it.asJsonObject } ?: emptyList()
        fun of(role: String) = messages.filter { it.get("role")?.asString == role }.map { it.get("content")?.asString.orEmpty() }
        val system = of("system").joinToString("\n")
        val user = of("user").lastOrNull().orEmpty()
        val context = (of("system") + of("user")).joinToString("\n")
        return when {
            system.contains("■ Part") -> chatReply(field(user, "Message") ?: user)
            system.contains("◈") -> (1..(field(context, "Number")?.toIntOrNull() ?: 1))
                .joinToString("◈") { situation(context, it) }
            system.contains("★") -> situation(context, 1)
            else -> explanation(user)
        }
    }

    private fun field(text: String, name: String): String? =
        text.lines().map { it.trim() }.firstOrNull { it.startsWith("$name:") }?.substringAfter(':')?.trim()?.ifEmpty { null }

    private fun explanation(question: String): String {
        val subject = field(question.replace(", ", "\n"), "sentence") ?: question.trim()
        val meaning = field(question.replace(", ", "\n"), "meaning")
        return buildString {
            append("<b>").append(subject).append("</b>\n")
            if (meaning != null) append("<fg:#1565C0>Meaning</fg>: ").append(meaning).append('\n')
            append("<bg:#FFF59D>Words</bg>: ")
            append(subject.split(Regex("\\W+")).filter { it.isNotEmpty() }.joinToString(" · "))
            append("\n<fg:#2E7D32>Try it</fg>: use \"").append(subject).append("\" in a sentence of your own.")
        }
    }

    private fun situation(context: String, number: Int): String {
        val topic = field(context, "Custom") ?: field(context, "Topic") ?: "daily life"
        val opening = "Hi! Let's talk about $topic. What comes to mind first?"
        return "■situation $number■★$topic ($number)★Partner★$opening★$opening★$opening" +
            "★Tell me about $topic.★I like $topic.★What is new in $topic?"
    }

    private fun chatReply(said: String): String {
        val text = said.trim().replaceFirstChar { it.uppercase() }
        val corrected = if (text.endsWith(".") || text.endsWith("?") || text.endsWith("!")) text else "$text."
        val last = text.split(Regex("\\W+")).lastOrNull { it.isNotEmpty() } ?: "that"
        return "■ Part 1 ■\n$corrected★$corrected★$corrected★Tip: $corrected\n" +
            "■ Part 2 ■\nYou said \"$text\". Tell me more about $last.★★\n" +
            "■ Part 3 ■\n★More about $last.★Why $last?★Let's change topic."
    }
}
