/*
 * Loads the games scoring config into gamesConfig and then hands control to the subclass through
 * initGame. initConfig picks the source: with IS_WEB false it reads the "games_config" string from
 * Firebase Remote Config and falls back to the bundled score.json asset when that string is empty,
 * while the IS_WEB branch reads a saved file under filesDir instead. The config paths in
 * initConfig call initGame only after gamesConfig is assigned, so a subclass can read it there.
 * The class also provides a tap detector and a confirm/cancel dialog for games.
 */
package lib.wordbit.games

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.TextView

import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import java.io.File
import java.io.IOException

import kotlin.coroutines.resume

import kotlinx.coroutines.suspendCancellableCoroutine

import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R

abstract class GameActivity : LockScreenActivity2() {

    /**
     * Being false, this sends initConfig down the Remote Config branch.
     */
    val IS_WEB = false
    /**
     * Volatile so the waiting loop in ensureConfigInitialized sees an assignment made on another
     * thread.
     */
    @Volatile
    lateinit var config: GameConfig
    lateinit var gamesConfig: GamesConfig

    /** Tells a tap from the other touches on the word info views (ShowInfoTouchListener and its kin). */
    val gestureDetector by lazy {
        android.view.GestureDetector(this, object : android.view.GestureDetector.SimpleOnGestureListener() {
            override fun onSingleTapUp(e: android.view.MotionEvent) = true
        })
    }

    /**
     * OkHttp runs the request on its own thread. A network failure falls back to the asset file. A
     * response with a body is parsed and saved on the UI thread, while initGame is called from the
     * callback thread.
     */
    private fun downloadConfigFromWeb() {
        val url = "https://config.example/bible/datas/games/score.json"
        val client = okhttp3.OkHttpClient()
        val request = okhttp3.Request.Builder().url(url).build()

        client.newCall(request).enqueue(object : okhttp3.Callback {
            override fun onFailure(call: okhttp3.Call, e: java.io.IOException) {
                e.printStackTrace()
                loadConfigFromAssets()
            }

            override fun onResponse(call: okhttp3.Call, response: okhttp3.Response) {
                val body = response.body
                if (body != null) {
                    // string() reads the whole body here, off the UI thread, before the parse is
                    // posted.
                    val jsonResponse = body.string()
                    runOnUiThread {
                        parseAndSaveConfig(jsonResponse)
                    }
                    initGame()
                }
            }

            private fun parseAndSaveConfig(json: String) {
                gamesConfig = Gson().fromJson(json, GamesConfig::class.java)
                CLog.d("DEV_GAME", "Config loaded from web: ${gamesConfig}")
                saveJsonToFile(json)
            }
        })
    }

    /**
     * Only applies settings (a minimum fetch interval of 3600 s, one hour) and does not fetch, so
     * getString returns the values already active.
     */
    private fun initRemoteConfig(): FirebaseRemoteConfig {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        val configSettings = FirebaseRemoteConfigSettings.Builder()
            .setMinimumFetchIntervalInSeconds(3600)
            .build()
        remoteConfig.setConfigSettingsAsync(configSettings)
        return remoteConfig
    }

    private fun loadConfigFromAssets() {
        try {
            assets.open("score.json").use { inputStream ->
                val size = inputStream.available()
                val buffer = ByteArray(size)
                inputStream.read(buffer)
                gamesConfig = Gson().fromJson(String(buffer), GamesConfig::class.java)
                CLog.d("DEV_GAME", " Config loaded from assets: ${gamesConfig}")
                initGame()
            }
        } catch (e: IOException) {
            // Only logs, so initGame is not called and gamesConfig stays unassigned.
            CLog.e("Error loading config from assets", e.message ?: "Unknown error")
        }
    }

    private fun saveJsonToFile(json: String) {
        // MODE_PRIVATE replaces any earlier copy of the file on each save.
        val fos = openFileOutput("downloaded_games_config.json", Context.MODE_PRIVATE)
        fos.use {
            it.write(json.toByteArray())
        }
        CLog.d("DEV_GAME", "Saved config to internal storage")
    }

    /**
     * Spins on the calling thread until config is initialized or the coroutine stops being active,
     * then resumes with Unit.
     */
    suspend fun ensureConfigInitialized(): Unit = suspendCancellableCoroutine { cont ->
        while (cont.isActive && !::config.isInitialized) {}
        cont.resume(Unit)
        cont.invokeOnCancellation { }
    }

    abstract fun initGame()

    fun initConfig() {
        if(IS_WEB) {
            // 로컬 설정 파일 확인
            val config = loadGameConfig()
            if (config != null) {
                gamesConfig = config
                initGame()
                return
            }
            loadGameConfig()
        } else {
            val remoteConfig = initRemoteConfig()
            val configJson = remoteConfig.getString("games_config")
            CLog.d("DEV_GAME", "$configJson")
            // Firebase returns an empty string for a key with no value, so that case uses the
            // asset file.
            if (configJson.isEmpty()) {
                loadConfigFromAssets()
            } else {
                gamesConfig = Gson().fromJson(configJson, GamesConfig::class.java)
                CLog.d("DEV_GAME", "Config loaded from RC: ${gamesConfig}")
                initGame()
            }
        }
    }
    /**
     * Reads filesDir/others/score.json and returns null when the file is absent or when reading or
     * parsing throws.
     */
    fun loadGameConfig(): GamesConfig? {
        val file = File(application.filesDir,"others/score.json")
        if (!file.exists()) {
            return null
        }
        return try {
            val json = file.readText()
            Gson().fromJson(json, GamesConfig::class.java)
        } catch (e: Exception) {
            null
        }
    }

    /**
     * Each button runs its callback first and then dismisses the dialog. Passing null for
     * onNegativeClick hides the cancel button, which leaves only the confirm button.
     */
    fun showCustomCorrectAnswerDialog(text: String, onPositiveClick: () -> Unit, onNegativeClick: (() -> Unit)?) {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_waddle_dialog, null)
        val dialog = AlertDialog.Builder(this)
            .setView(dialogView)
            .create()

        // 다이얼로그 텍스트 설정
        dialogView.findViewById<TextView>(R.id.dialog_text).text = text

        // 확인 버튼 클릭 리스너
        dialogView.findViewById<View>(R.id.btn_confirm).apply {
            this.onThrottleClick {
                onPositiveClick()
                dialog.dismiss()
            }
        }

        // 취소 버튼 클릭 리스너
        dialogView.findViewById<Button>(R.id.btn_cancel).apply {
            if (onNegativeClick != null) {
                this.onThrottleClick {
                    onNegativeClick()
                    dialog.dismiss()
                }
            } else {
                visibility = View.GONE
            }
        }

        dialog.show()
    }
}
