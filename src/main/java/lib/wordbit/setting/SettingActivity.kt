package lib.wordbit.setting

import android.content.Context
import android.os.Bundle
import android.os.PowerManager
import androidx.core.content.ContextCompat
import lib.page.core.util.onThrottleClick
import lib.wordbit.LockScreenActivity2
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ActivitySettingBinding
import lib.wordbit.popup.congratulation.DialogCongratulation
import lib.wordbit.setting.appinfo.AppInfoSub
import lib.wordbit.setting.general.DialogTheme
import lib.wordbit.setting.general.GeneralSub
import lib.wordbit.setting.general.ThemeSelectListener
import lib.wordbit.setting.others.OthersSub
import lib.wordbit.setting.pronunciation.PronunciationSub

/**
 * The settings screen: the study counts and the panels (start mode, general, pronunciation,
 * others, app info), each working on its rows of the one layout. AppManager.openSettingActivity
 * starts it; an extra SHOW_THEME_DIALOG opens the theme choice at once.
 */
class SettingActivity : LockScreenActivity2() {
    lateinit var binding: ActivitySettingBinding
    lateinit var learnInfoSub: LearnInfoSub
    lateinit var selectModeSub: SelectModeSub
    lateinit var generalSub: GeneralSub
    lateinit var pronunciationSub: PronunciationSub
    lateinit var othersSub: OthersSub
    lateinit var appInfoSub: AppInfoSub

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivitySettingBinding.inflate(layoutInflater)
        setContentView(binding.root)
        createSubs()
        binding.itemTheme.root.onThrottleClick { showThemeDialog() }
        if (intent.getBooleanExtra(DialogCongratulation.SHOW_THEME_DIALOG, false)) {
            binding.itemTheme.root.performClick()
        }
    }

    /**
     * The theme choice; opened with SHOW_THEME_DIALOG (after a reward) it greets first. A chosen
     * theme is saved and the general, pronunciation and others rows take it at once.
     */
    private fun showThemeDialog() {
        val showCongratulation = intent.getBooleanExtra(DialogCongratulation.SHOW_THEME_DIALOG, false)
        intent.removeExtra(DialogCongratulation.SHOW_THEME_DIALOG)
        val dialogTheme = DialogTheme.newInstance()
        dialogTheme.show(supportFragmentManager, "DialogTheme")
        dialogTheme.setListener(object : ThemeSelectListener {
            override fun action(key: String) {
                SettingDataManager.setTheme(key)
                ThemeManager.resetThemeCache()
                binding.itemTheme.textItemSettingSummary.text = generalSub.getThemeTitle()
                generalSub.applyTheme()
                pronunciationSub.applyTheme()
                othersSub.applyTheme()
            }
        }, showCongratulation)
    }

    // OthersSub registers its activity results, which must happen before the screen is started
    private fun createSubs() {
        learnInfoSub = LearnInfoSub(binding)
        selectModeSub = SelectModeSub(binding)
        generalSub = GeneralSub(binding)
        pronunciationSub = PronunciationSub(binding)
        othersSub = OthersSub(binding)
        appInfoSub = AppInfoSub(binding)
    }

    /** Shows every panel again from the stored values (after a restore from the backup). */
    fun resetUi() {
        learnInfoSub = LearnInfoSub(binding)
        selectModeSub = SelectModeSub(binding)
        generalSub = GeneralSub(binding)
        pronunciationSub = PronunciationSub(binding)
        appInfoSub = AppInfoSub(binding)
    }
}

/**
 * True only when PowerManager is available and this package is exempt from battery optimizations.
 */
fun Context.isIgnoringBatteryOptimizations(): Boolean {
    // Context를 통해 PowerManager 서비스 요청
    val powerManager = ContextCompat.getSystemService(this, PowerManager::class.java)

    // powerManager가 null이 아니면(정상적으로 가져오면)
    if (powerManager != null) {
        // 현재 앱의 패키지 이름(packageName)으로 배터리 최적화 예외 상태 확인
        return powerManager.isIgnoringBatteryOptimizations(packageName)
    }

    // 서비스를 가져오는 데 실패하면 안전하게 false 반환
    return false
}
