/*
 * Decides, each time a fragment's view reaches the resumed state, whether an AI-related view is
 * shown. It preloads an ad through the host activity, refreshes Firebase Remote Config, then
 * checks two things: a non-blank prompt for this fragment type under a key built from the package
 * suffix, and an explainEnable flag in the ai_config JSON. Any failure in either check hides the
 * view.
 */
package lib.wordbit.learning.inner.util

import android.view.View
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.firebase.Firebase
import com.google.firebase.remoteconfig.remoteConfig
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.tasks.await
import kotlinx.serialization.json.Json
import lib.wordbit.MainActivity
import lib.wordbit.aichat.data.model.FirebasePromptModel
import lib.wordbit.aichatbot.util.AiConfig
import lib.wordbit.learning.inner.PatternFragment
import lib.wordbit.learning.inner.SentenceFragment
import lib.wordbit.learning.inner.WordFragment
import lib.wordbit.learning.inner.WordImageFragment

/**
 * 해당 fragment가 resume 될 때 view의 visibility를 설정하는 extension 함수
 */
internal fun Fragment.updateVisibilityOnResume(targetView: View) {
    viewLifecycleOwner.lifecycleScope.launch {
        // repeatOnLifecycle restarts this block every time the view lifecycle enters RESUMED and
        // cancels it when the lifecycle drops below that state, so visibility is recomputed on
        // each resume.
        viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            val activity = requireActivity()
            // Outside MainActivity the view is hidden, and no ad preload or config fetch happens.
            if (activity !is MainActivity) {
                targetView.visibility = View.GONE
                return@repeatOnLifecycle
            }
            activity.preloadMultiAd("gpt_consulting")

            val remoteConfig = Firebase.remoteConfig
            // Fetch failures are caught by runCatching, so the getString calls below read whatever
            // values are already active.
            withContext(Dispatchers.IO) {
                runCatching {
                    remoteConfig.fetchAndActivate().await()
                }
            }

            // For example, package "lib.wordbit.english" gives the suffix "english" and the key
            // "gpt_prompt_english_v2". An empty string, a missing step prompt, an unmatched
            // fragment type or a JSON error all yield false.
            val showAiButtonByPromptExisting = withContext(Dispatchers.IO) {
                runCatching {
                    requireContext().packageName.split(".").last()
                }.mapCatching { packageSuffix ->
                    remoteConfig.getString("gpt_prompt_${packageSuffix}_v2")
                        .ifEmpty { null }
                        ?.let { remoteConfigString ->
                            Gson().fromJson(remoteConfigString, FirebasePromptModel::class.java)
                        }
                }.mapCatching { promptModel ->
                    when (this@updateVisibilityOnResume) {
                        is PatternFragment -> promptModel?.stepPatternPrompt
                        is SentenceFragment -> promptModel?.stepOnePrompt
                        is WordFragment -> promptModel?.stepWordPrompt
                        is WordImageFragment -> promptModel?.stepElementPrompt
                        else -> null
                    }
                }.mapCatching { prompt ->
                    !prompt.isNullOrBlank()
                }.getOrDefault(false)
            }

            // Extra JSON fields are ignored, but a malformed or empty ai_config string throws and
            // falls back to false.
            val showAiButtonByToggle = withContext(Dispatchers.IO) {
                runCatching {
                    Json {
                        ignoreUnknownKeys = true
                    }.decodeFromString(
                        AiConfig.serializer(),
                        remoteConfig.getString("ai_config")
                    )
                }.mapCatching { config ->
                    config.explainEnable
                }.getOrDefault(false)
            }

            // Both flags must be true for the view to show.
            targetView.visibility = if (showAiButtonByPromptExisting && showAiButtonByToggle) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }
    }
}
