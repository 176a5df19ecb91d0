/*
 * Drives the pronunciation block of the settings screen through the binding it is given. Each row
 * is filled from SettingDataManager and AppManager flags, and each row's click handler writes the
 * user's choice back to SettingDataManager and updates the row in place. Everything runs from the
 * constructor in a fixed order: listeners are attached, the bind methods set icons, texts, checked
 * states and visibility, the foreground check may hide the whole block, and applyTheme styles the
 * rows last. A feature flag guards both the bind method and the theme method of each optional row.
 */
package lib.wordbit.setting.pronunciation

import android.content.Intent
import android.view.View
import lib.page.core.BaseApplication2
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.Feature
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ActivitySettingBinding
import lib.wordbit.popup.Popup
import lib.wordbit.setting.SettingsConstants
import lib.wordbit.setting.tts.TtsSettingActivity

/**
 * Holds the settings activity's binding. The class only touches the pronunciation header, the
 * field and the item rows of it, and keeps no other state.
 */
class PronunciationSub(val binding: ActivitySettingBinding) {

    /**
     * Order matters here: the visibility set by the bind methods can be overridden by the
     * foreground check and then by applyTheme, which runs last.
     */
    init {
        setupClickListeners()
        
        bindChoiceVoice()
        bindTtsOptions()
        bindTtsSetting()
        bindInstallTts()
        bindAutoTts()
        bindStressMarkNSyllable()
        bindContentClick()

        // When BaseApplication2 reports inForeground, the header and every pronunciation row are
        // hidden, whatever the bind methods chose. Nothing later in init makes a row visible
        // again.
        if (BaseApplication2.getInstance2().inForeground) {
            binding.headerPronunciation.visibility = View.GONE
            binding.itemChoiceVoice.root.visibility = View.GONE
            binding.itemTtsWeb.root.visibility = View.GONE
            binding.itemTtsSystem.root.visibility = View.GONE
            binding.itemTtsSetting.root.visibility = View.GONE
            binding.itemInstallTts.root.visibility = View.GONE
            binding.itemAutoTts.root.visibility = View.GONE
            binding.itemStressMarkNSyllable.root.visibility = View.GONE
            binding.itemContentClick.root.visibility = View.GONE
        }
        // Runs after the bind methods and the foreground check, so its visibility changes are the
        // last ones made during construction.
        applyTheme()
    }

    /**
     * Every row reacts through onThrottleClick on its root view, so the whole row is the touch
     * target and the checkbox or radio inside it is set from code.
     */
    fun setupClickListeners() {
        // Choice Voice
        binding.itemChoiceVoice.root.onThrottleClick {
            val dialog = DialogChoiceVoice()
            dialog.setSelectListener(object : DialogChoiceVoice.SelectListener {
                override fun onSelect(value: String?, title: String?) {
                    // The stored value and the summary text come from the same callback, so the
                    // row shows the title the dialog picked without rereading the settings.
                    SettingDataManager.setChoiceVoice(value!!)
                    binding.itemChoiceVoice.textItemSettingSummary.text = title
                }
            })
            dialog.show()
        }

        // TTS Web
        binding.itemTtsWeb.root.onThrottleClick {
            // Stores "web" and checks only the web radio. The system handler below mirrors it with
            // "sys", so exactly one radio is checked after either click.
            SettingDataManager.setTtsEngine("web")
            binding.itemTtsWeb.radioItemSetting.isChecked = true
            binding.itemTtsSystem.radioItemSetting.isChecked = false
        }

        // TTS System
        binding.itemTtsSystem.root.onThrottleClick {
            SettingDataManager.setTtsEngine("sys")
            binding.itemTtsWeb.radioItemSetting.isChecked = false
            binding.itemTtsSystem.radioItemSetting.isChecked = true
        }

        // TTS Setting
        binding.itemTtsSetting.root.onThrottleClick {
            // The root view's context is used to start TtsSettingActivity.
            val context = binding.root.context
            val intent = Intent(context, TtsSettingActivity::class.java)
            context.startActivity(intent)
        }

        // Install TTS
        binding.itemInstallTts.root.onThrottleClick {
            AppManager.getInstance().openTtsDownload()
        }

        // Auto TTS
        binding.itemAutoTts.root.onThrottleClick {
            // The toggle's current state is read first and inverted, so the view, the stored
            // setting and the popup all get the same new value. For example, a checked box becomes
            // unchecked, and false is saved and passed to showSettingIconNoti.
            val isChecked = binding.itemAutoTts.checkItemSettingToggle.isChecked
            binding.itemAutoTts.checkItemSettingToggle.isChecked = !isChecked
            SettingDataManager.setAutoTts(!isChecked)
            Popup.getInstance().showSettingIconNoti(!isChecked)
        }

        // Stress Mark / Syllable
        binding.itemStressMarkNSyllable.root.onThrottleClick {
            val dialog = DialogStressMarkNSyllable()
            dialog.setSelectListener(object : DialogStressMarkNSyllable.SelectListener {
                override fun onSelect(value: String?, title: String?) {
                    // A null value from the dialog is ignored, so neither the stored setting nor
                    // the summary changes.
                    if (value != null) {
                        SettingDataManager.setStressMark(value)
                        binding.itemStressMarkNSyllable.textItemSettingSummary.text = title
                    }
                }
            })
            dialog.show()
        }

        // Content Click
        binding.itemContentClick.root.onThrottleClick {
            val dialog = DialogContentClick()
            dialog.setSelectListener(object : DialogContentClick.SelectListener {
                override fun onSelect(value: String?, title: String?) {
                    // Only the stored setting is written here, and a null value leaves it
                    // unchanged.
                    if (value != null) {
                        SettingDataManager.setContentClick(value)
                    }
                }
            })
            dialog.show()
        }
    }

