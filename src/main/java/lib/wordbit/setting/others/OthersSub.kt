/*
 * Runs the "others" block of the settings screen: it fills each row of the bound layout with an
 * icon, title and summary, wires the row clicks, and drives Google Drive backup and sync.
 * Construction does all setup in a fixed order: listeners, row contents, activity-result
 * registration, then theme. For backup and sync, a click passes through a sign-in check and a
 * Drive permission check, then a confirmation dialog, then startBackup or startSync. Those two run
 * a coroutine on the IO dispatcher with exceptionHandler attached and report progress through
 * stateListener into loadingDialog. The shared mutable state is loadingDialog, job, isBackupMode
 * and mGoogleSignInClient, all touched from click handlers, result callbacks and coroutines.
 */
package lib.wordbit.setting.others

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Build
import android.os.Bundle
import android.provider.Settings
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.TextUtils
import android.text.format.DateUtils
import android.text.style.StyleSpan
import android.util.Log
import android.view.View
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.android.gms.common.Scopes
import com.google.android.gms.common.api.Scope
import com.google.api.client.googleapis.json.GoogleJsonResponseException
import com.google.api.services.drive.DriveScopes
import com.google.firebase.crashlytics.FirebaseCrashlytics
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lib.page.core.BaseActivity2
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.BannerManager
import lib.page.core.ad.DebugAdPickerBottomSheet
import lib.page.core.util.CLog
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.aichat.AiExplainActivity
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedDataManager
import lib.wordbit.data.user.EditedItems
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ActivitySettingBinding
import lib.wordbit.report.PreferenceUtils
import lib.wordbit.popup.DialogLoading
import lib.wordbit.popup.DialogTwoButton
import lib.wordbit.popup.Popup
import lib.wordbit.setting.SettingActivity
import lib.wordbit.data.user.createDriveHelper

/**
 * All views come from binding, and handlers cast binding.root.context to AppCompatActivity,
 * SettingActivity or BaseActivity2, so the class has to be built with the binding of a
 * SettingActivity instance for every path to work.
 */
class OthersSub(val binding: ActivitySettingBinding) {

    /**
     * Rebuilt on every backup or sync click with email and Drive file scopes; only its
     * signInIntent is used, for the first-time sign-in flow.
     */
    lateinit var mGoogleSignInClient: GoogleSignInClient
    private val backupRequestCode = 123
    private val syncRequestCode = 124

    /**
     * All three launchers are assigned in registerActivityResults during init, before any click
     * can reach them; reading them earlier would throw because they are lateinit.
     */
    lateinit var backupSignLauncher: ActivityResultLauncher<Intent>
    lateinit var syncSignLauncher: ActivityResultLauncher<Intent>
    lateinit var drivePermissionLauncher: ActivityResultLauncher<Intent>
    /**
     * Holds the most recent DialogLoading created by showLoading; each call replaces it, and
     * exceptionHandler, stateListener and dismissLoading act on whichever dialog is current, doing
     * nothing while it is still null.
     */
    private var loadingDialog: DialogLoading? = null

    /**
     * Attached only to the backup and sync coroutines, so it sees any uncaught exception from the
     * Drive helper calls; every exception is printed and sent to Crashlytics before the
     * type-specific branch runs.
     */
    private val exceptionHandler =
            CoroutineExceptionHandler { _, exception ->
                exception.printStackTrace()
                FirebaseCrashlytics.getInstance().recordException(exception)

                if (exception.cause is UserRecoverableAuthException) {
                    val activity = binding.root.context as AppCompatActivity
                    if (!activity.isFinishing) {
                        (binding.root.context as AppCompatActivity).runOnUiThread {
                        }
                    }
                } else if (exception is GoogleJsonResponseException) {
                    (binding.root.context as AppCompatActivity).lifecycleScope.launch {
                        val errors = exception.details?.errors
                        val error = errors?.getOrNull(0)
                        if (error?.reason == "storageQuotaExceeded") {
                            Popup.showAlert1Button(R.string.msg_please_require_storage, null)
                        }
                    }
                } else {
                    CLog.e(exception.message)
                }

                (binding.root.context as AppCompatActivity).lifecycleScope.launch {
                    loadingDialog?.dismiss()
                }
            }

