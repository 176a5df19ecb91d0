package lib.wordbit.aichat.data.network

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson
import java.util.concurrent.TimeUnit
import lib.page.core.SharedPreferenceManager
import lib.wordbit.aichat.data.model.GptSpareKeys
import okhttp3.OkHttpClient

/**
 * What the AI requests share: one OkHttp client (also used by the image loader), the API keys
 * from the remote config (its defaults until a fetch lands) and the server's base URL, a setting.
 */
object GptConnection {
    val httpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    val promptChatApiKey: String
        get() = FirebaseRemoteConfig.getInstance().getString("prompt_chat_api_key")
    @JvmName("promptChatApiKeyOf") fun getPromptChatApiKey() = promptChatApiKey

    /** The keys tried in turn when a request with the main key fails; the main key when unset. */
    val spareApiKey: GptSpareKeys
        get() = Gson().fromJson(FirebaseRemoteConfig.getInstance().getString("gpt_spare_keys"), GptSpareKeys::class.java)
            ?: GptSpareKeys(promptChatApiKey, promptChatApiKey, promptChatApiKey)

    val baseUrl: String
        get() = SharedPreferenceManager.getString("gpt_base_url", "https://api.openai.com/")
}
