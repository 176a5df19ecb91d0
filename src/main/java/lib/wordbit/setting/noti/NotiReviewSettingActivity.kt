/*
 * Shows a settings screen for review notifications: a preview of the notification on top and a
 * list of toggle rows, each tied to one boolean preference. onCreate binds the layout, then
 * initViews fills the preview and wires every row, and applyTheme colors the views afterwards. A
 * tap on a review row flips its checkbox and writes the preference at once. checkAtLeastOne then
 * reads all seven review keys back and undoes the change if none is left on, and setTopNotiImage
 * redraws the preview icon. The matching-game row skips that check and instead shows or cancels
 * its own notification. Leaving the screen sends a refresh broadcast.
 */
package lib.wordbit.setting.noti

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.View
import android.widget.CheckBox
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager
import lib.page.core.util.EventLogger
import lib.page.core.util.ToastUtil2
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.PreferenceConstant
import lib.wordbit.data.WordBitItemManager
import lib.wordbit.databinding.ActivityReviewNotifySettingBinding
import lib.wordbit.monitoring.NotificationUtil2
import lib.wordbit.utils.TagsHandler
import lib.wordbit.utils.UiUtil

class NotiReviewSettingActivity : LockScreenActivity2() {

    /**
     * Set in onCreate before initViews and applyTheme run, so every method below may use it;
     * touching it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityReviewNotifySettingBinding

    /**
     * Styles the two headers, the title bar and the page background, then passes each of the eight
     * setting rows through applyThemeButton and tints its divider; the Done button gets the
     * default button style last.
     */
    private fun applyTheme() {
        ThemeManager.applyTextViewStyle(binding.headerNoti01)
        ThemeManager.applyTextViewStyle(binding.headerNoti02)
        binding.layoutTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())
        binding.root.setBackgroundColor(ThemeManager.getContentBgColor())

