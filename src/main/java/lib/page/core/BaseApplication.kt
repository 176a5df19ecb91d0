/*
 * Keeps a process-wide cache of full-screen ads keyed by action string, plus one cached banner,
 * and starts the app's ad SDKs. fetchAd reads Firebase Remote Config and builds an ordered
 * waterfall of keysets, either from the interstitial config or, when that has no list, from the
 * open-ad configs. It hands the waterfall to loadAd, which attaches a fresh AdFullDialog to the
 * action's AdfullFetchModel. isAdLoading and reloadStaleAds share one freshness rule, built from a
 * refresh time in minutes saved to preferences. onCreate must run first because it sets the shared
 * context, and fetchAd does nothing until the delayed Mobile Ads initialization has finished.
 */
package lib.page.core

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.util.Base64
import android.util.Log
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ProcessLifecycleOwner
import androidx.lifecycle.lifecycleScope
import com.google.android.libraries.ads.mobile.sdk.MobileAds
import com.google.android.libraries.ads.mobile.sdk.initialization.InitializationConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson
import com.mbridge.msdk.out.MBridgeSDKFactory
import com.moloco.sdk.publisher.privacy.MolocoPrivacy
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.HashMap
import java.util.Locale
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import lib.page.core.ad.AdActivityTransition
import lib.page.core.ad.AdTapAudit
import lib.page.core.ad.DebugAdConfig
import lib.page.core.ad.DebugLogOverlay
import lib.page.core.ad.banner.AbstractBanner
import lib.page.core.ad.dialog.AdFullDialog
import lib.page.core.ad.dialog.nativefull.NativeAdmobFull
import lib.page.core.config.ExtraOpenAdConfig
import lib.page.core.config.InterstitialAdConfig
import lib.page.core.config.NativeFullAdConfig
import lib.page.core.util.AdMobInit
import lib.page.core.util.CLog
import lib.page.core.util.CNRSApplication
import lib.page.core.util.EventLogger
import lib.page.core.util.FirebaseOpenAdConfig
import lib.page.core.util.FirebaseOpenAdConfig.KeysetModel
import lib.page.core.util.InstallReferrerManager
import lib.page.core.util.ToastUtil2

/**
 * All ad state lives in the companion, so it is shared by every activity and lasts as long as the
 * process.
 */
