/*
 * Builds the general section of the settings screen from the binding it is given and keeps it in
 * step with stored preferences. The constructor first attaches throttled click handlers to each
 * row's root view. It then fills every row's icon, title, summary and toggle from
 * SettingDataManager, SharedPreferenceManager or the app constants, and finally colours the
 * headers and rows through ThemeManager. Each toggle handler reads the checkbox's current state,
 * flips it, saves the inverse value and shows a popup with the new state, so the checkbox and the
 * stored value must agree from init onward.
 */
package lib.wordbit.setting.general

import android.content.Intent
import android.view.View

import lib.page.core.SharedPreferenceManager
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.dailyfeed.DailyFeedManager
import lib.wordbit.data.user.SettingDataManager
import lib.wordbit.databinding.ActivitySettingBinding
import lib.wordbit.popup.DialogNotiColor
import lib.wordbit.popup.Popup
import lib.wordbit.setting.SettingsConstants
import lib.wordbit.setting.noti.NotiReviewSettingActivity

class GeneralSub(val binding: ActivitySettingBinding) {

    init {
        // Handlers only read checkbox state when tapped, so attaching them before the init calls
        // is harmless; the init calls below must still restore every stored value before the first
        // tap.
        setupClickListeners()

        initThemeItem()
        initNotiColorItem()
        initReviewNotiItem()
        initUseMarksItem()
        initSortWordsItem()
        initOkButtonNextItem()
        initShowMeaningItem()
        initButtonSwapItem()
        initFontVocbItem()
        initFontPhraseItem()

        // Theming runs after the rows are filled, so it colours views whose text and toggles are
        // already set.
        applyTheme()
    }

    /**
     * This row has no toggle and no summary; tapping it opens the colour dialog set up in
     * setupClickListeners.
     */
    fun initNotiColorItem() {
        binding.itemNotiColor.imageItemSettingIcon.setImageResource(R.drawable.ic_alarm_color)
        binding.itemNotiColor.textItemSettingTitle.setText(R.string.title_notibar_color)
        binding.itemNotiColor.textItemSettingSummary.visibility = View.GONE
    }

    /**
     * Unlike the colour row, this summary is made visible explicitly with a fixed advance-settings
     * text.
     */
    fun initReviewNotiItem() {
        binding.itemReviewNotiSetting.imageItemSettingIcon.setImageResource(R.drawable.ic_review_setting)
        binding.itemReviewNotiSetting.textItemSettingTitle.setText(R.string.title_review_noti_setting2)
        binding.itemReviewNotiSetting.textItemSettingSummary.setText(R.string.txt_noti_review_advance)
        binding.itemReviewNotiSetting.textItemSettingSummary.visibility = View.VISIBLE
    }

    fun initOkButtonNextItem() {
        binding.itemOkButtonNext.imageItemSettingIcon.setImageResource(R.drawable.setting_nextword)
        binding.itemOkButtonNext.textItemSettingTitle.setText(R.string.title_ok_button_next)

        // The row and its checkbox are forced visible, so this row shows even in limited mode.
        binding.itemOkButtonNext.root.visibility = View.VISIBLE
        binding.itemOkButtonNext.checkItemSettingToggle.visibility = View.VISIBLE
        val isOn = isOkButtonNextOn()
        binding.itemOkButtonNext.checkItemSettingToggle.isChecked = isOn

        // The summary follows the stored flag: stored true gives des_ok_button_next_on, stored
        // false keeps the off text.
        var desSpec = R.string.des_ok_button_next_off
        if(isOn) {
            desSpec = R.string.des_ok_button_next_on
        }

        binding.itemOkButtonNext.textItemSettingSummary.setText(desSpec)
    }

    fun initSortWordsItem() {
        binding.itemSortWords.imageItemSettingIcon.setImageResource(R.drawable.setting_random)
        binding.itemSortWords.textItemSettingTitle.setText(R.string.title_sort_words)
        // Set to null when the stored sort order matches none of the known keys.
        binding.itemSortWords.textItemSettingSummary.text = getSortWordsTitle()
        // The row is filled but then always hidden, so its summary and click handler only matter
        // if this visibility changes.
        binding.itemSortWords.root.visibility = View.GONE
    }

