package lib.page.core.util

import java.net.HttpURLConnection
import java.security.MessageDigest
import kotlin.text.Charsets
import org.json.JSONObject

/**
 * Helpers for the event mirror upload protocol: byte-bounded prefix selection,
 * stable upload ids, rollout bucketing and server acknowledgement checks.
 */
internal object EventMirrorProtocol {
    /**
     * Takes lines from the front until the next one would exceed maxBytes. An empty input gives an
     * empty list.
     */
    fun selectPrefix(lines: List<String>, maxBytes: Int): List<String> {
        if (lines.isEmpty()) return emptyList()
        val selected = mutableListOf<String>()
        var totalBytes = 0
        for (line in lines) {
            // Each line counts its UTF-8 size plus one byte for the newline separator.
            val bytes = line.toByteArray(Charsets.UTF_8).size + 1
            // The first line is always taken even if it alone exceeds maxBytes, so non-empty input
            // never yields an empty prefix. With maxBytes 10, "abc" (4) plus "defgh" (6) fits
            // exactly.
            if (selected.isNotEmpty() && totalBytes + bytes > maxBytes) break
            selected += line
            totalBytes += bytes
        }
        return selected
    }

    fun stableUploadId(
        packageName: String,
        lines: List<String>,
    ): String {
        val digest = MessageDigest.getInstance("SHA-256")
        digest.update(packageName.toByteArray(Charsets.UTF_8))
        // A zero byte keeps the package name apart from the first line's bytes.
        digest.update(0)
        for (line in lines) {
            digest.update(line.toByteArray(Charsets.UTF_8))
            digest.update('\n'.code.toByte())
        }
        // 32 hex characters are the first 16 digest bytes.
        return "v2_" + digest.digest().joinToString(separator = "") { byte -> "%02x".format(byte) }.take(32)
    }

    fun rolloutBucket(seed: String): Int {
        val digest = MessageDigest.getInstance("SHA-256").digest(seed.toByteArray(Charsets.UTF_8))
        // The first four digest bytes form an unsigned big-endian value in a Long, so it is never
        // negative and the bucket is 0..99.
        val value =
            digest
                .take(4)
                .fold(0L) { acc, byte ->
                    (acc shl 8) or (byte.toLong() and 0xff)
                }
        return (value % 100).toInt()
    }

    fun isInRollout(
        seed: String,
        percent: Int,
    ): Boolean {
        val clampedPercent = percent.coerceIn(0, 100)
        // 0 never matches and 100 always does, without hashing.
        return clampedPercent == 100 || (clampedPercent > 0 && rolloutBucket(seed) < clampedPercent)
    }

    fun isAcceptedAck(
        httpCode: Int,
        responseBody: String,
        expectedUploadId: String,
        expectedCount: Int,
    ): Boolean {
        if (httpCode != HttpURLConnection.HTTP_OK) return false
        // Malformed JSON or a missing or mistyped field counts as not accepted instead of
        // throwing.
        return runCatching {
            val json = JSONObject(responseBody)
            json.getString("upload_id") == expectedUploadId &&
                json.getInt("accepted_count") == expectedCount
        }.getOrDefault(false)
    }
}
