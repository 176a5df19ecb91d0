// Stand-in for the app's remote search server (search/s4.php), which cannot be had: a small HTTP
// server on 127.0.0.1 that searches the content database the app ships and answers in the
// server's form, {count, data:[{item_id, data, category_id, position_abc_in_category,
// position_in_category, word, concise}]}. A run points the app at it through the
// key_search_server_url setting (PreferenceUtils.getSearchServerUrl).
package standin.search

import android.database.sqlite.SQLiteDatabase
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.net.URLDecoder
import kotlin.concurrent.thread

class SearchServer(private val contentDb: File) {
    private var socket: ServerSocket? = null

    /** The base URL the app's search setting takes, e.g. http://127.0.0.1:40123. */
    val url: String
        get() = "http://127.0.0.1:${socket!!.localPort}"

    fun start(): SearchServer {
        val server = ServerSocket(0, 16, InetAddress.getByName("127.0.0.1"))
        socket = server
        thread(isDaemon = true, name = "search-stand-in") {
            while (!server.isClosed) {
                val client = runCatching { server.accept() }.getOrNull() ?: break
                thread(isDaemon = true) { client.use { answer(it) } }
            }
        }
        return this
    }

    fun stop() {
        socket?.close()
    }

    private fun answer(client: Socket) {
        val request = client.getInputStream().bufferedReader().readLine() ?: return
        // "GET /search/s4.php?package=…&type=9&q=apple&p=1 HTTP/1.1"
        val target = request.split(" ").getOrNull(1).orEmpty()
        val query = target.substringAfter('?', "").split("&").filter { it.contains('=') }
            .associate { URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('='), "UTF-8") }
        val (status, body) = if (target.startsWith("/search/s4.php")) {
            "200 OK" to search(query["q"].orEmpty(), query["type"]?.toIntOrNull() ?: 0, query["p"]?.toIntOrNull() ?: 0).toString()
        } else {
            "404 Not Found" to "{}"
        }
        val bytes = body.toByteArray(Charsets.UTF_8)
        val out = client.getOutputStream()
        out.write(("HTTP/1.1 $status\r\nContent-Type: application/json; charset=utf-8\r\n" +
                "Content-Length: ${bytes.size}\r\nConnection: close\r\n\r\n").toByteArray(Charsets.UTF_8))
        out.write(bytes)
        out.flush()
    }

    /** Type 9 searches the meanings (the item data), any other type the words; 20 rows a page. */
    private fun search(keyword: String, type: Int, page: Int): JSONObject {
        val column = if (type == 9) "i.data" else "i.content"
        val where = "FROM item i WHERE $column LIKE ?"
        val like = "%$keyword%"
        val db = SQLiteDatabase.openDatabase(contentDb.path, null, SQLiteDatabase.OPEN_READONLY)
        try {
            val count = db.rawQuery("SELECT COUNT(*) $where", arrayOf(like)).use { if (it.moveToFirst()) it.getInt(0) else 0 }
            val data = JSONArray()
            db.rawQuery("SELECT i.item_id, i.data, i.category_id, i.abc_pos, i.pos, i.content, i.mimetype_id $where " +
                    "ORDER BY i.item_id LIMIT 20 OFFSET ?", arrayOf(like, (page * 20).toString())).use { c ->
                while (c.moveToNext()) {
                    val itemData = c.getString(1)
                    data.put(JSONObject()
                        .put("item_id", c.getInt(0))
                        .put("data", itemData)
                        .put("category_id", c.getInt(2))
                        .put("position_abc_in_category", c.getInt(3))
                        .put("position_in_category", c.getInt(4))
                        .put("word", c.getString(5))
                        .put("concise", concise(itemData, c.getInt(6))))
                }
            }
            return JSONObject().put("count", count).put("data", data)
        } finally {
            db.close()
        }
    }

    /** The first meaning in the item data, when it has one: "f" of a word item (mimetype 100-999), else "e". */
    private fun concise(data: String, mimetype: Int): String {
        val json = runCatching { JSONObject(data) }.getOrNull() ?: return ""
        val column = if (mimetype in 100 until 1000) "f" else "e"
        return json.optJSONArray(column)?.optString(0) ?: json.optString(column, "")
    }
}