    fun initThemeItem() {
        // Hiding does not return early, so the icon, title and summary are still filled while the
        // row is gone.
        if (AppManager.constants.isLimitedMode) {
            binding.itemTheme.root.visibility = View.GONE
        }

        binding.itemTheme.imageItemSettingIcon.setImageResource(R.drawable.setting_theme)
        binding.itemTheme.textItemSettingTitle.setText(R.string.title_theme)
        binding.itemTheme.textItemSettingSummary.text = getThemeTitle()
    }

    fun initUseMarksItem() {
        // As with the theme row, the toggle is still restored even when the row is hidden.
        if (AppManager.constants.isLimitedMode) {
            binding.itemUseMarks.root.visibility = View.GONE
        }

        binding.itemUseMarks.imageItemSettingIcon.setImageResource(R.drawable.setting_emoji)
        binding.itemUseMarks.textItemSettingTitle.setText(R.string.title_use_mark)
        binding.itemUseMarks.textItemSettingSummary.setText(R.string.des_use_mark)

        binding.itemUseMarks.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemUseMarks.checkItemSettingToggle.isChecked = isUseMarksOn()
    }

    fun isButtonSwapOn(): Boolean {
        return SettingDataManager.isButtonSwap()
    }
    fun isOkButtonNextOn(): Boolean {
        return SettingDataManager.isOkButtonNext()
    }

    /**
     * Pairs keys with localized titles by position and looks up the stored sort order; the titles
     * array must list them in the same order as itemValues.
     */
    fun getSortWordsTitle(): String? {
        val itemValues = arrayOf("random", "planned", "alphabet")
        val itemTitles = binding.root.resources.getStringArray(R.array.titles_sort_words)
        val map = HashMap<String, String>()
        // The loop runs over the title array's size, so that array can have at most three entries
        // or itemValues[i] throws; with titles (A, B, C) a stored "planned" yields B.
        for (i in itemTitles.indices) map[itemValues[i]] = itemTitles[i]

        return map[SettingDataManager.getSortOrder()]
    }

    /**
     * Same positional pairing for the theme name, with 13 keys where "random" is followed by the
     * even themes and then the odd ones.
     */
    fun getThemeTitle(): String? {
        val itemTitles = binding.root.resources.getStringArray(R.array.titles_theme_color)
        val itemValues = arrayOf("random", "theme2", "theme4", "theme6", "theme8", "theme10", "theme12", "theme1", "theme3", "theme5", "theme7", "theme9", "theme11")

        val map = HashMap<String?, String?>()
        // The title array must not exceed 13 entries, and its order must match itemValues, e.g.
        // its second entry is the title for "theme2".
        for (i in itemTitles.indices) map[itemValues[i]] = itemTitles[i]

        return map[SettingDataManager.getThemeName()]
    }

    fun isUseMarksOn(): Boolean {
        return SettingDataManager.isUseMarks()
    }

    /**
     * Re-checks the daily feed state, so calling it while daily feed is off shows nothing.
     */
    fun showRandomOrderUnsupported() {
        val isRandomOrderMode = DailyFeedManager.getInstance().isEnabled()
        if (isRandomOrderMode) {
            Popup.showAlert1Button(R.string.des_not_support_random_order, null)
        }
    }

    /**
     * Rows without a toggle get no checkbox drawable, only summary and divider colours.
     */
    fun applyThemeNotiColor() {
        run {
            ThemeManager.applyItemSettingStyle(binding.itemNotiColor.root, binding.itemNotiColor.textItemSettingTitle)

            binding.itemNotiColor.apply {
                textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
                underline.setBackgroundColor(ThemeManager.getDividerListColor())
            }
        }
    }

    fun applyThemeReviewNoti() {
        run {
            ThemeManager.applyItemSettingStyle(binding.itemReviewNotiSetting.root, binding.itemReviewNotiSetting.textItemSettingTitle)

            binding.itemReviewNotiSetting.apply {
                textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
                underline.setBackgroundColor(ThemeManager.getDividerListColor())
            }
        }
    }