    /**
     * Passed to the Drive helper's upload and read calls, which run on the IO dispatcher; each
     * update is relaunched into lifecycleScope so the dialog is changed from the main thread, and
     * enabled goes straight through to updateState.
     */
    val stateListener: (String, Boolean) -> Unit = { stateText: String, enabled: Boolean ->
        CLog.w("uploadStateListener : $stateText")
        (binding.root.context as AppCompatActivity).lifecycleScope.launch {
            loadingDialog?.updateState(stateText, enabled)
        }
    }
    /**
     * The coroutine of the running backup or sync; the dialog's dismiss listener in showLoading
     * joins it and then clears it to null.
     */
    var job: Job? = null
    /**
     * Tells the shared drivePermissionLauncher callback which dialog to open after permission is
     * granted: the backup click sets it to true and the sync click sets it to false, each just
     * before launching.
     */
    private var isBackupMode: Boolean = true

    /**
     * registerActivityResults has to run here, during construction, because AndroidX only accepts
     * registerForActivityResult before the activity is started; the click handlers installed first
     * only use the launchers after a user click, so that ordering is harmless.
     */
    init {
        initListeners()

        // 멤버 초기화
        initFavoriteItem()
        initWrongAnswersItem()
        initAiHistoryItem()
        initOffAppItem()
        initOffAlarmItem()
        initDeleteHistoryItem()
        initPincodeItem()
        initGoogleBackupItem()
        initGoogleSyncItem()

        // 결과 리스너 등록
        registerActivityResults()

        // 테마 적용
        applyTheme()
    }

    /**
     * 화면에 보여질 앱 즐겨찾기 설정 멤버 초기화
     */
    private fun initFavoriteItem() {
        // The row click is set in initListeners and opens the edited list at FAVORITE level; the
        // summary is hidden because the row has no value to show.
        binding.itemFavorite.imageItemSettingIcon.apply {
            setImageResource(R.drawable.setting_bookmark)
        }
        binding.itemFavorite.textItemSettingTitle.setText(R.string.setting_favorite_setting_title)
        binding.itemFavorite.textItemSettingSummary.visibility = View.GONE
    }

    /**
     * 화면에 보여질 앱 측정을 않은 단어 설정 멤버 초기화
     */
    private fun initWrongAnswersItem() {
        binding.itemWrongAnswers.imageItemSettingIcon.apply {
            setImageResource(R.drawable.setting_wronganswers)
        }
        // Clicking opens the edited list at WRONG level, through the listener set in
        // initListeners.
        binding.itemWrongAnswers.textItemSettingTitle.setText(R.string.setting_done_setting_title)
        binding.itemWrongAnswers.textItemSettingSummary.visibility = View.GONE
    }

    private fun initAiHistoryItem() {
        binding.itemAiHistory.imageItemSettingIcon.setImageResource(R.drawable.setting_ai_icon)
        binding.itemAiHistory.textItemSettingTitle.setText(R.string.str_ai_history_title)
        binding.itemAiHistory.textItemSettingSummary.visibility = View.GONE
        // The click listener is set here instead of in initListeners and starts AiExplainActivity
        // with a plain intent that carries no extras.
        binding.itemAiHistory.root.onThrottleClick {
            val intent = Intent(binding.root.context, AiExplainActivity::class.java)
            binding.root.context.startActivity(intent)
        }
    }

    /**
     * 화면에 보여질 오프화면 표시 시간 설정 멤버 초기화
     */
    private fun initOffAppItem() {
        binding.itemOffApp.imageItemSettingIcon.apply { setImageResource(R.drawable.setting_off_icon) }
        binding.itemOffApp.textItemSettingTitle.setText(R.string.setting_onscreen_expire_time_title)
        // The summary is computed once here and again after each selection in DialogOffApp, both
        // times from the value stored in SettingDataManager.
        binding.itemOffApp.textItemSettingSummary.text = buildExpireSummary()
    }

    /**
     * 오프화면 시간 설정 요약 빌드
     */
    private fun buildExpireSummary(): String {

        // Three cases decide the text: a time after now gives the relative-time guide message, a
        // positive time already past gives an empty string, and zero or a negative value gives the
        // first entry of the expire-time titles array. Example: stored 0 gives that first title;
        // stored now minus five minutes gives "".
        val time = SettingDataManager.getOffAppTime()
        val now = System.currentTimeMillis()

        return if (time > 0) {
            if (time > now) {
                // 지정한 시간
                val rel = DateUtils.getRelativeDateTimeString(
                    BaseApplication2.getAppContext2(),
                    time,
                    60000,
                    60000,
                    DateUtils.FORMAT_SHOW_TIME
                ).toString()

                binding.root.context.resources.getString(R.string.format_guide_message_for_relative_time, rel)
            } else {
                "" // 만료
            }
        } else {
            // 무제한
            val s = binding.root.context.resources.getStringArray(R.array.setting_onscreen_expire_time_titles)[0]
            s
        }
    }

