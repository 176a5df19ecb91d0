/*
 * Base activity that adds several prompts on top of BaseActivity2: a congratulation toast followed
 * by a dialog, notification-off and lock-screen popups, and a TTS language-pack dialog. The
 * language-pack path starts at an event-bus subscriber, which stores a preference flag and emits
 * into a shared flow; onCreate collects that flow and adds one dialog fragment at a time.
 * tryCongratulation checks preference flags and remote config on the IO dispatcher, waits three
 * seconds, then checkCongratulationCondition shows the toast for one second before replacing it
 * with the dialog. Both steps are skipped while the top activity holds a fragment tagged
 * "ADMOB_NATIVE". onCreate also applies the locale, stores the match-nudge default time once, and
 * counts MainActivity launches up to 10.
 */
package lib.wordbit

import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager
import android.provider.Settings
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.core.content.edit
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings
import com.google.gson.Gson

import java.util.Locale

import kotlin.coroutines.resume

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.config.DefaultConfigModel
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.UiUtil
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.LayoutToastCongratulationBinding
import lib.wordbit.games.GameActivity
import lib.wordbit.games.popup.GameNewsPopupDialogFragment
import lib.wordbit.lockservice.CongratulationReceiver
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.popup.Popup
import lib.wordbit.popup.congratulation.CongratulationItem
import lib.wordbit.popup.congratulation.DialogCongratulation
import lib.wordbit.tts.RequestInstallLanguagePackDialogFragment
import lib.wordbit.utils.Util

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Abstract, so it only runs through subclasses. The "this is MainActivity" and "is GameActivity"
 * checks below change its behaviour depending on which subclass is running.
 */
abstract class LockScreenActivity2 : BaseActivity2() {

    /**
     * Kept in a field so the later step can cancel the same toast after the one-second delay.
     */
    private var congratulationToast: Toast? = null
    /**
     * Held so that a repeated call can dismiss the popup that is already showing before it opens a
     * new one.
     */
    private var mNotiDialog: BaseDialog? = null
    /**
     * Shared by both lock-screen popup methods, so whichever runs dismisses the other's dialog
     * first.
     */
    private var mWordbitLockDialog: BaseDialog? = null
    private var showEventPopup = false



    /**
     * 축하팝업 시나리오 체크
     */
    private suspend fun checkCongratulationCondition() {
        // If the tagged fragment is already present, neither the toast nor the dialog is shown.
        if (checkCurrentState()) return

        // Inflation and Toast calls must run on the main thread, because tryCongratulation calls
        // this from the IO dispatcher.
        withContext(Dispatchers.Main) {
            // attachToRoot is false, so the container only supplies layout parameters; the view
            // becomes the toast's content.
            val binding = DataBindingUtil.inflate<LayoutToastCongratulationBinding>(
                LayoutInflater.from(this@LockScreenActivity2),
                R.layout.layout_toast_congratulation,
                findViewById<ViewGroup>(R.id.custom_toast_container), false
            )
            // The number shown in the toast comes from the item held by the CongratulationReceiver
            // singleton.
            binding.count = CongratulationReceiver.instance.item.count

            congratulationToast = Toast(this@LockScreenActivity2.applicationContext)
            congratulationToast?.duration = Toast.LENGTH_SHORT
            // Anchored at the bottom, raised by 100 units that UiUtil.getPixel converts to pixels.
            congratulationToast?.setGravity(Gravity.BOTTOM, 0, UiUtil.getPixel(100))
            congratulationToast?.view = binding.root
            congratulationToast?.show()
        }
        EventLogger.sendEventLog("show_congrats_toast")

        // Suspends without blocking, so the toast stays visible for about one second before the
        // next decision.
        delay(1000) //1초 노출
        // The check runs again so that if the tagged fragment appeared during the delay, the toast
        // is cancelled and no dialog follows.
        if (checkCurrentState()) {
            withContext(Dispatchers.Main) {
                congratulationToast?.cancel()
            }
            return
        }
        // Otherwise the dialog replaces the toast; with the default isClickNoti of false, the
        // "toast" variant of the event is logged.
        withContext(Dispatchers.Main) {
            congratulationToast?.cancel()
            showDialogCongratulation()
        }
    }

    /**
     * 현재 상태 체크
     * [이미 배너가 노출되어 있는지 판단이 필요!]
     */
    private fun checkCurrentState(): Boolean {
        // The top activity must be a FragmentActivity, or the cast throws; in tryCongratulation
        // that exception is caught and recorded.
        val activity =  AppManager.instance.getTopActivity() as FragmentActivity
        val nativeSearchBannerItemFragment = activity.supportFragmentManager.findFragmentByTag("ADMOB_NATIVE")
        return nativeSearchBannerItemFragment != null
    }