    /**
     * The show-meaning row is not themed here; initShowMeaningItem sets its title colour and
     * checkbox drawable itself.
     */
    fun applyTheme() {
        run {
            ThemeManager.applyTextViewStyle(binding.headerGeneral)
            ThemeManager.applyTextViewStyle(binding.headerNoti)
        }

        applyThemeTheme()
        applyThemeNotiColor()
        applyThemeReviewNoti()
        applyThemeUseMarks()
        applyThemeSortWords()
        applyThemeOkButtonNext()
        applyThemeButtonSwap()
        applyThemeFontVocb()
        applyThemeFontPhrase()
    }

    /**
     * Rows that have a toggle also get the theme's checkbox drawable so the checkbox matches the
     * current theme.
     */
    fun applyThemeButtonSwap() {
        run {
            ThemeManager.applyItemSettingStyle(binding.itemButtonSwap.root, binding.itemButtonSwap.textItemSettingTitle)

            binding.itemButtonSwap.apply {
                textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
                checkItemSettingToggle.setButtonDrawable(ThemeManager.getThemeCheckboxRes())
                underline.setBackgroundColor(ThemeManager.getDividerListColor())
            }
        }
    }

    fun applyThemeFontPhrase() {
        run {
            ThemeManager.applyItemSettingStyle(binding.itemFontPhrase.root, binding.itemFontPhrase.textItemSettingTitle)

            binding.itemFontPhrase.apply {
                textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
                underline.setBackgroundColor(ThemeManager.getDividerListColor())
            }
        }
    }

    fun applyThemeFontVocb() {
        run {
            ThemeManager.applyItemSettingStyle(binding.itemFontVocb.root, binding.itemFontVocb.textItemSettingTitle)

            binding.itemFontVocb.apply {
                textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
                underline.setBackgroundColor(ThemeManager.getDividerListColor())
            }
        }
    }

    fun applyThemeOkButtonNext() {
        run {
            ThemeManager.applyItemSettingStyle(binding.itemOkButtonNext.root, binding.itemOkButtonNext.textItemSettingTitle)

            binding.itemOkButtonNext.apply {
                textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
                checkItemSettingToggle.setButtonDrawable(ThemeManager.getThemeCheckboxRes())
                underline.setBackgroundColor(ThemeManager.getDividerListColor())
            }
        }
    }

    fun applyThemeSortWords() {
        run {
            ThemeManager.applyItemSettingStyle(binding.itemSortWords.root, binding.itemSortWords.textItemSettingTitle)

            binding.itemSortWords.apply {
                textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
                underline.setBackgroundColor(ThemeManager.getDividerListColor())
            }
        }
    }

    /**
     * The theme row is the only one in this sweep whose title colour is set again after
     * applyItemSettingStyle, so this value is the one that ends up on its title.
     */
    fun applyThemeTheme() {
        run {
            ThemeManager.applyItemSettingStyle(binding.itemTheme.root, binding.itemTheme.textItemSettingTitle)

            binding.itemTheme.apply {
                textItemSettingTitle.setTextColor(ThemeManager.getSettingItemTitleColor())
                textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
                underline.setBackgroundColor(ThemeManager.getDividerListColor())
            }
        }
    }

    fun applyThemeUseMarks() {
        run {
            ThemeManager.applyItemSettingStyle(binding.itemUseMarks.root, binding.itemUseMarks.textItemSettingTitle)

            binding.itemUseMarks.apply {
                textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
                checkItemSettingToggle.setButtonDrawable(ThemeManager.getThemeCheckboxRes())
                underline.setBackgroundColor(ThemeManager.getDividerListColor())
            }
        }
    }