    fun bindTtsSetting() {
        binding.itemTtsSetting.imageItemSettingIcon.setImageResource(R.drawable.setting_tune)
        binding.itemTtsSetting.textItemSettingTitle.setText(R.string.title_tts_choice)
        binding.itemTtsSetting.textItemSettingSummary.setText(R.string.des_tts_choice)
    }

    fun bindInstallTts() {
        binding.itemInstallTts.imageItemSettingIcon.setImageResource(R.drawable.setting_download)
        binding.itemInstallTts.textItemSettingTitle.setText(R.string.title_install_tts)
        binding.itemInstallTts.textItemSettingSummary.setText(R.string.des_install_tts)
    }

    fun bindStressMarkNSyllable() {
        // The row is shown and filled only when the stress-mark flag is on. Its summary comes from
        // getStressMarkTitle, so the stored setting decides which title appears.
        if (AppManager.getInstance().constants.isStressMarkEnabled()) {
            binding.itemStressMarkNSyllable.root.visibility = View.VISIBLE
            binding.itemStressMarkNSyllable.imageItemSettingIcon.setImageResource(stressMarkIcon)
            binding.itemStressMarkNSyllable.textItemSettingTitle.setText(stressMarkTitleRes)
            binding.itemStressMarkNSyllable.textItemSettingSummary.text = getStressMarkTitle()
        } else {
            binding.itemStressMarkNSyllable.root.visibility = View.GONE
        }
    }

    fun bindTtsSystem() {
        binding.itemTtsSystem.root.visibility = View.VISIBLE
        binding.itemTtsSystem.imageItemSettingIcon.setImageResource(R.drawable.setting_intts)
        binding.itemTtsSystem.textItemSettingTitle.setText(R.string.title_sys_tts)
        binding.itemTtsSystem.textItemSettingSummary.setText(R.string.des_sys_tts)
        // The system row hides its list divider and shows the group divider instead.
        binding.itemTtsSystem.underline.visibility = View.GONE
        binding.itemTtsSystem.underlineGroup.visibility = View.VISIBLE
    }

    fun bindTtsWeb() {
        binding.itemTtsWeb.imageItemSettingIcon.setImageResource(R.drawable.setting_webtts)
        binding.itemTtsWeb.textItemSettingTitle.setText(R.string.title_web_tts)
        // The web row shows only its icon and title, with the summary view hidden.
        binding.itemTtsWeb.textItemSettingSummary.visibility = View.GONE
    }

    /**
     * Thin read of the stored auto TTS flag, used by bindAutoTts for the toggle's starting state.
     */
    fun isAutoTtsOn(): Boolean {
        return SettingDataManager.isAutoTts()
    }

    fun getVoiceTypeTitle(): String {
        val titles = binding.root.resources.getStringArray(R.array.titles_voice_type)
        // compareTo returning 0 means an exact match, so only the stored value "us" maps to the
        // first title and any other string gets the second.
        return if (SettingDataManager.getVoiceType().compareTo("us") == 0) titles[0] else titles[1]
    }

    /**
     * Maps the stored content-click value to an entry of titles_content_click by exact match.
     * "only_press" gives index 0, "always" index 1, and any other value index 2, so the array must
     * hold at least three entries.
     */
    val contentClickTitle: String
        get() {
            val titles = binding.root.resources.getStringArray(R.array.titles_content_click)
            val sort = SettingDataManager.getContentClick()
            return if (sort.compareTo("only_press") == 0) titles[0]
            else if (sort.compareTo("always") == 0) titles[1]
            else titles[2]
        }

