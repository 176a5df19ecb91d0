/*
 * Decides whether the AI chat feature is available. It first checks on the IO dispatcher that the
 * given asset file exists. It then tries a remote config fetch and decodes the ai_config string
 * into AiConfig. The result is true only when the file exists and the decoded chatEnable is true.
 */
package lib.wordbit.aichatbot.util

import android.content.Context
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.Json

suspend fun Context.isAiChatbotImplemented(path : String = "databases/readonly_aichat.db"): Boolean
{
    val isDatabaseExists = withContext(Dispatchers.IO){ isDatabaseExists(this@isAiChatbotImplemented, path)}
    val remoteConfig = Firebase.remoteConfig
    // A failed fetch is swallowed, so the read below still uses whatever config values are already
    // active.
    runCatching { remoteConfig.fetchAndActivate().await() }
    val json = Json{
        ignoreUnknownKeys = true
    }
    // Missing or malformed JSON gives null, which the return treats as disabled.
    var aiConfig = withContext(Dispatchers.IO){
        runCatching {
            val data = remoteConfig.getString("ai_config")
            json.decodeFromString(AiConfig.serializer(), data)
        }.getOrNull()
    }

    return isDatabaseExists && (aiConfig?.chatEnable ?: false)
}

internal fun isDatabaseExists(
    context: Context,
    path: String
): Boolean {
    return assetFileExists(context, path)
}

internal fun assetFileExists(context: Context, path: String): Boolean {
    try {
        val assetManager = context.assets
        // "databases/readonly_aichat.db" splits into "databases" and "readonly_aichat.db". A path
        // with no slash lists the assets root.
        val dirPath = path.substringBeforeLast('/', "")
        val fileName = path.substringAfterLast('/')
        val files = assetManager.list(dirPath)
        if(files?.contains(fileName) == true){
            return true
        }
    } catch (e: Exception) {}
    return false
}