    private fun initConfig() {
        if (!SharedPreferenceManager.getBoolean(PreferenceUtils.keyInitialized, false) && !SharedPreferenceManager.getBoolean("KEY_REVIEW_CONFIG_APPLY", false)) {
            val firebaseRemoteConfig: FirebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings: FirebaseRemoteConfigSettings = FirebaseRemoteConfigSettings.Builder().build()
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            firebaseRemoteConfig.fetchAndActivate()
            val remoteConfigSettings: String = firebaseRemoteConfig.getString("default_settings")
            CLog.d("JDOE", "RC SETTINGS :: $remoteConfigSettings")
            val defaultSetting = Gson().fromJson(remoteConfigSettings, DefaultConfigModel::class.java)
            if (defaultSetting != null) {
                if (defaultSetting.reviewConfig != null) {
                    val settingDataManager = SettingDataManager.instance
                    settingDataManager.setTodayReviewEnabled(defaultSetting.reviewConfig.isTodayReview())
                    settingDataManager.setYesterdayReviewEnabled(defaultSetting.reviewConfig.isYesterdayReview())
                    settingDataManager.setWeekReviewEnabled(defaultSetting.reviewConfig.isWeekReview())
                    settingDataManager.setMonthReviewEnabled(defaultSetting.reviewConfig.isMonthReview())
                    settingDataManager.setMylistReviewEnabled(defaultSetting.reviewConfig.isMylistReview())
                    settingDataManager.setIntervalReviewEnabled(defaultSetting.reviewConfig.isIntervalReview())
                    settingDataManager.setTodayReviewTime(defaultSetting.reviewConfig.getTodayReviewTime())
                    settingDataManager.setYesterdayReviewTime(defaultSetting.reviewConfig.getYesterdayReviewTime())
                    settingDataManager.setWeekReviewTime(defaultSetting.reviewConfig.getWeekReviewTime())
                    settingDataManager.setMonthReviewTime(defaultSetting.reviewConfig.getMonthReviewTime())
                    settingDataManager.setMylistReviewTime(defaultSetting.reviewConfig.getMylistReviewTime())

                    SharedPreferenceManager.putBoolean("KEY_REVIEW_CONFIG_APPLY", true)
                    SharedPreferenceManager.putBoolean("KEY_DELIVERY_SWITCH_SUBMIT", true)
                    return
                } else {
                    CLog.e("Empty")
                }
            }
        }

        if (SharedPreferenceManager.getBoolean("KEY_DELIVERY_SWITCH_SUBMIT", false)) {
            val settingDataManager = SettingDataManager.instance
            settingDataManager.setTodayReviewEnabled(settingDataManager.getTodayReviewEnabled())
            settingDataManager.setYesterdayReviewEnabled(settingDataManager.getYesterdayReviewEnabled())
            settingDataManager.setWeekReviewEnabled(settingDataManager.getWeekReviewEnabled())
            settingDataManager.setMonthReviewEnabled(settingDataManager.getMonthReviewEnabled())
            settingDataManager.setMylistReviewEnabled(settingDataManager.getMylistReviewEnabled())
            settingDataManager.setIntervalReviewEnabled(settingDataManager.getIntervalReviewEnabled())
            SharedPreferenceManager.putBoolean("KEY_DELIVERY_SWITCH_SUBMIT", true)
        }
    }


    /**
     * Effectively one-time: the flag is set only when parsing returns a model. An empty config
     * string parses to null, so the flag stays false and the next onCreate tries again.
     */
    private fun initMatchNudgeDefaultTimeConfig(){
        if(SharedPreferenceManager.getBoolean("KEY_MATCH_NUDGE_CONFIG_APPLY", false) == false){
            // config
            val firebaseRemoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder()
                .build()
            firebaseRemoteConfig.setConfigSettingsAsync(configSettings)
            firebaseRemoteConfig.fetchAndActivate()
            val remoteConfigSettings = firebaseRemoteConfig.getString("default_settings")
            CLog.d("ASMITH", "RC SETTINGS :: $remoteConfigSettings")
            var defaultSetting = Gson().fromJson(remoteConfigSettings, DefaultConfigModel::class.java)
            if (defaultSetting != null && defaultSetting != null){
                SharedPreferenceManager.putBoolean("KEY_MATCH_NUDGE_CONFIG_APPLY", true)
                // The model's matchNudgeTime is written under the last-time key as the starting
                // value.
                SharedPreferenceManager.putLong("SHOW_GAME_NUDGE_INTERVAL_LAST_TIME", defaultSetting.matchNudgeTime)
            }
        }
    }