    // Hidden in limited mode or when either language of the package code is English
    fun initShowMeaningItem() {
        // Starts visible and is cleared by any of the three hide conditions below.
        var needToShow = true

        if(AppManager.constants.isLimitedMode) {
            needToShow = false
        } else {
            val currCode = AppManager.constants.getPackageString()
            // Both substrings assume the package string has at least four characters; for example
            // "koen" keeps "ko" here but matches "en" in the second half and hides the row, while
            // "jako" shows it.
            val firstTwoChar = currCode.substring(0, 2)
            if(firstTwoChar == "en") {
                needToShow = false
            } else {
                // The package string is fetched again rather than reusing currCode; only
                // characters 2 and 3 are compared.
                val lastTwoChar = AppManager.constants.getPackageString().substring(2, 4)
                if(lastTwoChar == "en") {
                    needToShow = false
                }
            }
        }

        // Returns before filling the row, so a hidden row keeps whatever content the layout gave
        // it.
        if(! needToShow) {
            binding.itemShowMeaning.root.visibility = View.GONE
            return
        }

        binding.itemShowMeaning.root.visibility = View.VISIBLE
        binding.itemShowMeaning.imageItemSettingIcon.setImageResource(R.drawable.show_english_meaning_icon)
        binding.itemShowMeaning.textItemSettingSummary.visibility = View.GONE
        binding.itemShowMeaning.textItemSettingTitle.setText(R.string.show_meaning)
        // Theme colours are applied here, during init, because applyTheme has no step for this
        // row.
        binding.itemShowMeaning.textItemSettingTitle.setTextColor(ThemeManager.getSettingItemTitleColor())


        binding.itemShowMeaning.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemShowMeaning.checkItemSettingToggle.setButtonDrawable(ThemeManager.getThemeCheckboxRes())

        // Defaults to false when the key was never written; the click handler writes the same key.
        val isOnShowMeaning = SharedPreferenceManager.getBoolean(SettingsConstants.MODE_SHOW_MEANING, false)

        binding.itemShowMeaning.checkItemSettingToggle.isChecked = isOnShowMeaning

    }

    /**
     * Mirrors the OK-button row: checkbox and summary text both follow the stored swap flag.
     */
    fun initButtonSwapItem() {
        binding.itemButtonSwap.imageItemSettingIcon.setImageResource(R.drawable.setting_swaphoriz)
        binding.itemButtonSwap.textItemSettingTitle.setText(R.string.title_button_swap)

        binding.itemButtonSwap.checkItemSettingToggle.visibility = View.VISIBLE
        val isOn = isButtonSwapOn()
        binding.itemButtonSwap.checkItemSettingToggle.isChecked = isOn

        // For example, stored true checks the box and shows des_button_swap_on.
        var desSpec = R.string.des_button_swap_off
        if(isOn) {
            desSpec = R.string.des_button_swap_on
        }

        binding.itemButtonSwap.textItemSettingSummary.setText(desSpec)
    }

    fun initFontPhraseItem() {
        // Hidden in limited mode but still filled; the row's summary is never shown.
        if (AppManager.constants.isLimitedMode) {
            binding.itemFontPhrase.root.visibility = View.GONE
        }

        binding.itemFontPhrase.imageItemSettingIcon.setImageResource(R.drawable.setting_fontsize)
        binding.itemFontPhrase.textItemSettingTitle.setText(R.string.title_font_phrase)
        binding.itemFontPhrase.textItemSettingSummary.visibility = View.GONE
    }

    fun initFontVocbItem() {
        // Same limited-mode rule as the phrase font row; both rows use the same icon and differ in
        // title and target screen.
        if (AppManager.constants.isLimitedMode) {
            binding.itemFontVocb.root.visibility = View.GONE
        }

        binding.itemFontVocb.imageItemSettingIcon.setImageResource(R.drawable.setting_fontsize)
        binding.itemFontVocb.textItemSettingTitle.setText(R.string.title_font_vobcab)
        binding.itemFontVocb.textItemSettingSummary.visibility = View.GONE
    }