    /**
     * Uses the same three-way mapping as contentClickTitle, but reads the stress-mark setting and
     * the titles_stress_mark_n_syllable array. For example, a stored "always" yields the second
     * entry.
     */
    fun getStressMarkTitle(): String {
        val titles = binding.root.resources.getStringArray(R.array.titles_stress_mark_n_syllable)
        val sort = SettingDataManager.getStressMark()
        return if (sort.compareTo("only_press") == 0) titles[0]
        else if (sort.compareTo("always") == 0) titles[1]
        else titles[2]
    }

    /**
     * Rows whose bind method depends on a flag are styled only under the same flag: USE_AUTO_TTS
     * here, and the constants checks inside the choice-voice, stress-mark and content-click theme
     * methods.
     */
    fun applyTheme() {
        ThemeManager.applyItemSettingStyle(binding.fieldPronunciation, binding.headerPronunciation)
        ThemeManager.applyTextViewStyle(binding.headerPronunciation)
        applyChoiceVoiceTheme()
        applyTtsWebTheme()
        applyTtsSystemTheme()
        applyTtsSettingTheme()
        applyInstallTtsTheme()
        if (SettingsConstants.USE_AUTO_TTS) {
            applyAutoTtsTheme()
        }
        applyStressMarkTheme()
        applyContentClickTheme()
    }

