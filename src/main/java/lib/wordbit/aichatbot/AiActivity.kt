/*
 * Hosts the AI chat screen. It inflates a view-binding layout, hides that layout's built-in ad
 * container, and shows a native ad under the consulting action key. It then hands the content area
 * to a Compose function.
 */
package lib.wordbit.aichatbot

import android.os.Bundle
import android.view.View
import androidx.core.view.WindowInsetsCompat
import lib.page.core.BaseActivity2
import lib.wordbit.AppManager
import lib.wordbit.aichatbot.ui.aiActivityContentLegacy
import lib.wordbit.databinding.ActivityAiBinding

class AiActivity : BaseActivity2() {
    private lateinit var binding: ActivityAiBinding

    companion object {
        /**
         * Uses the third dot-separated segment of the package name. If that segment is missing or
         * the name is null, the appended text becomes "null".
         */
        private val FIRE_STORE_COLLECTION_NAME = "chat_bot_" + AppManager.instance.getPackageName2()?.split(".")?.getOrNull(2)
        const val AI_AD_ACTION_KEY = "gpt_consulting"
    }

    /**
     * A null config string, JSON that fails to parse, or a missing key all yield true. So the
     * banner shows unless remote config explicitly sets the flag to false.
     */
    fun isAiChatBannerEnabled(): Boolean {
        return try {
            val adConfigString = mFirebaseRemoteConfig?.getString("ad_configure")
            if (adConfigString != null) {
                org.json.JSONObject(adConfigString).optBoolean("ai_chat_show_banner", true)
            } else {
                true
            }
        } catch (e: Throwable) {
            true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAiBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // IME 인셋은 기본 처리 대상에서 제외
        handledInsetTypes = lib.page.core.util.EdgeToEdgeDelegate.DEFAULT_HANDLED_TYPES and WindowInsetsCompat.Type.ime().inv()
        // Always hide the existing adView container
        binding.adView.root.visibility = View.GONE
        // 네이티브 광고 표시, 콜백에서 프리로드
        showNativeAd(AI_AD_ACTION_KEY) {
            // The preload runs from the show callback, so the next ad for the same key is
            // requested once this one is handled.
            preloadAd(AI_AD_ACTION_KEY)
        }
        binding.fieldContent.setContent { aiActivityContentLegacy() }
    }

}