        binding.itemUnknownCertain.apply {
            applyThemeButton(root,textItemSettingTitle,textItemSettingSummary,checkItemSettingToggle)
            underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
        binding.itemInterval.apply {
            applyThemeButton(root,textItemSettingTitle,textItemSettingSummary,checkItemSettingToggle)
            underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
        binding.itemToday.apply {
            applyThemeButton(root,textItemSettingTitle,textItemSettingSummary,checkItemSettingToggle)
            underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
        binding.itemYesterday.apply {
            applyThemeButton(root,textItemSettingTitle,textItemSettingSummary,checkItemSettingToggle)
            underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
        binding.itemWeek.apply {
            applyThemeButton(root,textItemSettingTitle,textItemSettingSummary,checkItemSettingToggle)
            underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
        binding.itemMonth.apply {
            applyThemeButton(root,textItemSettingTitle,textItemSettingSummary,checkItemSettingToggle)
            underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
        binding.itemStudy.apply {
            applyThemeButton(root,textItemSettingTitle,textItemSettingSummary,checkItemSettingToggle)
            underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
        binding.itemMatchingGame.apply {
            applyThemeButton(root,textItemSettingTitle,textItemSettingSummary,checkItemSettingToggle)
            underline.setBackgroundColor(ThemeManager.getDividerListColor())
        }
        ThemeManager.applyDefaultButtonStyle(binding.btnDone)

    }

    /**
     * Applies one row's item style, summary color and themed checkbox drawable. It also paints the
     * shared container with the content background on every call, so the result is the same
     * whichever row is styled last.
     */
    private fun applyThemeButton(container : View, titleView : TextView, summaryView : TextView, checkbox : CheckBox){
        binding.container.setBackgroundColor(ThemeManager.getContentBgColor())
        ThemeManager.applyItemSettingStyle(container,titleView)
        summaryView.setTextColor(ThemeManager.getSettingSummaryColor())
        checkbox.setButtonDrawable(ThemeManager.getCheckboxThemeRes())
    }

    /**
     * Returns true if any of the seven review keys is on; a key never written counts as on because
     * each read defaults to true. The matching-game key is not part of this check. The row
     * handlers call it only after writing the new value, so it sees the state the tap just
     * produced; on false it shows a toast and leaves the revert to the caller.
     */
    private fun checkAtLeastOne(): Boolean {
        var result = false

        if (SharedPreferenceManager.getBoolean(PreferenceConstant.unknownCertainKey, true)) result = true
        if (SharedPreferenceManager.getBoolean(PreferenceConstant.intervalKey, true)) result = true
        if (SharedPreferenceManager.getBoolean(PreferenceConstant.todayKey, true)) result = true
        if (SharedPreferenceManager.getBoolean(PreferenceConstant.yesterdayKey, true)) result = true
        if (SharedPreferenceManager.getBoolean(PreferenceConstant.weekKey, true)) result = true
        if (SharedPreferenceManager.getBoolean(PreferenceConstant.monthKey, true)) result = true
        if (SharedPreferenceManager.getBoolean(PreferenceConstant.studyKey, true)) result = true
        if (!result) {
            ToastUtil2.message(getString(R.string.msg_noti_at_least_one))
        }
        return result
    }




    private fun initViews() {
        setTopNotiImage()
        // Fills the header_noti_panel format string with the argument "2".
        binding.headerNoti02.text = resources.getString(R.string.header_noti_panel, "2")

        // Every toggle is saved the moment it is tapped, so Done only has to close the screen.
        binding.btnDone.onThrottleClick {
            finish()
        }

        // Previews the current item as it would appear in the notification: parsed content on top,
        // formatted meaning below. If getItem returns null the run block is skipped, and any
        // exception is swallowed; in both cases the preview keeps the text from the layout.
        try {
            WordBitItemManager.getItem(AppManager.instance.constants.currentItemId())?.run {
                binding.textMainContent.text = TagsHandler.parseTags(
                    NotificationUtil2.getNotificationContent(content, type)
                )
                binding.textMean.text = UiUtil.formatText(itemData.meanText())
            }
        } catch (e: Exception) {

        }

        // Tints the preview's bottom field with the color stored under "KEY_NOTI_COLOR", or with
        // the parsed hex default when nothing is stored.
        binding.fieldNotiBottom.background.setTint(
            SharedPreferenceManager.getInt(
                "KEY_NOTI_COLOR", Color.parseColor("#fefdcf")
            )
        )


        binding.itemUnknownCertain.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_category_both)

        // The title is followed by an origin suffix, and only the suffix is drawn at 75% size. For
        // example, a 10-character title and a 6-character suffix give a span over indices 10 to
        // 16. SPAN_EXCLUSIVE_EXCLUSIVE stops text inserted at either edge from joining the span.
        val title = getString(R.string.unknown_certain)
        val origin = getString(R.string.txt_noti_origin)
        val span = SpannableString(title + origin)
        span.setSpan(
            RelativeSizeSpan(0.75f),
            title.length,
            title.length + origin.length,
            Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
        )

        binding.itemUnknownCertain.textItemSettingTitle.text = span
        // This row and the next five hide the summary and show only the title and checkbox.
        binding.itemUnknownCertain.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemUnknownCertain.textItemSettingSummary.visibility = View.GONE

        binding.itemUnknownCertain.checkItemSettingToggle.isChecked =
            SharedPreferenceManager.getBoolean(PreferenceConstant.unknownCertainKey, true)

        // The checkbox is disabled so that it cannot change on its own. Taps go to the row root,
        // and the checkbox only mirrors the state the click handler sets.
        binding.itemUnknownCertain.checkItemSettingToggle.isEnabled = false
        // Flips, saves, checks, and if needed reverts. Example: if only this key is on and the
        // user unchecks it, false is written, checkAtLeastOne returns false and shows the toast,
        // and the checkbox and preference are both set back to true.
        binding.itemUnknownCertain.root.onThrottleClick {

            binding.itemUnknownCertain.checkItemSettingToggle.isChecked =
                !binding.itemUnknownCertain.checkItemSettingToggle.isChecked

            SharedPreferenceManager.putBoolean2(
                PreferenceConstant.unknownCertainKey,
                binding.itemUnknownCertain.checkItemSettingToggle.isChecked
            )
            // The revert flips the checkbox again and writes that value, so the view and the
            // stored preference end up matching.
            if (!checkAtLeastOne()) {
                binding.itemUnknownCertain.checkItemSettingToggle.isChecked =
                    !binding.itemUnknownCertain.checkItemSettingToggle.isChecked

                SharedPreferenceManager.putBoolean2(
                    PreferenceConstant.unknownCertainKey,
                    binding.itemUnknownCertain.checkItemSettingToggle.isChecked
                )
            }
            // Runs after any revert, so the top icon matches the final stored state.
            setTopNotiImage()
        }

        //==========================================================================================

        binding.itemInterval.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_interval)
        binding.itemInterval.textItemSettingTitle.text = getString(R.string.review_interval)

        binding.itemInterval.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemInterval.textItemSettingSummary.visibility = View.GONE
        binding.itemInterval.checkItemSettingToggle.isChecked =
            SharedPreferenceManager.getBoolean(PreferenceConstant.intervalKey, true)

        binding.itemInterval.checkItemSettingToggle.isEnabled = false
        // Same flip, save, check and revert sequence as the first row, guarded by intervalKey.
        binding.itemInterval.root.onThrottleClick {

            binding.itemInterval.checkItemSettingToggle.isChecked =
                !binding.itemInterval.checkItemSettingToggle.isChecked

            SharedPreferenceManager.putBoolean2(
                PreferenceConstant.intervalKey,
                binding.itemInterval.checkItemSettingToggle.isChecked
            )
            if (!checkAtLeastOne()) {
                binding.itemInterval.checkItemSettingToggle.isChecked =
                    !binding.itemInterval.checkItemSettingToggle.isChecked

                SharedPreferenceManager.putBoolean2(
                    PreferenceConstant.intervalKey,
                    binding.itemInterval.checkItemSettingToggle.isChecked
                )
            }
            setTopNotiImage()
        }
        //==========================================================================================
        binding.itemToday.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_today)
        binding.itemToday.textItemSettingTitle.text = getString(R.string.review_today_history)

        binding.itemToday.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemToday.textItemSettingSummary.visibility = View.GONE
        binding.itemToday.checkItemSettingToggle.isChecked =
            SharedPreferenceManager.getBoolean(PreferenceConstant.todayKey, true)

        binding.itemToday.checkItemSettingToggle.isEnabled = false
        // Same sequence for todayKey. A revert happens only when this row was the last review key
        // still on.
        binding.itemToday.root.onThrottleClick {

            binding.itemToday.checkItemSettingToggle.isChecked =
                !binding.itemToday.checkItemSettingToggle.isChecked

            SharedPreferenceManager.putBoolean2(
                PreferenceConstant.todayKey,
                binding.itemToday.checkItemSettingToggle.isChecked
            )
            if (!checkAtLeastOne()) {
                binding.itemToday.checkItemSettingToggle.isChecked =
                    !binding.itemToday.checkItemSettingToggle.isChecked

                SharedPreferenceManager.putBoolean2(
                    PreferenceConstant.todayKey,
                    binding.itemToday.checkItemSettingToggle.isChecked
                )
            }
            setTopNotiImage()
        }
        //==========================================================================================

        binding.itemYesterday.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_yesterday)
        binding.itemYesterday.textItemSettingTitle.text =
            getString(R.string.review_yesterday_history)

        binding.itemYesterday.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemYesterday.textItemSettingSummary.visibility = View.GONE
        binding.itemYesterday.checkItemSettingToggle.isChecked =
            SharedPreferenceManager.getBoolean(PreferenceConstant.yesterdayKey, true)

        binding.itemYesterday.checkItemSettingToggle.isEnabled = false
        // Same sequence for yesterdayKey.
        binding.itemYesterday.root.onThrottleClick {

            binding.itemYesterday.checkItemSettingToggle.isChecked =
                !binding.itemYesterday.checkItemSettingToggle.isChecked

            SharedPreferenceManager.putBoolean2(
                PreferenceConstant.yesterdayKey,
                binding.itemYesterday.checkItemSettingToggle.isChecked
            )
            if (!checkAtLeastOne()) {
                binding.itemYesterday.checkItemSettingToggle.isChecked =
                    !binding.itemYesterday.checkItemSettingToggle.isChecked

                SharedPreferenceManager.putBoolean2(
                    PreferenceConstant.yesterdayKey,
                    binding.itemYesterday.checkItemSettingToggle.isChecked
                )
            }
            setTopNotiImage()
        }
        //==========================================================================================

        binding.itemWeek.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_week)
        binding.itemWeek.textItemSettingTitle.text =
            getString(R.string.review_week_history)

        binding.itemWeek.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemWeek.textItemSettingSummary.visibility = View.GONE
        binding.itemWeek.checkItemSettingToggle.isChecked =
            SharedPreferenceManager.getBoolean(PreferenceConstant.weekKey, true)

        binding.itemWeek.checkItemSettingToggle.isEnabled = false
        // Same sequence for weekKey.
        binding.itemWeek.root.onThrottleClick {

            binding.itemWeek.checkItemSettingToggle.isChecked =
                !binding.itemWeek.checkItemSettingToggle.isChecked

            SharedPreferenceManager.putBoolean2(
                PreferenceConstant.weekKey,
                binding.itemWeek.checkItemSettingToggle.isChecked
            )
            if (!checkAtLeastOne()) {
                binding.itemWeek.checkItemSettingToggle.isChecked =
                    !binding.itemWeek.checkItemSettingToggle.isChecked

                SharedPreferenceManager.putBoolean2(
                    PreferenceConstant.weekKey,
                    binding.itemWeek.checkItemSettingToggle.isChecked
                )
            }
            setTopNotiImage()
        }
        //==========================================================================================

        binding.itemMonth.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_month)
        binding.itemMonth.textItemSettingTitle.text =
            getString(R.string.review_month_history)

        binding.itemMonth.checkItemSettingToggle.visibility = View.VISIBLE
        binding.itemMonth.textItemSettingSummary.visibility = View.GONE
        binding.itemMonth.checkItemSettingToggle.isChecked =
            SharedPreferenceManager.getBoolean(PreferenceConstant.monthKey, true)

        binding.itemMonth.checkItemSettingToggle.isEnabled = false
        // Same sequence for monthKey.
        binding.itemMonth.root.onThrottleClick {

            binding.itemMonth.checkItemSettingToggle.isChecked =
                !binding.itemMonth.checkItemSettingToggle.isChecked

            SharedPreferenceManager.putBoolean2(
                PreferenceConstant.monthKey,
                binding.itemMonth.checkItemSettingToggle.isChecked
            )
            if (!checkAtLeastOne()) {
                binding.itemMonth.checkItemSettingToggle.isChecked =
                    !binding.itemMonth.checkItemSettingToggle.isChecked

                SharedPreferenceManager.putBoolean2(
                    PreferenceConstant.monthKey,
                    binding.itemMonth.checkItemSettingToggle.isChecked
                )
            }
            setTopNotiImage()
        }
        //==========================================================================================
        binding.itemStudy.imageItemSettingIcon.setImageResource(R.drawable.ic_noti_study)
        binding.itemStudy.textItemSettingTitle.text =
            getString(R.string.review_study_history)

        binding.itemStudy.checkItemSettingToggle.visibility = View.VISIBLE
        // Unlike the rows above, this row keeps its summary visible and fills it with
        // txt_study_kinds.
        binding.itemStudy.textItemSettingSummary.text = getString(R.string.txt_study_kinds)
        binding.itemStudy.checkItemSettingToggle.isChecked =
            SharedPreferenceManager.getBoolean(PreferenceConstant.studyKey, true)

        binding.itemStudy.checkItemSettingToggle.isEnabled = false
        // Same sequence for studyKey, the last of the seven keys that checkAtLeastOne reads.
        binding.itemStudy.root.onThrottleClick {

            binding.itemStudy.checkItemSettingToggle.isChecked =
                !binding.itemStudy.checkItemSettingToggle.isChecked

            SharedPreferenceManager.putBoolean2(
                PreferenceConstant.studyKey,
                binding.itemStudy.checkItemSettingToggle.isChecked
            )
            if (!checkAtLeastOne()) {
                binding.itemStudy.checkItemSettingToggle.isChecked =
                    !binding.itemStudy.checkItemSettingToggle.isChecked

                SharedPreferenceManager.putBoolean2(
                    PreferenceConstant.studyKey,
                    binding.itemStudy.checkItemSettingToggle.isChecked
                )
            }
            setTopNotiImage()
        }

        //==========================================================================================
        binding.itemMatchingGame.imageItemSettingIcon.setImageResource(ThemeManager.getMatchingGameNotiRes())
        binding.itemMatchingGame.textItemSettingTitle.text =
            getString(R.string.title_matching_game)

        binding.itemMatchingGame.checkItemSettingToggle.visibility = View.VISIBLE
        // Like the study row, this row keeps its summary visible.
        binding.itemMatchingGame.textItemSettingSummary.text = getString(R.string.comment_matching_game)
        // This key defaults to false when never written, while the seven review keys default to
        // true.
        binding.itemMatchingGame.checkItemSettingToggle.isChecked =
            SharedPreferenceManager.getBoolean(PreferenceConstant.matchingGameKey, false)

        binding.itemMatchingGame.checkItemSettingToggle.isEnabled = false
        // No checkAtLeastOne guard here, so this row can be turned off freely. It also does not
        // call setTopNotiImage, because its key is not in that icon chain.
        binding.itemMatchingGame.root.onThrottleClick {

            binding.itemMatchingGame.checkItemSettingToggle.isChecked =
                !binding.itemMatchingGame.checkItemSettingToggle.isChecked

            SharedPreferenceManager.putBoolean2(
                PreferenceConstant.matchingGameKey,
                binding.itemMatchingGame.checkItemSettingToggle.isChecked
            )

            // Logs the new checked state, read after the flip, under the given event name.
            EventLogger.sendAddEventLog("noti_count_match_0523",binding.itemMatchingGame.checkItemSettingToggle.isChecked)

            // Applies the change at once instead of waiting for a refresh: checking the row
            // creates the matching-game notification, and unchecking it removes that notification.
            if(binding.itemMatchingGame.checkItemSettingToggle.isChecked){
                NotificationUtil2.showMatchingGameNotification(this) //매칭게임 알림 생성
            }else{
                NotificationUtil2.cancelMatchingGameNotification(this) // 매칭게임 알림 삭제
            }
        }
    }