    /** ✅ 클릭 이벤트 설정 */
    fun setupClickListeners() {
        // 알림바 표시 색의 클릭 리스너
        binding.itemNotiColor.root.onThrottleClick { view ->
            val notiColorDialog = DialogNotiColor(view.context)
            // A new dialog is built on each tap from the tapped view's context.
            notiColorDialog.show()
        }

        binding.itemReviewNotiSetting.root.onThrottleClick { view ->
            val intent = Intent(view.context, NotiReviewSettingActivity::class.java)
            // Opens the review notification settings from the row's own context.
            view.context.startActivity(intent)
        }

        // The checkbox is the source of truth for the flip: unchecked becomes checked,
        // setUseMarks(true) is saved and the popup gets true.
        binding.itemUseMarks.root.onThrottleClick {
            val isChecked = binding.itemUseMarks.checkItemSettingToggle.isChecked
            binding.itemUseMarks.checkItemSettingToggle.isChecked = !isChecked
            SettingDataManager.setUseMarks(!isChecked)

            Popup.showSettingIconNoti(!isChecked)
        }

        binding.itemShowMeaning.root.onThrottleClick {
            val isChecked = binding.itemShowMeaning.checkItemSettingToggle.isChecked
            binding.itemShowMeaning.checkItemSettingToggle.isChecked = ! isChecked
            // Saved directly under MODE_SHOW_MEANING, the key initShowMeaningItem reads back.
            SharedPreferenceManager.putBoolean(SettingsConstants.MODE_SHOW_MEANING, !isChecked)

            Popup.showSettingIconNoti(!isChecked)
        }

        // While daily feed is on, only an alert is shown and the sort order cannot be changed.
        binding.itemSortWords.root.onThrottleClick { view ->
            if(DailyFeedManager.getInstance().isEnabled()) {
                showRandomOrderUnsupported()
            } else {
                val dialogSortWordList = DialogSortWordList(binding.root.context)
                dialogSortWordList.setSelectListener(object : DialogSortWordList.SelectListener {
                    override fun onSelect(key: String?, title: String?) {
                        // The selected key must be non-null or this throws; the summary shows the
                        // dialog's title rather than one looked up by getSortWordsTitle.
                        SettingDataManager.setSortOrder(key!!)
                        binding.itemSortWords.textItemSettingSummary.text = title
                    }
                })
                dialogSortWordList.show()
            }
        }

        // Besides flipping and saving, this handler rewrites the summary so it matches the new
        // state.
        binding.itemOkButtonNext.root.onThrottleClick {
            val isChecked = binding.itemOkButtonNext.checkItemSettingToggle.isChecked
            binding.itemOkButtonNext.checkItemSettingToggle.isChecked = !isChecked
            SettingDataManager.setOkButtonNext(!isChecked)

            // The new state is !isChecked, so a box that was checked now shows the off text.
            var desSpec = R.string.des_ok_button_next_off
            if(! isChecked) {
                desSpec = R.string.des_ok_button_next_on
            }

            binding.itemOkButtonNext.textItemSettingSummary.setText(desSpec)

            Popup.showSettingIconNoti(!isChecked)
        }

        // Same flip, save, summary and popup sequence as the OK-button handler, for the swap flag.
        binding.itemButtonSwap.root.onThrottleClick {
            val isChecked = binding.itemButtonSwap.checkItemSettingToggle.isChecked
            binding.itemButtonSwap.checkItemSettingToggle.isChecked = !isChecked
            SettingDataManager.setButtonSwap(!isChecked)

            var desSpec = R.string.des_button_swap_off
            if(! isChecked) {
                desSpec = R.string.des_button_swap_on
            }

            binding.itemButtonSwap.textItemSettingSummary.setText(desSpec)

            // Popup receives the new state, the same as the other toggle handlers.
            Popup.showSettingIconNoti(!isChecked)
        }

        // Font size rows open separate screens through AppManager and store nothing here.
        binding.itemFontVocb.root.onThrottleClick { view ->
            AppManager.openVocabSizeActivity()
        }

        // The phrase font row opens its own size screen; nothing on this row changes after the
        // tap.
        binding.itemFontPhrase.root.onThrottleClick { view ->
            AppManager.openPhraseSizeActivity()
        }
    } // end method
}