    /**
     * Styles the auto TTS row, including its checkbox drawable. applyTheme calls it only when
     * USE_AUTO_TTS is on.
     */
    fun applyAutoTtsTheme() {
        ThemeManager.applyItemSettingStyle(binding.itemAutoTts.root, binding.itemAutoTts.textItemSettingTitle)
        binding.itemAutoTts.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        binding.itemAutoTts.checkItemSettingToggle.setButtonDrawable(ThemeManager.getCheckboxThemeRes())
        binding.itemAutoTts.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    fun applyChoiceVoiceTheme() {
        if (AppManager.getInstance().constants.isChoiceVoiceEnabled()) {
            binding.itemChoiceVoice.textItemSettingTitle.setTextColor(ThemeManager.getSettingItemTitleColor())
            binding.itemChoiceVoice.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
            // The list divider is shown and the group divider hidden, yet the group divider still
            // receives its themed background.
            binding.itemChoiceVoice.underline.visibility = View.VISIBLE
            binding.itemChoiceVoice.underline.setBackgroundColor(ThemeManager.getDividerListColor())
            binding.itemChoiceVoice.underlineGroup.visibility = View.GONE
            binding.itemChoiceVoice.underlineGroup.setBackgroundResource(ThemeManager.getDividerModuleRes())
        }
    }

    fun applyContentClickTheme() {
        if (AppManager.getInstance().constants.isContentClickEnabled()) {
            ThemeManager.applyItemSettingStyle(binding.itemContentClick.root, binding.itemContentClick.textItemSettingTitle)
            binding.itemContentClick.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
            binding.itemContentClick.underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
    }

    fun applyTtsSettingTheme() {
        ThemeManager.applyItemSettingStyle(binding.itemTtsSetting.root, binding.itemTtsSetting.textItemSettingTitle)
        binding.itemTtsSetting.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        binding.itemTtsSetting.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    fun applyInstallTtsTheme() {
        ThemeManager.applyItemSettingStyle(binding.itemInstallTts.root, binding.itemInstallTts.textItemSettingTitle)
        binding.itemInstallTts.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        binding.itemInstallTts.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    fun applyStressMarkTheme() {
        if (AppManager.getInstance().constants.isStressMarkEnabled()) {
            ThemeManager.applyItemSettingStyle(binding.itemStressMarkNSyllable.root, binding.itemStressMarkNSyllable.textItemSettingTitle)
            binding.itemStressMarkNSyllable.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
            binding.itemStressMarkNSyllable.underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
    }

    fun applyTtsSystemTheme() {
        // This row is hidden before it is styled. Because applyTheme runs after bindTtsSystem in
        // init, GONE is its final state, overriding the VISIBLE set there.
        binding.itemTtsSystem.root.visibility = View.GONE
        ThemeManager.applyItemSettingStyle(binding.itemTtsSystem.root, binding.itemTtsSystem.textItemSettingTitle)
        binding.itemTtsSystem.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        binding.itemTtsSystem.radioItemSetting.setButtonDrawable(ThemeManager.getRadioButtonRes())
        binding.itemTtsSystem.underline.setBackgroundColor(ThemeManager.getDividerListColor())
        binding.itemTtsSystem.underlineGroup.setBackgroundResource(ThemeManager.getDividerModuleRes())
    }

    fun applyTtsWebTheme() {
        // Like the system row, the web row is set to GONE here, before styling.
        binding.itemTtsWeb.root.visibility = View.GONE
        ThemeManager.applyItemSettingStyle(binding.itemTtsWeb.root, binding.itemTtsWeb.textItemSettingTitle)
        binding.itemTtsWeb.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        binding.itemTtsWeb.radioItemSetting.setButtonDrawable(ThemeManager.getRadioButtonRes())
        binding.itemTtsWeb.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    /**
     * The default and the Arabic branch pick the same drawable, so when none of Feature.isArabic,
     * isHebrew or isJapanese is true, the result is still setting_stressmarks_ar.
     */
    val contentClickIcon: Int
        get() {
            var iconRes = R.drawable.setting_stressmarks_ar
            if (Feature.isArabic()) iconRes = R.drawable.setting_stressmarks_ar
            else if (Feature.isHebrew()) iconRes = R.drawable.setting_stressmarks_he
            else if (Feature.isJapanese()) iconRes = R.drawable.setting_furigana
            return iconRes
        }

    /**
     * Same pattern for the title: the Hebrew and Japanese checks pick their own strings, and every
     * other case falls back to title_letter_point_ar.
     */
    val contentClickTitleRes: Int
        get() {
            var titleRes = R.string.title_letter_point_ar
            if (Feature.isArabic()) titleRes = R.string.title_letter_point_ar
            else if (Feature.isHebrew()) titleRes = R.string.title_letter_point_he
            else if (Feature.isJapanese()) titleRes = R.string.title_furigana
            return titleRes
        }

    // French packages show the syllable-only variant
    val stressMarkIcon: Int
        get() {
            var iconRes = R.drawable.setting_syllables_stressmarks
            // Compares only the first two characters of the package string: one starting "fr",
            // such as "frabc", selects setting_syllables. The string must be at least two
            // characters long, or substring throws.
            if ("fr".contentEquals(AppManager.getInstance().constants.getPackageString().substring(0, 2)))
                iconRes = R.drawable.setting_syllables
            return iconRes
        }

    /**
     * Uses the same two-letter package check as stressMarkIcon, so the icon and the title always
     * agree.
     */
    val stressMarkTitleRes: Int
        get() {
            var titleRes = R.string.title_stress_mark_n_syllable
            if ("fr".contentEquals(AppManager.getInstance().constants.getPackageString().substring(0, 2)))
                titleRes = R.string.title_syllable
            return titleRes
        }

    fun bindAutoTts() {
        // With USE_AUTO_TTS off, the row is hidden. With it on, only the title and a toggle are
        // shown, and the toggle starts at the stored auto TTS state.
        if (SettingsConstants.USE_AUTO_TTS) {
            binding.itemAutoTts.imageItemSettingIcon.setImageResource(R.drawable.setting_sound)
            binding.itemAutoTts.textItemSettingTitle.setText(R.string.title_autosound)
            binding.itemAutoTts.textItemSettingSummary.visibility = View.GONE
            binding.itemAutoTts.checkItemSettingToggle.visibility = View.VISIBLE
            binding.itemAutoTts.checkItemSettingToggle.isChecked = isAutoTtsOn()
        } else {
            binding.itemAutoTts.root.visibility = View.GONE
        }
    }

    fun bindTtsOptions() {
        bindTtsWeb()
        bindTtsSystem()
        // isTtsWeb decides which radio starts checked and clears the other, matching what the
        // click handlers write.
        if (SettingDataManager.isTtsWeb()) {
            binding.itemTtsWeb.radioItemSetting.isChecked = true
            binding.itemTtsSystem.radioItemSetting.isChecked = false
        } else {
            binding.itemTtsWeb.radioItemSetting.isChecked = false
            binding.itemTtsSystem.radioItemSetting.isChecked = true
        }
    }

    fun bindChoiceVoice() {
        // The row is shown only when choice voice is enabled. Its summary is the title derived
        // from the stored voice type.
        if (AppManager.getInstance().constants.isChoiceVoiceEnabled()) {
            binding.itemChoiceVoice.root.visibility = View.VISIBLE
            binding.itemChoiceVoice.imageItemSettingIcon.setImageResource(R.drawable.setting_audiotype)
            binding.itemChoiceVoice.textItemSettingTitle.setText(R.string.title_voice_type)
            binding.itemChoiceVoice.textItemSettingSummary.text = getVoiceTypeTitle()
        } else {
            binding.itemChoiceVoice.root.visibility = View.GONE
        }
    }

    /**
     * The row is shown only when content click is enabled. Its icon and title come from
     * contentClickIcon and contentClickTitleRes, and its summary from the stored value.
     */
    fun bindContentClick() {
        if (AppManager.getInstance().constants.isContentClickEnabled()) {
            binding.itemContentClick.root.visibility = View.VISIBLE
            binding.itemContentClick.imageItemSettingIcon.setImageResource(contentClickIcon)
            binding.itemContentClick.textItemSettingTitle.setText(contentClickTitleRes)
            binding.itemContentClick.textItemSettingSummary.text = contentClickTitle
        } else {
            binding.itemContentClick.root.visibility = View.GONE
        }
    }
}
