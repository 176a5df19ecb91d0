/*
 * Runs the launch splash screen: it shows an app-open ad if one is configured, then makes sure
 * default category ids are known before opening MainActivity. onCreate reads the ad config from
 * Remote Config and calls getOpenAD. Each ad outcome comes back as an AppOpenAdEvent on the main
 * thread. The dismiss, fail and not-ready statuses call next(), which runs only once per activity
 * because of isRunning. next() fetches categories from Firestore only when none are cached, with a
 * 2-second limit, and falls back to local ids, then calls goMain.
 */
package lib.wordbit

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.core.splashscreen.SplashScreen.Companion.installSplashScreen
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeout
import kotlinx.coroutines.tasks.await
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.events.AppOpenAdEvent
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.ViewExtensions
import lib.wordbit.data.user.DataManager
import lib.wordbit.lockservice.ScreenService
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

open class BaseSplash : FragmentActivity() {
    /**
     * Guard for next(): set on the first call so repeated dismiss, fail or not-ready events cannot
     * start a second coroutine or a second MainActivity launch.
     */
    var isRunning: Boolean = false

    private var mLockDialog: BaseDialog? = null
    private var mNotiDialog: BaseDialog? = null


    /**
     * Parsed from Remote Config JSON; stays null when the string is empty or parsing fails, which
     * makes getOpenAD skip the ad.
     */
    private var openAdConfig: FirebaseOpenAdConfig? = null

    /**
     * Seeds category progress once per install; the flag is written only after
     * updateCategoryProgress returns, so a thrown exception leaves it unset for a later retry.
     */
    internal fun applyCategoryToProgress(categories: String) {
        try {
            // ⚡ 한 번만 실행되도록 플래그 확인
            val alreadyApplied = SharedPreferenceManager.getBoolean("defaultCategoryApplied", false)
            if (alreadyApplied) {
                CLog.e("FIRESTORE", "applyCategoryToProgress skipped: already applied")
                return
            }

            val constants = AppManager.instance.constants
            val list = constants.emptyList
            // Fallback id when categories has no numeric first entry: first of emptyList, else 51
            // for jp/kr app names when online, else the first beginner or default id.
            val firstId = if (list.isNotEmpty()) {
                list[0]
            } else if (constants.hasNetwork) {
                val lang = constants.appName.substring(0, 2)
                if (lang == "jp" || lang == "kr") 51 else constants.defaultCategoryIdsBeginner[0]
            } else {
                constants.defaultCategoryIds[0]
            }

            // Uses the first comma-separated entry, e.g. "12, 7,3" gives 12; "abc,5" or an empty
            // string give firstId, since "" splits to [""] and toIntOrNull returns null.
            val id = categories.split(",").firstOrNull()?.trim()?.toIntOrNull() ?: firstId
            DataManager.instance.updateCategoryProgress(categories, id, 0)

            // ⚡ 성공적으로 실행 후 플래그 저장
            SharedPreferenceManager.putBoolean2("defaultCategoryApplied", true)

            CLog.e("FIRESTORE", "applyCategoryToProgress: $categories, firstId: $id")
        } catch (e: Exception) {
            CLog.e("FIRESTORE", "applyCategoryToProgress error: $e")
        }
    }


    /**
     * Same three-way choice as firstId above, but returns the whole list joined by commas, e.g.
     * "51,52,53,54,55" for jp or kr.
     */
    internal fun getLocalDefaultCategoryIds(): String {
        val constants = AppManager.instance.constants
        val list = constants.emptyList
        return when {
            list.isNotEmpty() -> list.joinToString(",")
            constants.hasNetwork -> when (constants.appName.substring(0, 2)) {
                "jp", "kr" -> "51,52,53,54,55" // 언어별 기본값
                else -> constants.defaultCategoryIdsBeginner.joinToString(",")
            }
            else -> constants.defaultCategoryIds.joinToString(",")
        }
    }

    /**
     * The splash finishes itself after starting MainActivity, so back navigation does not return
     * to it.
     */
    private fun goMain() {
        val intent = Intent(this, MainActivity::class.java)
        // CLEAR_TOP 등 필요한 플래그를 추가해 깔끔히 진입
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
        intent.putExtra(ScreenService.startActivityTypeKey, ScreenService.typeSecond)
        intent.putExtra("extra_note_user_action", true)

        startActivity(intent)
        finish()
    }

    /**
     * Used whenever the Firestore value cannot be had, so defaultCategoriesFromFirestore is never
     * left blank after waitDefaultCategory. This path does not apply progress.
     */
    internal fun setDefaultFallback() {
        val fallback = getLocalDefaultCategoryIds()
        AppManager.instance.constants.defaultCategoriesFromFirestore = fallback
    }