open class BaseApplication : BaseApplication2() {
    companion object {
        /**
         * Banner kept between screens. cacheBanner and clearBanner both reset bannerShown, so
         * callers can tell a freshly stored banner from one already displayed.
         */
        var cachedBanner: AbstractBanner? = null
        var bannerShown: Boolean = false
        var cacheTime: Long = 0L
        /**
         * Set in onCreate. fetchAd, forceLoadAd and the SDK setup read it, so using them before
         * onCreate throws UninitializedPropertyAccessException.
         */
        lateinit var context: Context
        var appName: String = ""
        var webClientId = ""
        @JvmField
        var locale = Locale("en")
        var language: String = "en"
        var referrerSource: String = ""
        /**
         * Appended to the package code to form the Remote Config key read by fetchNativeAdConfig.
         * For a package ending in .weather, the key is weather_app_ad_config.
         */
        val adConfigSuffix = "_app_ad_config"
        var cnrsType = CNRSApplication.Unspecified
        var enabled: Boolean = true
        /**
         * Preferences key for the refresh time in minutes. fetchNativeAdConfig writes it;
         * isAdLoading, adFullStatusSnapshot and reloadStaleAds read it.
         */
        val nativeRefreshKey = "key_nativead_refresh_time"
        /**
         * Milliseconds per minute. Multiplying a minute count by it gives the stale timeout, so
         * the default 30 becomes 1,800,000 ms.
         */
        val refreshInterval = 60000L // 1분
        /**
         * Minutes used when neither preferences nor Remote Config supply a refresh time.
         */
        val defaultTimeout = 30    // 분(min) 단위

        /**
         * One model per action string, with the empty string as the default action. fetchAd and
         * loadAd create entries, and nothing here removes them; clearAd only empties them.
         */
        val adMap = HashMap<String, AdfullFetchModel>()

        /**
         * True once an action has a model, even after clearAd has dropped its dialog.
         */
        fun hasAd(action: String): Boolean {
            return adMap.containsKey(action)
        }

        // 30분
        fun isCacheExpired(): Boolean = System.currentTimeMillis() - cacheTime > 1800000L

        /**
         * Finds this process by PID and compares its name to the package name, so a secondary
         * process such as package:remote returns false. A null process list or no matching PID
         * also gives false.
         */
        @JvmStatic
        fun isMainProcess(context: Context): Boolean {
            val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val myPid = android.os.Process.myPid()
            val processes = am.runningAppProcesses
            for (process in processes ?: emptyList()) {
                if (process.pid == myPid) {
                    return process.processName == context.packageName
                }
            }
            return false
        }

        /**
         * 광고 로딩 여부 
         */
        fun isAdLoading(action: String): Boolean {
            // Returns true while a fetch runs and also while a cached dialog is still inside its
            // refresh window. A fresh cached dialog is therefore reported the same way as a load
            // in progress.
            val fetchModel = adMap[action]
            val isFetching = fetchModel?.isFetching
            val nativeDialog = fetchModel?.adFullDialog

            CLog.w("JDI_AD", "JDI_AD isLoading nativeDialog, action = $action, isFetching = $isFetching, dialog = $nativeDialog")
            // Minutes, falling back to 30 when fetchNativeAdConfig has never stored a value.
            val refreshTime = SharedPreferenceManager.getInt(nativeRefreshKey, defaultTimeout)
            if (fetchModel?.isFetching == true) {
                // 실제 광고 fetch가 중인 경우
                CLog.v("JDI_AD", "AdfullDialog 로딩 중 isLoading true")
                return true
            }

            // 애드풀 다이얼로그가 로드된 경우
            if (fetchModel?.adFullDialog != null) {
                CLog.v("JDI_AD", "AdfullDialog 로드된 광고 있음, 시간 체크 중")
                val lastLoadTime = fetchModel.lastLoadTime
                // 네이티브는 60배를 곱해야 함
                val longTimeOut = if (fetchModel.adFullDialog?.adModule is NativeAdmobFull) {
                    // Native full-screen modules use a fixed window of 3,600,000 ms instead of the
                    // configured minutes.
                    60 * refreshInterval
                } else {
                    // Other modules use the configured minutes, so 30 gives 1,800,000 ms.
                    refreshTime * refreshInterval
                }
                val timeGap = System.currentTimeMillis() - lastLoadTime
                CLog.w("timeGap : $timeGap, longTimeOut : $longTimeOut")
                // A dialog loaded 45 minutes ago gives timeGap 2,700,000. That is false for a
                // non-native module with 30 minutes and true for a native one. A lastLoadTime of 0
                // is never stale, so such a dialog keeps reporting true.
                return if (lastLoadTime > 0 && timeGap > longTimeOut) {
                    CLog.v("JDI_AD", "isLoading false")
                    false
                } else true
            }
            // With no model or no dialog, nothing counts as loading, so a caller may start a
            // fetch.
            return false
        }

        /**
         * Builds one (action, label, loaded) row per cached action. Age uses integer division, so
         * 125,000 ms shows as 2m. An age of -1 marks a model without a load time and drops the age
         * from the label. A loaded default-action dialog with empty loadedType and a 30-minute
         * refresh reads "loaded 2m/30m".
         */
        fun adFullStatusSnapshot(): List<Triple<String, String, Boolean>> {
            val refreshMinutes = SharedPreferenceManager.getInt(nativeRefreshKey, defaultTimeout)
            val now = System.currentTimeMillis()
            return adMap.map { (action, model) ->
                val dialog = model.adFullDialog
                val loaded = dialog?.adModule?.isLoaded() == true
                val agoMin = if (model.lastLoadTime > 0) (now - model.lastLoadTime) / refreshInterval else -1L
                val refreshMin = if (dialog?.adModule is NativeAdmobFull) 60L else refreshMinutes.toLong()
                val label = when {
                    model.isFetching -> "loading…"
                    loaded -> "${dialog?.loadedType?.ifEmpty { "loaded" } ?: "loaded"}${if (agoMin >= 0) " ${agoMin}m/${refreshMin}m" else ""}"
                    // A dialog exists but its module does not report loaded.
                    dialog != null -> "none"
                    else -> "-"
                }
                // Rows are sorted by the displayed name, so the empty action sorts as "(default)".
                Triple(action.ifEmpty { "(default)" }, label, loaded)
            }.sortedBy { it.first }
        }

        /**
         * Fallback waterfall from the open-ad config. The primary keyset is the one named by the
         * action. For the empty action, it is the first key in the map's iteration order after the
         * three excluded keys. Without a primary keyset the result is empty, even when the top or
         * extra configs hold entries.
         */
        private fun fetchOpenAdConfig(remoteConfig: FirebaseRemoteConfig, pkgCode: String, action: String): List<KeysetModel> {
            val configAdUnit = Gson().fromJson(remoteConfig.getString("${pkgCode}_open_ad"), FirebaseOpenAdConfig::class.java)
            val interstitionNativeAd = configAdUnit?.interstitionNativeAd
            val adKey = if (action == "") {
                interstitionNativeAd?.keyset
                    ?.filterKeys { it !in listOf("gpt_consulting", "gpt_weather_talk", "gpt_question") }
                    ?.keys
                    ?.firstOrNull()
                    ?.let { interstitionNativeAd?.keyset?.get(it) }
            } else {
                interstitionNativeAd?.keyset?.get(action)
            }
            if (adKey == null) return emptyList()
            CLog.e("fetch Admob : adKey : ${adKey.keySet["ad_unit_id"]}")
            // List order is the waterfall order: top open ads, then the primary keyset, then extra
            // and extra2 entries.
            val adList = mutableListOf<KeysetModel>()
            addOpenAdConfigs(remoteConfig, pkgCode, adList, "_top_open_ad")
            // A null enable flag counts as enabled; only an explicit false leaves the primary
            // keyset out.
            if (interstitionNativeAd?.enable != false) adList.add(adKey)
            addOpenAdConfigs(remoteConfig, pkgCode, adList, "_extra_open_ad")
            addOpenAdConfigs(remoteConfig, pkgCode, adList, "_extra2_open_ad")
            return adList
        }

        /**
         * When the action has no model or no dialog, the listener's onFail is called immediately
         * instead of showing anything.
         */
        fun showAd(manager: FragmentManager, action: String, listener: AdFullDialog.OnAdListener) {
            CLog.d("ShowAd")
            adMap[action]?.adFullDialog?.show(manager, listener) ?: run {
                CLog.w("adFullMap[action] is null : $action")
                listener.onFail()
            }
        }

        /**
         * Releases the banner before dropping it. Resetting cacheTime to 0 makes isCacheExpired
         * report true.
         */
        fun clearBanner() {
            cachedBanner?.release()
            cachedBanner = null
            cacheTime = 0L
            bannerShown = false
            CLog.d("JDI_AD", "Banner cache cleared")
        }

        /**
         * Calls load3 on the module, then drops the module and dialog and clears isFetching. With
         * fetchStart true a new fetchAd follows. An action without a model gets only that fetch.
         */
        fun clearAd(fetchStart: Boolean, action: String) {
            CLog.e("@@@@@@@@@@@@@@@@@@@@@@@@@@@@ ClearAd : $fetchStart")
            adMap[action]?.adFullDialog?.adModule?.load3()
            adMap[action]?.adFullDialog?.adModule = null
            adMap[action]?.adFullDialog = null
            adMap[action]?.isFetching = false

            if (fetchStart) {
                fetchAd(action)
            }
        }

        /**
         * Dismisses each cached dialog that is currently added. dismissAllowingStateLoss avoids
         * the exception a plain dismiss throws after state is saved. Any throwable is printed and
         * swallowed.
         */
        fun dismissAllAds() {
            CLog.d("DismissAd")
            try {
                adMap.values.forEach { model ->
                    val dlg = model.adFullDialog ?: return@forEach
                    if (dlg.isAdded) {
                        dlg.dismissAllowingStateLoss()
                    } else {
                        Log.w("AdDismiss", "Dialog not added: skip dismiss")
                    }
                }
            } catch (e: Throwable) {
                e.printStackTrace()
            }
        }

        /**
         * Returns at once until the Mobile Ads initialization started in onCreate has completed.
         */
        fun fetchAd(action: String) {
            if (!MobileAds.isInitialized()) return

            // 기존 fetch model이 있으면 재사용, 없으면 생성 (중복 AdModule 생성 방지)
            val fetchModel = adMap.getOrPut(action) {
                AdfullFetchModel().also {
                    it.adAction = action
                    it.isFetching = true
                    CLog.v("JDI_AD", "JDI_AD isFetching : ${it.isFetching}")
                }
            }
            // Needed because getOrPut returns an existing model unchanged. While set,
            // reloadStaleAds skips this action and isAdLoading reports true.
            fetchModel.isFetching = true

            CLog.d("JDI_25", "fetchNativeAdConfig action = " + action)
            val mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().build()
            // The settings call is asynchronous and is not awaited before the fetch.
            mFirebaseRemoteConfig.setConfigSettingsAsync(configSettings)

            // The completion listener runs on success and on failure. After a failed fetch,
            // getString returns the last activated or default values.
            mFirebaseRemoteConfig.fetchAndActivate()
                .addOnCompleteListener {
                    try {
                        val pkg = context.packageName
                        val pkgParts = pkg.split(".")
                        // The last package segment prefixes every Remote Config key, so
                        // com.example.weather gives weather.
                        val pkgCode = pkgParts[pkgParts.size - 1]
                        fetchNativeAdConfig(mFirebaseRemoteConfig, pkgCode)
                        val adList = fetchInterstitialConfig(mFirebaseRemoteConfig, pkgCode, action)
                        CLog.v("adList Size : " + adList.size)
                        forceLoadAd(action, adList)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    } finally {
                        // 예외 발생 시에도 isFetching 해제
                        adMap[action]?.isFetching = false
                    }
                }
        }

        /**
         * Stores a banner and stamps cacheTime, after which isCacheExpired turns true once
         * 1,800,000 ms pass. A null banner still resets the timestamp.
         */
        fun cacheBanner(banner: AbstractBanner?) {
            cachedBanner = banner
            cacheTime = System.currentTimeMillis()
            bannerShown = false
            CLog.d("JDI_AD", "Banner cached: ${banner?.networkName}")
        }

        /**
         * An empty or missing Remote Config string makes Gson return null, so the 30-minute
         * default is written.
         */
        private fun fetchNativeAdConfig(mFirebaseRemoteConfig: FirebaseRemoteConfig, pkgCode: String) {
            val nativeFullAdConfigJsonObj = mFirebaseRemoteConfig.getString("${pkgCode}${adConfigSuffix}")
            val nativeFullAdConfig =
                Gson().fromJson(nativeFullAdConfigJsonObj, NativeFullAdConfig::class.java)

            SharedPreferenceManager.putInt2(
                nativeRefreshKey,
                nativeFullAdConfig?.adRefreshTime ?: defaultTimeout
            )

            CLog.d("fetchNativeAdConfig :: addComplete : $nativeFullAdConfig")
        }

        /**
         * 로드된 지 오래된 전면 광고를 정리하고 다시 요청한다.
         */
        fun reloadStaleAds() {
            // Uses the same stale rule as isAdLoading, so the entries that isAdLoading stops
            // reporting are the ones cleared here.
            val refreshMinutes = SharedPreferenceManager.getInt(nativeRefreshKey, defaultTimeout)
            val nowTime = System.currentTimeMillis()

            adMap.entries.forEach { entry ->
                val action = entry.key
                val value = entry.value
                val lastLoadTime = value.lastLoadTime
                val timeGap = nowTime - lastLoadTime
                val longTimeOut = if (value.adFullDialog?.adModule is NativeAdmobFull) {
                    60 * refreshInterval
                } else {
                    refreshMinutes * refreshInterval
                }
                CLog.v("JDI_25", "action: $action, timeGap : $timeGap, refreshTime : $longTimeOut")
                // Entries with lastLoadTime 0 are skipped, and so are entries still fetching. A
                // stale entry is cleared and fetched again through clearAd.
                if (lastLoadTime > 0 && timeGap > longTimeOut) {
                    if (!value.isFetching) {
                        CLog.v("reload Start : $action")
                        clearAd(true, action)
                    }
                }
            }
        }

        /**
         * If the interstitial config has an adList but no entries for this action, the result is
         * empty rather than the open-ad fallback. forceLoadAd then loads nothing.
         */
        fun fetchInterstitialConfig(
            rc: FirebaseRemoteConfig,
            pkgCode: String,
            action: String
        ): List<KeysetModel> {
            val key = "${pkgCode}_interstitial_ad"
            val interstitialConfig: InterstitialAdConfig? = Gson()
                .fromJson(rc.getString(key), InterstitialAdConfig::class.java)

            // interstitial_ad 설정에 adList가 있으면 사용, 없을 때만 open_ad fallback
            return if (interstitialConfig?.adList != null) {
                val keySets = interstitialConfig.getAdsForAction(action) ?: emptyList()
                CLog.d("fetchNativeAdConfig :: $key waterfall=${keySets.size}, action=$action")
                keySets
            } else {
                fetchOpenAdConfig(rc, pkgCode, action)
            }
        }

        /**
         * Appends the adList of the config stored under pkgCode plus suffix. A missing config or
         * list adds nothing.
         */
        private fun addOpenAdConfigs(
            mFirebaseRemoteConfig: FirebaseRemoteConfig,
            pkgCode: String,
            adList: MutableList<KeysetModel>,
            suffix: String
        ) {
            Gson().fromJson(
                mFirebaseRemoteConfig.getString("${pkgCode}${suffix}"),
                ExtraOpenAdConfig::class.java
            )?.adList?.let(adList::addAll)
        }

        /**
         * A debug-forced keyset replaces the whole waterfall. Otherwise excluded channels are
         * removed, and an empty remainder skips loadAd, leaving the action's model as it is.
         */
        private fun forceLoadAd(action: String, adList: List<KeysetModel>) {
            // --- DEBUG 강제 광고 채널 설정 ---
            val forced = DebugAdConfig.getForcedAdKeyset()
            if (forced != null) {
                CLog.d("AD_DEBUG", "force load -> type=${forced.type}, keys=${forced.keySet}")
                loadAd(context, action, listOf(forced), BaseApplication2.getCurrentActivity())
                return
            }
            // 정상 경로: 디버그에서 제외된 채널 뺀 리스트로 로드.
            val loadable = DebugAdConfig.filterExcluded(adList)
            if (loadable.isNotEmpty()) {
                loadAd(context, action, loadable, BaseApplication2.getCurrentActivity())
            }
        }

        /**
         * Creates a new AdFullDialog on every call, replaces any previous dialog in the model and
         * then starts the load. lastLoadTime is set before the load finishes, so staleness counts
         * from the request rather than from the ad's arrival.
         */
        private fun loadAd(context: Context, action: String, adKeysetList: List<KeysetModel>, activity: Context?) {
            CLog.d("LoadAd Start : $action")
            val adfullDialog: AdFullDialog = AdFullDialog.newInstance()

            // 1. 현재 시간을 변수에 저장 — 모든 액션에 대해 타이머 갱신
            val now = System.currentTimeMillis()

            // 2. getOrPut 쓰니 밑에 모델 체크가 없어도 알아서 만들어지고, 기존꺼 있으면 바로 그거 줌
            val model = adMap.getOrPut(action) {
                CLog.v("Put AdMap : $action")
                AdfullFetchModel().apply {
                    adAction = action
                    adFullDialog = adfullDialog
                    lastLoadTime = now
                }
            }

            // 3. getOrPut으로 없어서 새로 만든 경우도 위에서 이미 넣었지만,
            // 이미 존재하던 모델의 값을 업데이트해야 하므로 별도로 세팅
            model.adFullDialog = adfullDialog
            model.lastLoadTime = now

            adfullDialog.load(context, adKeysetList, action, activity)
        }

        /**
         * Logs the Base64 and hex forms of each signing certificate's digest. API 28 and later
         * read signingInfo; older versions read the signatures field.
         */
        fun printKeyHash(context: Context) {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                try {
                    val info =
                        context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNING_CERTIFICATES)
                    info.signingInfo?.apkContentsSigners?.let { signatures ->
                        for (signature in signatures) {
                            val md = MessageDigest.getInstance("SHA-1")
                            md.update(signature.toByteArray())
                            val digest = md.digest()
                            Log.e("KEY HASH (SHA-256):", Base64.encodeToString(digest, Base64.DEFAULT))
                            toHexString(digest)?.uppercase(Locale.ROOT)?.let {
                                Log.e("KEY HASH Hex (SHA-256):", it)
                            }
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.e("My tag", e.message.toString())
                } catch (e: NoSuchAlgorithmException) {
                    Log.e("My tag", e.message.toString())
                }
            } else {
                try {
                    val info = context.packageManager.getPackageInfo(context.packageName, PackageManager.GET_SIGNATURES)
                    val signatures = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                        info.signingInfo?.apkContentsSigners
                    } else {
                        info.signatures
                    }
                    signatures?.let {
                        for (signature in it) {
                            val md = MessageDigest.getInstance("SHA-1")
                            md.update(signature.toByteArray())
                            val digest = md.digest()
                            Log.e("MY KEY HASH:", Base64.encodeToString(digest, Base64.DEFAULT))
                            Log.e("MY KEY HASH Hex:", toHexString(digest) ?: "")
                        }
                    }
                } catch (e: PackageManager.NameNotFoundException) {
                    Log.e("My tag", e.message!!)
                } catch (e: NoSuchAlgorithmException) {
                    Log.e("My tag", e.message!!)
                }
            }
        }