    /**
     * Picks the preview icon from the first enabled key, in this fixed order: unknownCertain,
     * interval, today, yesterday, week, month, study. Each read defaults to true like in
     * checkAtLeastOne. Example: with unknownCertain and interval off and today on, the today icon
     * is shown. If all seven are false, no branch runs and the image stays as it was.
     */
    private fun setTopNotiImage(){
        // Set top image
        if(SharedPreferenceManager.getBoolean(PreferenceConstant.unknownCertainKey, true))  {
            binding.imgType.setImageResource(R.drawable.ic_noti_category_both)
        } else  if(SharedPreferenceManager.getBoolean(PreferenceConstant.intervalKey, true))  {
            binding.imgType.setImageResource(R.drawable.ic_noti_interval)
        } else   if(SharedPreferenceManager.getBoolean(PreferenceConstant.todayKey, true))  {
            binding.imgType.setImageResource(R.drawable.ic_noti_today)
        } else  if(SharedPreferenceManager.getBoolean(PreferenceConstant.yesterdayKey, true))  {
            binding.imgType.setImageResource(R.drawable.ic_noti_yesterday)
        } else  if(SharedPreferenceManager.getBoolean(PreferenceConstant.weekKey, true))  {
            binding.imgType.setImageResource(R.drawable.ic_noti_week)
        } else if(SharedPreferenceManager.getBoolean(PreferenceConstant.monthKey, true))  {
            binding.imgType.setImageResource(R.drawable.ic_noti_month)
        } else if(SharedPreferenceManager.getBoolean(PreferenceConstant.studyKey, true))  {
            binding.imgType.setImageResource(R.drawable.ic_noti_study)
        }

    }



    /**
     * The binding is assigned first because initViews and applyTheme both read it. Theming runs
     * after the rows and preview are set up.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_review_notify_setting);

        initViews()
        applyTheme()
    }

    /**
     * Sends BaseApplication2.refreshContentAction each time the activity is destroyed. This
     * includes closing through the Done button's finish().
     */
    override fun onDestroy() {
        super.onDestroy()
        sendBroadcast(Intent(BaseApplication2.refreshContentAction))
    }
}