    /**
     * 기본 카테고리 패치 – 비블로킹(블로킹 금지) + 타임아웃 + 정해진 스레드에서만 콜백 실행
     * - 성공: Default로 설정(필요 시 progress 적용)
     * - 실패/무응답: 로컬 Default로 폴백(네트워크 유무에 따라)
     */
    private suspend fun waitDefaultCategory() {
        // Runs on the IO dispatcher, so applyCategoryToProgress and the preference writes below
        // also run off the main thread.
        withContext(Dispatchers.IO) {
            try {
                // 너무 길어지지 않게 타임아웃 추가: 2초
                withTimeout(2_000) {
                    val db = FirebaseFirestore.getInstance()
                    // runCatching and mapCatching turn both a failed get and any error while
                    // storing into onFailure, which handles them without the outer catch.
                    runCatching {
                        // Document id is the last package segment, e.g. "lib.wordbit.app3" gives
                        // "app3".
                        db.collection("default_category")
                            .document(packageName.split(".").last())
                            .get()
                            .await() // ← await로 코루틴 대기
                    }.mapCatching { doc ->
                        val cats = when {
                            // A missing document or a missing "categories" field both use the
                            // local ids. Either way the result is cached in memory and in
                            // preferences.
                            doc.exists() -> doc.getString("categories") ?: getLocalDefaultCategoryIds()
                            else -> getLocalDefaultCategoryIds()
                        }

                        CLog.e("FIRESTORE", "categories \n $cats")
                        AppManager.instance.constants.defaultCategoriesFromFirestore = cats
                        SharedPreferenceManager.putString2("defaultCategoriesFromFirestore", cats)

                        applyCategoryToProgress(cats)
                    }.onFailure { ex ->
                        CLog.e("FIRESTORE", "Error getting document \n $ex")
                        setDefaultFallback()
                    }
                }
            } catch (ex: Exception) {
                CLog.w("FIRESTORE", "timeout catch")
                setDefaultFallback()
            }
        }
    }

    /**
     * Posting status 4 on every path that shows no ad makes onAppOpenEvent call next(), so the
     * splash never waits for an ad that will not come.
     */
    fun getOpenAD() {
        try {
            ViewExtensions.setAdPageAndTimeReset("BaseSplash[getOpenAD]")

            val adUnitData = openAdConfig?.multiUnit
            if (adUnitData != null) {
                CLog.i("ad Unit : $adUnitData")
                if (!adUnitData.list.isNullOrEmpty()) {
                    ((application as BaseApplication2)).showAppOpenAdWithListener(this@BaseSplash, {
                        Log.d("JHCHOI", "onShowAdComplete")
                    }, adUnitData)
                } else {
                    EventBus.getDefault().post(AppOpenAdEvent("", 4))
                }
            } else {
                EventBus.getDefault().post(AppOpenAdEvent("", 4))
            }
        } catch (e: Exception) {
            EventBus.getDefault().post(AppOpenAdEvent("", 4))
            CLog.d("JHCHOI", "onShowAdComplete error  $e")
        }
    }

    /**
     * Reads whatever value the Remote Config instance holds now; no fetch is made here. Any
     * exception calls getOpenAD here, and onCreate calls it again; isRunning keeps the second
     * not-ready event from repeating navigation.
     */
    fun initOpenAdConfig() {
        try {
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().build()
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            val splits: List<String> =
                BaseApplication2.appContext.packageName.split(".")
            val appNum = splits[splits.size - 1]
            appNum.replace("2", "")

            // Key is the last package segment plus "_open_ad", e.g. "app3_open_ad".
            val openAdConfigure = mFirebaseRemoteConfig.getString(
                "${appNum}_open_ad"
            )
            CLog.d("gmldus", "openAdConfigure    ${openAdConfigure.length}")

            val gson = Gson()
            this.openAdConfig = gson.fromJson<FirebaseOpenAdConfig>(
                openAdConfigure, FirebaseOpenAdConfig::class.java
            )
        } catch (e: Exception) {
            e.printStackTrace()
            getOpenAD()
        }
    }


    /**
     * Called on ad completion events. Uses lifecycleScope, so the pending navigation is cancelled
     * if the activity is destroyed first.
     */
    fun next() {
        CLog.v("calledNext()")

        if (!isRunning) {
            isRunning = true


            lifecycleScope.launch {
                // 비블로킹: suspend 블록에서 await()로 코루틴 대기



                // 기본 카테고리 조회
                val categories = AppManager.instance.constants.defaultCategoriesFromFirestore

                // A value cached by an earlier run skips the network wait entirely.
                if (categories.isBlank()){
                    waitDefaultCategory()
                    CLog.e("FIRESTORE", "goMain")
                }

                goMain()
            }
        }
    }


    /**
     * MAIN thread mode means next() and its coroutine start on the main thread. Statuses -1, 1 and
     * 2 only log; 3, 0 and 4 advance to MainActivity.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAppOpenEvent(event: AppOpenAdEvent) {
        when (event.status) {
            -1 -> {
                CLog.d("GHLEES", "IDLE")
                val adUnitData = event.unit
            }
            1 -> {
                CLog.d("GHLEES", "LOADED")
                val adUnitData = event.unit
                EventLogger.sendEventLog("overlay_app_open_event_Load")
            }

            2 -> {
                CLog.d("GHLEES", "SHOW")
                CLog.d("JHCHOI_APP_OPEN", "EVENT SHOW!!")
                ViewExtensions.resetPageCountOnly("BaseSplash[AppOpenShow]")

                val adUnitData = event.unit
                EventLogger.sendEventLog("overlay_app_open_event_show")
            }

            3 -> {
                CLog.d("GHLEES", "DISMISS")
                EventLogger.sendEventLog("overlay_app_open_event_dismiss")
                next()
            }

            0 -> {
                CLog.d("GHLEES", "FAIL")
                val adUnitData = event.unit
                EventLogger.sendEventLog("overlay_app_open_event_fail")
                next()
            }

            4 -> {
                CLog.d("GHLEES", "NOTREADY")
                next();
            }

            else -> {}
        }
    }

    /**
     * installSplashScreen must come before super.onCreate; registration must precede getOpenAD,
     * because getOpenAD may post status 4 at once.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        installSplashScreen()
        super.onCreate(savedInstanceState)

        EventLogger.sendEventLog("APP_START_FROM_ICON");

        // 현재 액티비티 업데이트
        AppManager.instance.updateActivity(this)

        EventBus.getDefault().register(this)

        initOpenAdConfig()
        getOpenAD()



    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering stops a late ad event from calling next() on a destroyed activity.
        EventBus.getDefault().unregister(this)
    }
}