        /**
         * Formats each byte as two lowercase hex digits, so -1 becomes ff and a 20-byte digest
         * becomes 40 characters.
         */
        fun toHexString(bytes: ByteArray): String? {
            val sb = StringBuilder()
            for (b in bytes) {
                sb.append(String.format("%02x", b))
            }
            return sb.toString()
        }
    }

    /**
     * For each of utm_source, utm_campaign, utm_content and utm_term found in the referrer, saves
     * it to preferences and passes it to EventLogger. Missing parameters are skipped. A null
     * referrer only logs a warning, and exceptions while starting the lookup are caught.
     */
    fun initInstallReferrer() {
        try {
            val instance = InstallReferrerManager.getInstance(this)
            val application = this
            instance.getReferrerInfo { referrerInfo ->
                if (referrerInfo != null) {
                    CLog.d("InstallReferrer", "Install Referrer URL: ${referrerInfo.installReferrer}")

                    application.saveReferrerInfo(referrerInfo)
                    val categoryCode = instance.extractCategoryCode(referrerInfo.installReferrer)
                    val source = instance.extractReferrerStr(referrerInfo.installReferrer, "utm_source")
                    val campaign = instance.extractReferrerStr(referrerInfo.installReferrer, "utm_campaign")
                    val content = instance.extractReferrerStr(referrerInfo.installReferrer, "utm_content")
                    val term = instance.extractReferrerStr(referrerInfo.installReferrer, "utm_term")
                    source?.let {
                        SharedPreferenceManager.putString2("install_referrer_source", it)
                        EventLogger.setInstallRefererSource(it)
                    }
                    campaign?.let {
                        SharedPreferenceManager.putString2("install_referrer_campaign", it)
                        EventLogger.setInstallRefererCampaign(it)
                    }
                    content?.let {
                        SharedPreferenceManager.putString2("install_referrer_content", it)
                        EventLogger.setInstallRefererContent(it)
                    }
                    term?.let {
                        SharedPreferenceManager.putString2("install_referrer_term", it)
                        EventLogger.setInstallRefererTerm(it)
                    }
                    CLog.e("InstallReferrer", "source = $source")
                    CLog.e("InstallReferrer", "compaign = $campaign")
                    CLog.e("InstallReferrer", "content = $content")

                    categoryCode?.let {
                        CLog.d("InstallReferrer", "Found category_code: $it")
                    }
                } else {
                    CLog.w("InstallReferrer", "Failed to get install referrer info")
                }
            }
        } catch (e: Exception) {
            CLog.e("InstallReferrer", "Error initializing install referrer: ${e.message}")
        }
    }

    fun saveReferrerInfo(referrerInfo: InstallReferrerManager.ReferrerData?) {
        try {
            CLog.d("InstallReferrer", "Referrer info saved to preferences")
        } catch (e: Exception) {
            CLog.e("InstallReferrer", "Error saving referrer info: ${e.message}")
        }
    }


    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(base)
    }

    override fun onCreate() {
        super.onCreate()
        // Must come first, because the companion's ad methods and the setup below read context.
        context = BaseApplication2.getAppContext()

        // Application Context를 ToastUtil에 설정
        ToastUtil2.setContext(context)
        DebugLogOverlay.install(this)
        AdTapAudit.initialize(this)
        AdActivityTransition.install(this)

        webClientId = context.getString(R.string.default_web_client_id)

        printKeyHash(this)

        // Install Referrer 즉시 1회 초기화
        if (SharedPreferenceManager.getBoolean("is_check_install_referrer", true)) {
            // The flag is cleared right after the lookup starts, before its callback runs. The
            // referrer is therefore requested only while the stored flag is still true, whatever
            // the lookup returns.
            initInstallReferrer()
            SharedPreferenceManager.putBoolean2("is_check_install_referrer", false)
        }

        // 광고 SDK 초기화는 2초 뒤 백그라운드에서 진행
        val application = this
        // The process lifecycle scope ties this coroutine to the app rather than to any activity.
        // Until initialization completes, fetchAd returns without loading.
        ProcessLifecycleOwner.get().lifecycleScope.launch(Dispatchers.Default) {
            delay(2000)

            // Privacy settings for the other ad SDKs are applied before Mobile Ads starts. An
            // exception is printed and initialization is not retried here.
            if (!MobileAds.isInitialized()) {
                try {
                    val sdk = MBridgeSDKFactory.getMBridgeSDK()
                    sdk.setConsentStatus(application, 1)
                    sdk.setDoNotTrackStatus(application, false)

                    MolocoPrivacy.setPrivacy(
                        MolocoPrivacy.PrivacySettings(true, false, true)
                    )

                    val adMobAppId = application.getString(R.string.admob_app_id)
                    val initConfig = InitializationConfig.Builder(adMobAppId).build()
                    // Applies the global mute once the SDK reports it is ready.
                    MobileAds.initialize(application, initConfig) {
                        CLog.i("JDI", "AdMob Next-Gen Init Success")
                        AdMobInit.applyGlobalMute()
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Every activity started through the application context goes through AdTapAudit first; the
     * overload with options does the same.
     */
    override fun startActivity(intent: Intent) {
        AdTapAudit.auditIntent(intent)
        super.startActivity(intent)
    }

    override fun startActivity(intent: Intent, options: Bundle?) {
        AdTapAudit.auditIntent(intent)
        super.startActivity(intent, options)
    }
}