    private fun setLocale() {
        try {
            // A RuntimeException is swallowed so onCreate continues; the activity then keeps its
            // current locale.
            Util.applyLocale(this, AppManager.instance.constants.locale)
        }catch (e: RuntimeException){
            // do nothing if exception
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // 앱 언어설정
        setLocale()

        //매치넛지 디폴트 타임 값 저장
        initMatchNudgeDefaultTimeConfig()

        // Counts MainActivity creations only while the popup flag is false, capped at 10: a stored
        // 9 becomes 10, and 10 stays 10.
        if (this is MainActivity) {
            if (!SharedPreferenceManager.getBoolean(GameNewsPopupDialogFragment.ENABLE_WORD_SEARCH_INFINITY_POPUP, false)){
                val count = SharedPreferenceManager.getInt(GameNewsPopupDialogFragment.ENABLE_WORD_SEARCH_INFINITY_POPUP_COUNT, 0)
                    if (count < 10){
                        SharedPreferenceManager.putInt(GameNewsPopupDialogFragment.ENABLE_WORD_SEARCH_INFINITY_POPUP_COUNT, count+1)
                    }
            }
        }

        // The handler prints the stack trace instead of crashing, but collection of the flow ends
        // once an exception escapes.
        lifecycleScope.launch(CoroutineExceptionHandler { _, throwable -> throwable.printStackTrace() }) {
            val tag = "RequestInstallLanguagePackDialogFragment"
            // flowWithLifecycle collects only while the lifecycle is at least STARTED; while
            // stopped there is no collector, and a shared flow without replay drops values emitted
            // then.
            _showDialogEvent
                .flowWithLifecycle(lifecycle)
                .collect {
                    // Suspends the collector until the transaction has committed, so the next
                    // event is handled only after this dialog has been added.
                    suspendCancellableCoroutine<Unit> { continuation ->
                        val fragmentManager = supportFragmentManager
                        // If a dialog with this tag already exists, the event resumes at once and
                        // is dropped, which prevents duplicates.
                        if (fragmentManager.findFragmentByTag(tag) == null) {
                            // commit() throws once the state has been saved, so in that case
                            // commitAllowingStateLoss is used instead.
                            val oldStatus = fragmentManager.isStateSaved
                            val commit = fragmentManager.beginTransaction()
                            commit.setReorderingAllowed(true)
                            commit.add(RequestInstallLanguagePackDialogFragment.newInstance(it.locale.getDisplayName(Locale.getDefault()), it.code, it.voice, it.path), tag)
                            // The isActive guard avoids resuming a continuation that was cancelled
                            // when collection stopped.
                            commit.runOnCommit {
                                if (continuation.isActive) {
                                    continuation.resume(Unit)
                                }
                            }
                            if (oldStatus) {
                                commit.commitAllowingStateLoss()
                            } else {
                                commit.commit()
                            }
                        } else {
                            if (continuation.isActive) {
                                continuation.resume(Unit)
                            }
                        }
                    }
                }
        }

    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStart() {
        // Applied on every start so the status bar follows the current theme after returning to
        // the activity.
        super.onStart()
        // apply custom GUIs by theme
        ThemeManager.applyStatusBarStyle(this)
    }

    fun showCautionOffNotificationPopup() {
        if (mNotiDialog != null && mNotiDialog!!.isShowing) {
            mNotiDialog!!.dismiss()
        }
        mNotiDialog = Popup.showOffNotifications(this, object : Popup.Listener1Button {
            override fun onClick() {
                val intent = Intent()
                // Opens the app's notification settings and passes the package both as plain
                // extras and as Settings.EXTRA_APP_PACKAGE.
                intent.action = Settings.ACTION_APP_NOTIFICATION_SETTINGS
                intent.putExtra("app_package", packageName)
                intent.putExtra("app_uid", applicationInfo.uid)
                intent.putExtra(Settings.EXTRA_APP_PACKAGE, packageName)
                startActivity(intent)
            }
        })
    }

    /**
     * 축하팝업 다이얼로그
     */
    fun showDialogCongratulation(isClickNoti: Boolean = false){
        // Never shown over GameActivity.
        val topActivity = AppManager.instance.getTopActivity()
        if (topActivity is GameActivity) return

        // The dialog goes to whichever activity is on top, which need not be this instance.
        val activity =  AppManager.instance.getTopActivity() as FragmentActivity
        val fragment = activity.supportFragmentManager.findFragmentByTag("DialogCongratulation")
        // The tag lookup keeps a second congratulation dialog from stacking on top of the first.
        if(fragment != null) return

        if(isClickNoti) EventLogger.sendEventLog("show_congrats_dialog_noti")
        else EventLogger.sendEventLog("show_congrats_dialog_toast")

        val transaction = (AppManager.instance.getTopActivity() as FragmentActivity).supportFragmentManager.beginTransaction()
        val dialog = DialogCongratulation.newInstance()
        // Not cancelable, so the back key and outside touches do not dismiss it.
        dialog.isCancelable = false
        // commitAllowingStateLoss lets this run after onSaveInstanceState without throwing, at the
        // cost of possibly losing the dialog on state restore.
        transaction.add(dialog, "DialogCongratulation").commitAllowingStateLoss()
    }

    /**
     * Settings.canDrawOverlays exists only from API 23, hence the annotation.
     */
    @RequiresApi(23)
    fun showUseLockScreenPopupOverQ() {
        try {
            if (mWordbitLockDialog != null && mWordbitLockDialog!!.isShowing) {
                mWordbitLockDialog!!.dismiss()
            }

            val canDrawOverlays = Settings.canDrawOverlays(BaseApplication2.appContext2)
            CLog.d("JDOE", "CAN_DRAW :: $canDrawOverlays")
            if (canDrawOverlays == false) {
                val activity = this
                // A zero-delay post defers creating the popup to a later pass of the main loop,
                // after the current work finishes.
                Handler(Looper.getMainLooper()).postDelayed({
                    mWordbitLockDialog = Popup.showUseLockScreenDrawOverlay(activity, object : Popup.Listener1Button {
                        override fun onClick() {
                            AppManager.instance.openDrawOverlayPermission(10002)
                        }
                    })
                }, 0)
            }
        }
        catch (e: Exception){

        }
    }


    fun showUseLockScreenPopupUnderP() {

        try{
            if (mWordbitLockDialog != null && mWordbitLockDialog!!.isShowing) {
                mWordbitLockDialog!!.dismiss()
            }

            // The popup appears only while the lock screen is disabled; its button enables it.
            val lockScreenEnable = DataManager.instance.isLockScreenEnabled
            if (lockScreenEnable == false) {
                mWordbitLockDialog = Popup.showUseLockScreen(this, object : Popup.Listener1Button {
                    override fun onClick() {
                        DataManager.instance.setLockScreenEnabled(true)
                    }
                })
            }
        }
        catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Created without replay or buffer: emit suspends until every current collector takes the
     * value, and a value emitted with no collector is lost.
     */
    private val _showDialogEvent = MutableSharedFlow<RequestInstallLanguagePackDialogFragment.Params>()

    private val gameNewsPopupDialogFragmentTag = "GameNewsPopupDialogFragment"

    /**
     * POSTING runs on the poster's thread; launching into lifecycleScope moves the work onto the
     * main dispatcher.
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun showRequestInstallTtsLanguagePack(params: RequestInstallLanguagePackDialogFragment.Params) {
        lifecycleScope.launch(CoroutineExceptionHandler { _, _ ->
        }) {
            val context = this@LockScreenActivity2
            withContext(Dispatchers.IO) {
                // commit = true writes synchronously, so it runs on IO. The flag is set before
                // emitting, even if the dialog is later dropped.
                PreferenceManager.getDefaultSharedPreferences(context).edit(commit = true) {
                    putBoolean("HAS_SHOWN_TTS_LANGUAGE_DIALOG", true)
                }
            }
            _showDialogEvent.emit(params)
        }
    }

    /**
     * 축하 메시지 노출 시도
     */
    fun tryCongratulation() {
        // Runs on IO for the preference reads and JSON parsing; UI work switches to the main
        // thread inside checkCongratulationCondition.
        lifecycleScope.launch(Dispatchers.IO) {
            //공유 노출이 허용된 경우에만 작동
            if (!SharedPreferenceManager.getBoolean("KEY_IS_SHOW_ENABLE_SHARE", false)) return@launch
            //이미 한번 축하메세지를 노출한 경우엔 노출하지 않음
            if (SharedPreferenceManager.getBoolean("KEY_IS_SHOW_ALREADY_SHARE", false)) return@launch

            val remoteConfig = FirebaseRemoteConfig.getInstance()
            val configSettings = FirebaseRemoteConfigSettings.Builder().build()
            remoteConfig.setConfigSettingsAsync(configSettings)
            remoteConfig.fetchAndActivate()

            // The "congratulation_study" string is parsed into CongratulationItem; a null result
            // or enable false ends the attempt.
            val data = remoteConfig.getString("congratulation_study")
            val congratModel = Gson().fromJson(data, CongratulationItem::class.java)
            if (congratModel == null || !congratModel.enable) return@launch

            // Waits three seconds before any toast appears.
            delay(3000) //3초 후 진행

            try {
                // Does nothing when the subclass is GameActivity.
                if (this@LockScreenActivity2 is GameActivity) return@launch

                checkCongratulationCondition()
            } catch (e: Exception) {
                // Exceptions such as a failed cast of the top activity are reported to Crashlytics
                // instead of crashing the coroutine.
                FirebaseCrashlytics.getInstance().recordException(e)
            }
        }
    }


}