    /**
     * 화면에 보여질 화면꺼짐 활성화 표시 시간 설정 멤버 초기화
     */
    private fun initOffAlarmItem() {
        binding.itemOffForAlarm.imageItemSettingIcon.setImageResource(R.drawable.setting_clock_icon)
        binding.itemOffForAlarm.textItemSettingTitle.setText(R.string.setting_turn_off_alarm_title)
        // An empty summary hides the text view instead of leaving a blank line; the listener on
        // this row's dialog repeats the same show-or-hide check.
        val time = loadAlarmSummary()
        if (!TextUtils.isEmpty(time)) {
            binding.itemOffForAlarm.textItemSettingSummary.visibility = View.VISIBLE
            binding.itemOffForAlarm.textItemSettingSummary.text = time
        } else {
            binding.itemOffForAlarm.textItemSettingSummary.visibility = View.GONE
        }
    }

    /**
     * 저장된 화면꺼짐 활성화 표시 시간 반환
     */
    private fun loadAlarmSummary(): String {
        // The saved time string is read unconditionally, but it is returned only while the
        // off-alarm switch is on; otherwise the empty string tells callers to hide the summary.
        val savedTime = SettingDataManager.getOffAlarmTime()

        return if (SettingDataManager.isOffAlarmOn()) {
            savedTime
        } else {
            ""
        }
    }

    private fun initDeleteHistoryItem() {
        binding.itemDeleteHistory.imageItemSettingIcon.setImageResource(R.drawable.setting_delete)
        binding.itemDeleteHistory.textItemSettingTitle.setText(R.string.setting_reset_progress_title)
        binding.itemDeleteHistory.textItemSettingSummary.setText(R.string.setting_reset_progress_description)
    }

    /**
     * 화면에 보여질 앱 핀 코드 설정 멤버 초기화
     */
    private fun initPincodeItem() {
        // When the PIN feature is unsupported, the whole row is hidden, and applyPincodeTheme
        // checks the same flag and skips styling it.
        if (AppManager.getConstants().isPinSupported) {
            binding.itemPincodeSetting.imageItemSettingIcon.setImageResource(R.drawable.setting_passcode)
            binding.itemPincodeSetting.textItemSettingTitle.setText(R.string.title_set_pincode)
            binding.itemPincodeSetting.textItemSettingSummary.setText(R.string.des_set_pincode)
            binding.itemPincodeSetting.checkItemSettingToggle.visibility = View.VISIBLE
            // The checkbox mirrors the stored flag at construction; in this class, only the
            // disable path in the click handler changes it afterwards.
            binding.itemPincodeSetting.checkItemSettingToggle.isChecked = isPincodeEnabled()
        } else {
            binding.itemPincodeSetting.root.visibility = View.GONE
        }
    }


    /**
     * 화면에 보여질 Google Backup 멤버 초기화
     *
     * Drive
     */
    private fun initGoogleBackupItem() {
        binding.itemGoogleBackup.imageItemSettingIcon.setImageResource(R.drawable.setting_backup)
        binding.itemGoogleBackup.textItemSettingTitle.setText(R.string.title_google_backup)
        // An empty stored date hides the summary; any other value is shown exactly as stored.
        if (PreferenceUtils.getLastBackupDate() != "") {
            binding.itemGoogleBackup.textItemSettingSummary.text = "${PreferenceUtils.getLastBackupDate()}"
            binding.itemGoogleBackup.textItemSettingSummary.visibility = View.VISIBLE
        } else {
            binding.itemGoogleBackup.textItemSettingSummary.visibility = View.GONE
        }
    }

    /**
     * 화면에 보여질 Google Sync 멤버 초기화
     *
     * Drive
     */
    private fun initGoogleSyncItem() {
        binding.itemGoogleSync.imageItemSettingIcon.setImageResource(R.drawable.ic_backup_download)
        binding.itemGoogleSync.textItemSettingTitle.setText(R.string.title_google_backup_import)
        // Visibility is hidden first and shown again only when a last sync date is stored, so the
        // final state depends on the check below.
        binding.itemGoogleSync.textItemSettingSummary.visibility = View.GONE
        if (PreferenceUtils.getLastSyncDate() != "") {
            binding.itemGoogleSync.textItemSettingSummary.text = "${PreferenceUtils.getLastSyncDate()}"
            binding.itemGoogleSync.textItemSettingSummary.visibility = View.VISIBLE
        } else {
            binding.itemGoogleSync.textItemSettingSummary.visibility = View.GONE
        }
    }

    private fun initListeners() {
        // 오답 작성 단어
        binding.itemWrongAnswers.root.onThrottleClick {
            openEditLevel(EditedItems.Level.WRONG)
        }

        // 즐겨찾기
        binding.itemFavorite.root.onThrottleClick {
            openEditLevel(EditedItems.Level.FAVORITE)
        }

        // Long press on the reset row: the first press stores visibleAdInfoKey as true, and any
        // later press, once the flag is set, opens the debug ad picker. Returning false leaves the
        // long press unconsumed.
        binding.itemDeleteHistory.root.setOnLongClickListener {
            val isAdBlock = SharedPreferenceManager.getBoolean(BannerManager.visibleAdInfoKey, false)
            if (isAdBlock) {
                DebugAdPickerBottomSheet.showDebugDialog(binding.root.context)
            } else {
                SharedPreferenceManager.putBoolean(BannerManager.visibleAdInfoKey, true)
            }
            false
        }

        // 활성화 시간 설정
        binding.itemOffApp.root.onThrottleClick {
            // A new dialog is created on every click; after a selection, the due time is stored
            // and the summary is rebuilt from storage, not from the title the dialog passes back.
            val dialog = DialogOffApp()
            dialog.setSelectListener(object : DialogOffApp.SelectListener {
                override fun onTimeSelected(dueTime: Long?, title: String?) {
                    SettingDataManager.setOffAppTime(dueTime!!)
                    binding.itemOffApp.textItemSettingSummary.text = buildExpireSummary()
                }
            })
            dialog.show()
        }

        // 자동 화면 꺼짐 리스너
        binding.itemOffForAlarm.root.onThrottleClick {
            // This dialog's callback carries no value, so the summary is reread through
            // loadAlarmSummary after the dialog has saved its choice.
            DialogOffForAlarm().apply {
                setSelectListener(object : DialogOffForAlarm.SelectListener {
                    override fun onTimeSelected() {
                        val time = loadAlarmSummary()
                        if (!TextUtils.isEmpty(time)) {
                            binding.itemOffForAlarm.textItemSettingSummary.visibility = View.VISIBLE
                            binding.itemOffForAlarm.textItemSettingSummary.text = time
                        } else {
                            binding.itemOffForAlarm.textItemSettingSummary.visibility = View.GONE
                        }
                    }
                })
                show()
            }
        }

        // Google 백업
        binding.itemGoogleBackup.root.onThrottleClick {
            CLog.d("gmgml", "Build.BRAND   :   ${Build.BRAND}")

            // The client is rebuilt on every click, requesting email plus the Drive file scope, so
            // that signInIntent reflects these options.
            val options = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                .requestEmail()
                .requestScopes(Scope(Scopes.DRIVE_FILE))
                .requestScopes(Scope(DriveScopes.DRIVE_FILE))
                .build()
            mGoogleSignInClient = GoogleSignIn.getClient(binding.root.context, options)

            // Three outcomes: not signed in starts sign-in through backupSignLauncher; signed in
            // but lacking the Drive file scope requests it through drivePermissionLauncher;
            // otherwise the backup dialog opens at once. The first two reach the dialog only if
            // the result is RESULT_OK.
            if (!SettingDataManager.isSignedIn(binding.root.context.applicationContext)) {
                val signInIntent = mGoogleSignInClient.signInIntent
                backupSignLauncher.launch(signInIntent)
            } else {
                // Check if you have drive permissions
                val applicationContext = binding.root.context.applicationContext
                // A null last-signed-in account makes hasPermissions return false, so a missing
                // account also ends up in the permission request.
                if (!GoogleSignIn.hasPermissions(
                        GoogleSignIn.getLastSignedInAccount(applicationContext),
                        Scope(Scopes.DRIVE_FILE)
                    )
                ) {
                    // Request drive permissions
                    val signInIntent =
                        GoogleSignIn.getClient(
                            binding.root.context as AppCompatActivity,
                            GoogleSignInOptions
                                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestScopes(Scope(Scopes.DRIVE_FILE))
                                .build()
                        )
                            .signInIntent
                    // Set before launching so the shared result callback opens the backup dialog,
                    // not the sync dialog.
                    isBackupMode = true
                    drivePermissionLauncher.launch(signInIntent)
                } else {
                    showBackupDialog()
                }
            }
        }

        // Google Drive 동기화
        binding.itemGoogleSync.root.onThrottleClick {
            // Same three-way flow as the backup click, using syncSignLauncher, with isBackupMode
            // set to false and showSyncDialog as the final step.
            val options =
                GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                    .requestEmail()
                    .requestScopes(Scope(Scopes.DRIVE_FILE))
                    .requestScopes(Scope(DriveScopes.DRIVE_FILE))
                    .build()
            mGoogleSignInClient = GoogleSignIn.getClient(binding.root.context, options)

            if (!SettingDataManager.isSignedIn(binding.root.context.applicationContext)) {
                val signInIntent = mGoogleSignInClient.signInIntent
                syncSignLauncher.launch(signInIntent)
            } else {
                // Check if you have drive permissions
                val applicationContext = binding.root.context.applicationContext
                if (!GoogleSignIn.hasPermissions(
                        GoogleSignIn.getLastSignedInAccount(applicationContext),
                        Scope(Scopes.DRIVE_FILE)
                    )
                ) {
                    // Request drive permissions
                    val signInIntent =
                        GoogleSignIn.getClient(
                            binding.root.context as AppCompatActivity,
                            GoogleSignInOptions
                                .Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
                                .requestScopes(Scope(Scopes.DRIVE_FILE))
                                .build()
                        )
                            .signInIntent
                    // Switches the shared permission callback to the sync dialog; if this click
                    // and the backup click both ran before a result came back, the flag set last
                    // would decide.
                    isBackupMode = false
                    drivePermissionLauncher.launch(signInIntent)
                } else {
                    showSyncDialog()
                }
            }
        }

        // 초기화
        binding.itemDeleteHistory.root.onThrottleClick {
            // deleteHistory runs only from the confirm button of this popup; dismissing the popup
            // changes nothing.
            Popup.showAlert2ButtonWithIcon(
                R.drawable.setting_delete,
                R.string.setting_reset_progress_dialog_title,
                R.string.setting_reset_progress_dialog_description,
                object : Popup.Listener2Button {
                    override fun onClick() {
                        deleteHistory()
                    }
                }
            )
        }

        // The row acts as a toggle: when a PIN is on, it clears the stored PIN, turns the flag off
        // and unchecks the box; when it is off, it starts the overlay permission and PIN setup
        // path.
        binding.itemPincodeSetting.root.onThrottleClick {
            if (isPincodeEnabled()) {
                SettingDataManager.setPincodeValue("")
                SettingDataManager.setPincodeOn(false)
                binding.itemPincodeSetting.checkItemSettingToggle.isChecked = false
            } else {
                requestOverlayPermission()
            }
        }
    }

    /**
     * 핀 코드 설정 여부
     */
    private fun isPincodeEnabled(): Boolean {
        return SettingDataManager.isPincodeOn()
    }

    /**
     * 결과 리스너 등록
     */
    private fun registerActivityResults() {
        // Every callback proceeds only on RESULT_OK; a cancelled or failed sign-in returns
        // silently and leaves the row as it was.
        backupSignLauncher =
            (binding.root.context as AppCompatActivity).registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    // 로그인 성공, 다이얼로그 표시
                    showBackupDialog()
                }
            }

        syncSignLauncher =
            (binding.root.context as AppCompatActivity).registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    showSyncDialog()
                }
            }
        // Shared by backup and sync, so the choice of dialog rests entirely on isBackupMode as set
        // by the last click that launched it.
        drivePermissionLauncher =
            (binding.root.context as AppCompatActivity).registerForActivityResult(
                ActivityResultContracts.StartActivityForResult()
            ) { result ->
                if (result.resultCode == Activity.RESULT_OK) {
                    if (isBackupMode) {
                        showBackupDialog()
                    } else {
                        showSyncDialog()
                    }
                }
            }
    }

    /**
     * 전체 테마 적용
     */
    fun applyTheme() {
        // Public so the host can re-run it after a theme change; it styles the header, then each
        // row with the same pattern of row style, summary color and divider color.
        ThemeManager.applyHeaderStyle(binding.headerOthers)
        applyAiHistoryTheme()
        applyFavoriteTheme()
        applyWrongAnswersTheme()
        applyOffAppTheme()
        applyOffAlarmTheme()
        applyDeleteHistoryTheme()
        applyPincodeTheme()
        applyGoogleBackupTheme()
        applyGoogleSyncTheme()
    }

    /**
     * 오프 앱 테마 적용
     */
    fun applyOffAppTheme() = with(binding) {
        ThemeManager.applyItemSettingStyle(itemOffApp.root, itemOffApp.textItemSettingTitle)
        itemOffApp.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        itemOffApp.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * 알람 오프 테마 적용
     */
    fun applyOffAlarmTheme() = with(binding) {
        ThemeManager.applyItemSettingStyle(itemOffForAlarm.root, itemOffForAlarm.textItemSettingTitle)
        itemOffForAlarm.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        itemOffForAlarm.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * 핀 코드 테마 적용
     */
    fun applyPincodeTheme() = with(binding) {
        // Mirrors initPincodeItem: rows hidden for unsupported PIN are left unstyled.
        if (AppManager.getConstants().isPinSupported) {
            ThemeManager.applyItemSettingStyle(itemPincodeSetting.root, itemPincodeSetting.textItemSettingTitle)
            itemPincodeSetting.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
            itemPincodeSetting.checkItemSettingToggle.setButtonDrawable(ThemeManager.getCheckboxThemeRes())
            itemPincodeSetting.underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
    }

    /**
     * 틀린 단어 테마 적용
     */
    fun applyWrongAnswersTheme() = with(binding) {
        ThemeManager.applyItemSettingStyle(itemWrongAnswers.root, itemWrongAnswers.textItemSettingTitle)
        itemWrongAnswers.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        itemWrongAnswers.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * 기록 삭제 아이템 테마 적용
     */
    private fun applyDeleteHistoryTheme() = with(binding) {
        ThemeManager.applyItemSettingStyle(itemDeleteHistory.root, itemDeleteHistory.textItemSettingTitle)
        itemDeleteHistory.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        itemDeleteHistory.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * AI 히스토리 테마 적용
     */
    private fun applyAiHistoryTheme() = with(binding) {
        ThemeManager.applyItemSettingStyle(itemAiHistory.root, itemAiHistory.textItemSettingTitle)
        itemAiHistory.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        itemAiHistory.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * 즐겨찾기 아이템 테마 적용
     */
    private fun applyFavoriteTheme() = with(binding) {
        ThemeManager.applyItemSettingStyle(itemFavorite.root, itemFavorite.textItemSettingTitle)
        itemFavorite.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        itemFavorite.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * Google Backup 아이템 테마 적용
     */
    private fun applyGoogleBackupTheme() = with(binding) {
        ThemeManager.applyItemSettingStyle(itemGoogleBackup.root, itemGoogleBackup.textItemSettingTitle)
        itemGoogleBackup.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        itemGoogleBackup.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * Google Sync 아이템 테마 적용
     */
    private fun applyGoogleSyncTheme() = with(binding) {
        ThemeManager.applyItemSettingStyle(itemGoogleSync.root, itemGoogleSync.textItemSettingTitle)
        itemGoogleSync.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        itemGoogleSync.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * 편집 레벨 열기
     */
    private fun openEditLevel(level: Int) {
        // Level is one of the EditedItems.Level values; -1 is treated as "no list" and opens
        // nothing, and any other value is passed under the key edit_level to
        // AppManager.openEditedList.
        if (level != -1) {
            val bundle = Bundle()
            bundle.putInt("edit_level", level)
            AppManager.openEditedList(bundle)
        }
    }

    /**
     * 오버레이 권한 요청
     */
    fun requestOverlayPermission() {
        // The PIN screen needs the overlay permission, so without it the permission screen is
        // opened with request code 10001; once it is granted, the PIN activity opens directly.
        if (!Settings.canDrawOverlays(BaseApplication2.getAppContext2())) {
            AppManager.openDrawOverlayPermission(10001)
        } else {
            AppManager.openPinActivity()
        }
    }

    /**
     * 히스토리 삭제
     */
    fun deleteHistory() {
        (binding.root.context as BaseActivity2).lifecycleScope.launch(Dispatchers.IO) {
            // The loading dialog is shown on the main thread before any clearing starts, with no
            // message, zero steps and resetWhenDismiss set to true, so its dismiss listener calls
            // SettingActivity.resetUi.
            withContext(Dispatchers.Main) {
                showLoading("", 0, true)
            }
            // 클리어
            DataManager.clearAll()
            EditedDataManager.clearEdited()
            WordBitItemManager.clearItems()

            (binding.root.context as BaseActivity2).userRepository.resetUser()
            DailyFeedManager.getInstance().refresh()
            withContext(Dispatchers.Main) {
                // Closing the dialog only after refresh returns keeps the loading state visible
                // for the whole reset.
                dismissLoading()
            }
        }
    }

    /**
     * 백업 다이얼로그 표시
     */
    fun showBackupDialog() {
        // The description is a header line followed by seven bullet lines, each joined with a
        // newline and a "- " prefix.
        var title = binding.root.context.getString(R.string.txt_data_backup)

        val des: String = binding.root.context.getString(R.string.txt_backup_google) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_1) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_2) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_3) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_4) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_5) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_6) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_7)
        var dialog: DialogTwoButton = DialogTwoButton.newInstance(title, des)
        // The extra block appears only when a signed-in account with an email exists; it shows the
        // email, then the last backup date. The bold span runs from 0 to the email's length with
        // an exclusive end, so a 12-character email bolds indices 0 through 11 only.
        GoogleSignIn.getLastSignedInAccount(binding.root.context)?.let { signInAccount ->
            signInAccount.email?.let { email ->
                val emailExtra =
                        SpannableStringBuilder(
                            email + "\n" + binding.root.context.getString(R.string.txt_last_backup) + " - " + PreferenceUtils.getLastBackupDate()
                        )
                // BoldSpan 적용, 이메일 부분만
                emailExtra.setSpan(StyleSpan(Typeface.BOLD), 0, email.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                dialog.addExtraSpan(emailExtra)
            }
        }

        // Only the confirm action starts the backup; the listener is added before the dialog is
        // shown.
        dialog.addListener {
            startBackup()
        }
        // The dialog is shown only when the context is an AppCompatActivity; otherwise the method
        // ends without showing anything.
        if (binding.root.context is AppCompatActivity) {
            dialog.show((binding.root.context as AppCompatActivity).supportFragmentManager, null)
        }
    }

    /**
     * 동기화 다이얼로그 표시
     */
    fun showSyncDialog() {
        // Built like the backup dialog, with the same seven bullet strings and the last backup
        // date label, but it confirms into startSync and is shown through a SettingActivity cast,
        // without a type check.
        var title = binding.root.context.getString(R.string.txt_sync_data)
        val des: String = binding.root.context.getString(R.string.txt_sync_google) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_1) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_2) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_3) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_4) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_5) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_6) +
                "\n- " + binding.root.context.getString(R.string.txt_backup_google_7)
        var dialog: DialogTwoButton = DialogTwoButton.newInstance(title, des)
        GoogleSignIn.getLastSignedInAccount(binding.root.context)?.let { signInAccount ->
            signInAccount.email?.let { email ->
                val emailExtra =
                        SpannableStringBuilder(
                            email + "\n" + binding.root.context.getString(R.string.txt_last_backup) + " - " + PreferenceUtils.getLastBackupDate()
                        )
                // BoldSpan 적용, 이메일 부분만
                emailExtra.setSpan(StyleSpan(Typeface.BOLD), 0, email.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                dialog.addExtraSpan(emailExtra)
            }
        }

        dialog.addListener {
            startSync()
        }
        dialog.show((binding.root.context as SettingActivity).supportFragmentManager, null)
    }

    /**
     * Closes the current loading dialog if there is one; the main paths of startBackup, startSync
     * and deleteHistory end here.
     */
    fun dismissLoading() {
        loadingDialog?.close()
    }

    /**
     * Each call creates a fresh dialog and replaces the reference, so stateListener and
     * exceptionHandler act on the newest one. stepCount is 3 for backup and sync and 0 for history
     * reset.
     */
    fun showLoading(ment: String, stepCount: Int, resetWhenDismiss: Boolean = false) {
        loadingDialog = DialogLoading().apply {
            setup(ment, stepCount)
        }
        loadingDialog?.show()
        loadingDialog?.setOnDismissListener {
            CLog.e("onDismiss")
            (binding.root.context as AppCompatActivity).lifecycleScope.launch {

                // join runs inside a new coroutine so the dismiss callback never blocks the main
                // thread, and job is cleared only after the running work has finished.
                job?.join()
                job = null
            }
            // startSync and deleteHistory pass true so the host screen resets after data may have
            // changed; startBackup keeps the default false.
            if (resetWhenDismiss) (binding.root.context as SettingActivity).resetUi()
        }
    }

    private fun startBackup() {
        // The loading dialog is opened before the Drive helper is created, so a null helper or a
        // non-AppCompatActivity context closes it again at once in the else branch.
        var ment = binding.root.context.getString(R.string.txt_organizing_data)
        showLoading(ment, 3)

        val applicationContext = binding.root.context.applicationContext
        val driveServices = SettingDataManager.createDriveHelper(applicationContext)

        if (driveServices != null && binding.root.context is AppCompatActivity) {
            // The coroutine is stored in job so the dismiss listener can wait for it; running on
            // IO with exceptionHandler sends any failure to the handler, which dismisses the
            // dialog.
            job = (binding.root.context as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
                // 구글 드라이브에 업로드
                val done = driveServices.uploadBackup(binding.root.context as SettingActivity, stateListener)
                // Only a true result shows the toast and refreshes the summary; either result closes
                // the loading dialog. An exception goes to exceptionHandler, which dismisses the dialog.
                if (done) {
                    withContext(Dispatchers.Main) {
                        Toast.makeText(
                            binding.root.context.applicationContext,
                            binding.root.context.resources.getString(R.string.done),
                            Toast.LENGTH_LONG
                        )
                            .show()
                        // The summary is reread from preferences after a successful upload, in the
                        // same main-thread block that shows the toast.
                        binding.itemGoogleBackup.textItemSettingSummary.text = "${PreferenceUtils.getLastBackupDate()}"
                        dismissLoading()
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        dismissLoading()
                    }
                }
            }
        } else {
            dismissLoading()
        }
    }

    private fun startSync() {
        // This loading dialog is created with resetWhenDismiss set to true, so
        // SettingActivity.resetUi runs once it is dismissed after the downloaded data has been
        // applied.
        var ment = binding.root.context.getString(R.string.txt_prepare_data)
        showLoading(ment, 3, true)

        val applicationContext = binding.root.context.applicationContext
        // 1. 먼저 메모 받고
        // 2. 나머지 백업 받고
        val helper = SettingDataManager.createDriveHelper(applicationContext)
        if (helper != null) {
            // This path casts the context to AppCompatActivity without checking it, unlike
            // startBackup.
            job = (binding.root.context as AppCompatActivity).lifecycleScope.launch(Dispatchers.IO + exceptionHandler) {
                // A null user backup file id skips the memo read; the main backup lookup below
                // still runs either way.
                val user = helper.findUserBackupFileId()
                // 유저 정보 가져오기
                if (user != null) {
                    helper.readMemoFile(user, binding.root.context as SettingActivity, stateListener)
                }

                // 전체 목록 가져오기
                val backupFileId = helper.findBackupFileId()

                // 있다면
                if (backupFileId != null) {
                    Log.e("jdoe_sync", "Drive File Exist startDownload")
                    // The main backup file is read only when findBackupFileId returned an id;
                    // progress goes through stateListener to the loading dialog.
                    helper.readBackupFile(backupFileId, binding.root.context as SettingActivity, stateListener)
                }

                // 동기화 시간 새로고침
                PreferenceUtils.resetSyncDate()

                // Reached even when neither file was found, so the sync date is reset and the done
                // toast shows in that case too; only an exception skips this block and goes to
                // exceptionHandler instead.
                withContext(Dispatchers.Main) {
                    Toast.makeText(
                        binding.root.context.applicationContext,
                        binding.root.context.resources.getString(R.string.done),
                        Toast.LENGTH_LONG
                    )
                        .show()

                    dismissLoading()
                }
            }
        } else {
            dismissLoading()
        }
    }
}
