package lib.wordbit.userdelivery

import android.content.Intent
import android.os.Bundle
import android.view.View
import lib.page.core.SharedPreferenceManager
import lib.page.core.ad.interstitial.AdDialog
import lib.page.core.util.CLog
import lib.page.core.util.EventLogger
import lib.page.core.util.onThrottleClick
import lib.wordbit.LockScreenActivity2
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.ActivityMyMemoDeliverySettingBinding
import java.util.Calendar

class MyMemoDeliverySettingActivity : LockScreenActivity2() {
    /**
     * Assigned in onCreate before applyTheme or initView touch it; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mBinding : ActivityMyMemoDeliverySettingBinding

    /**
     * Pulls colours and drawables from ThemeManager so this screen matches the active theme, and
     * wires the close button; it runs before initView in onCreate.
     */
    fun applyTheme() {
        ThemeManager.applyDefaultButtonStyle(mBinding.buttonClose)
        ThemeManager.applyTransparentStatusBar(this)

        mBinding.layoutSettingTitle.setBackgroundColor(ThemeManager.getModelHighlightColor())

        mBinding.btnCountOne.setBackgroundResource(ThemeManager.getMemoCountBgRes())
        mBinding.btnCountTwo.setBackgroundResource(ThemeManager.getMemoCountBgRes())
        mBinding.btnCountThree.setBackgroundResource(ThemeManager.getMemoCountBgRes())
        mBinding.btnCountFour.setBackgroundResource(ThemeManager.getMemoCountBgRes())
        mBinding.btnCountFive.setBackgroundResource(ThemeManager.getMemoCountBgRes())

        mBinding.checkMySubject.setButtonDrawable(ThemeManager.getCheckboxThemeRes())
        mBinding.checkMyTodo.setButtonDrawable(ThemeManager.getCheckboxThemeRes())
        mBinding.checkMyNote.setButtonDrawable(ThemeManager.getCheckboxThemeRes())
        mBinding.checkMyWish.setButtonDrawable(ThemeManager.getCheckboxThemeRes())


        mBinding.buttonClose.onThrottleClick {
            finish()
        }
    }

    /**
     * The argument is an interval in milliseconds, not minutes. Only the three exact values
     * 900,000, 1,800,000 and oneHour get their own wording; every other value goes to the
     * plural-hours branch.
     */
    fun convertMinToText(min : Long) : String {
        CLog.d("DEVTAG", "covert $min")
        val minutes = resources.getString(R.string.minute)
        val hours = resources.getString(R.string.hour)

        // 15*60*1000 = 900,000 ms, which equals the (oneHour*0.25).toLong() the picker stores for
        // choice 1, so the equality match holds.
        return if (min == 15*60*1000L) {
            resources.getString(R.string.noti_permission_sub_every_minute, 15)
        } else if (min == 30*60*1000L) {
            resources.getString(R.string.noti_permission_sub_every_minute, 30)
        } else if (min == oneHour) {
            resources.getString(R.string.noti_permission_sub_every_hour, 1)
        } else {
            // Integer division drops any remainder, so 43,200,000 ms gives 12, 5,400,000 ms (90
            // minutes) gives 1, and anything under an hour that is not 15 or 30 minutes gives 0.
            resources.getString(R.string.noti_permission_sub_every_hours, (min / oneHour).toInt())
        }
    }

    /**
     * Works in three phases: fill labels and checkboxes from preferences, attach listeners that
     * persist each change, then restore the count selection.
     */
    fun initView() {
        mBinding.textMySubjectTime.text = parseTime( SharedPreferenceManager.getLong(myGoalInterval, myPraySubjectDefaultTime))
        mBinding.textMyWishTime.text = parseTime(SharedPreferenceManager.getLong(myWishInterval, myPrayWishDefaultTime))
        mBinding.textMyTodoTime.text = parseTime(SharedPreferenceManager.getLong(myTodoInterval, myPrayTodoDefaultTime))
        mBinding.textMyNoteTime.text = parseTime(SharedPreferenceManager.getLong(myNoteInterval, myPrayNoteDefaultTime))

        // The checked states are assigned before the listeners below are attached, so loading the
        // screen does not write the same values back or send event logs; reversing the order would
        // fire every listener once on open.
        mBinding.checkMySubject.isChecked = SharedPreferenceManager.getBoolean(myGoalDefaultBooleanStr, myGoalDefaultBoolean)
        mBinding.checkMyWish.isChecked = SharedPreferenceManager.getBoolean(myWishDefaultBooleanStr, myWishDefaultBoolean)
        mBinding.checkMyTodo.isChecked = SharedPreferenceManager.getBoolean(myTodoDefaultBooleanStr, myTodoDefaultBoolean)
        mBinding.checkMyNote.isChecked = SharedPreferenceManager.getBoolean(myNoteDefaultBooleanStr, myNoteDefaultBoolean)

        mBinding.checkboxBubble.isChecked = SharedPreferenceManager.getBoolean(myMemoBubbleKey, myMemoBubbleDefault)
        // This flag shares its key with AdDialog, so turning it off here changes what AdDialog
        // reads, while the fallback default comes from this class.
        mBinding.checkboxLoading.isChecked = SharedPreferenceManager.getBoolean(AdDialog.myMemoAdLoadingKey, myMemoLoadingDefault)

        mBinding.checkMySubject.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPreferenceManager.putBoolean2(myGoalDefaultBooleanStr, isChecked)
        }
        mBinding.checkMyWish.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPreferenceManager.putBoolean2(myWishDefaultBooleanStr, isChecked)
        }
        mBinding.checkMyTodo.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPreferenceManager.putBoolean2(myTodoDefaultBooleanStr, isChecked)
        }
        mBinding.checkMyNote.setOnCheckedChangeListener { buttonView, isChecked ->
            SharedPreferenceManager.putBoolean2(myNoteDefaultBooleanStr, isChecked)
        }

        // Logs an event whose name carries the new state, e.g.
        // "my_memo_lock_state_change_to_false", before persisting it.
        mBinding.checkboxBubble.setOnCheckedChangeListener { buttonView, isChecked ->
            EventLogger.sendEventLog("my_memo_lock_state_change_to_$isChecked")
            SharedPreferenceManager.putBoolean2(myMemoBubbleKey, isChecked)
        }

        mBinding.checkboxLoading.setOnCheckedChangeListener { buttonView, isChecked ->
            EventLogger.sendEventLog("my_memo_ad_state_change_to_$isChecked")
            SharedPreferenceManager.putBoolean2(AdDialog.myMemoAdLoadingKey, isChecked)
        }


        // The dialog opens with the stored interval, or the 24-hour default if none is saved. The
        // confirm callback receives a choice index: 1 maps to 900,000 ms, 2 to 1,800,000 ms, and
        // any n of 3 or more to (n−2) hours, so 5 gives 10,800,000 ms.
        mBinding.fieldMySubject.onThrottleClick {
            val dialogSubject = DialogMyDeliverySetting(this, SharedPreferenceManager.getLong(myGoalInterval, myPraySubjectDefaultTime))
            dialogSubject.show()
            dialogSubject.setOnConfirmListener {
                val defaultTime = when(it) {
                    1 -> (oneHour*0.25).toLong()
                    2 -> (oneHour*0.5).toLong()
                    else -> oneHour * (it - 2)
                }
                // The new interval is saved, shown, and then used to compute the next delivery
                // time; all three follow from the one chosen index.
                SharedPreferenceManager.putLong2(myGoalInterval, defaultTime)
                mBinding.textMySubjectTime.text = parseTime(defaultTime)
                // The next delivery is now (epoch ms) plus the interval, so confirming restarts
                // the countdown from this moment. For example, a 30-minute choice at time T stores
                // T+1,800,000 under myGoalDelivery.
                val time = Calendar.getInstance().time.time + defaultTime
                CLog.d("DEVTAGtime", "defaultTime - > $time")
                SharedPreferenceManager.putLong2(myGoalDelivery, time)
            }
        }
        // Same flow as the goal field, using the wish interval and delivery keys.
        mBinding.fieldMyWish.onThrottleClick {
            val dialogSubject = DialogMyDeliverySetting(this, SharedPreferenceManager.getLong(myWishInterval, myPrayWishDefaultTime))
            dialogSubject.show()
            dialogSubject.setOnConfirmListener {
                val defaultTime = when(it) {
                    1 -> (oneHour*0.25).toLong()
                    2 -> (oneHour*0.5).toLong()
                    else -> oneHour * (it - 2)
                }
                SharedPreferenceManager.putLong2(myWishInterval, defaultTime)
                mBinding.textMyWishTime.text = parseTime(defaultTime)

                val time = Calendar.getInstance().time.time + defaultTime
                SharedPreferenceManager.putLong2(myWishDelivery, time)
            }
        }
        mBinding.fieldMyTodo.onThrottleClick {
            val dialogSubject = DialogMyDeliverySetting(this, SharedPreferenceManager.getLong(myTodoInterval, myPrayTodoDefaultTime))
            dialogSubject.show()
            dialogSubject.setOnConfirmListener {
                val defaultTime = when(it) {
                    1 -> (oneHour*0.25).toLong()
                    2 -> (oneHour*0.5).toLong()
                    else -> oneHour * (it - 2)
                }
                SharedPreferenceManager.putLong2(myTodoInterval, defaultTime)
                mBinding.textMyTodoTime.text = parseTime(defaultTime)

                val time = Calendar.getInstance().time.time + defaultTime
                SharedPreferenceManager.putLong2(myTodoDelivery, time)
            }
        }
        // Same flow, using the note interval and delivery keys.
        mBinding.fieldMyNote.onThrottleClick {
            val dialogSubject = DialogMyDeliverySetting(this, SharedPreferenceManager.getLong(myNoteInterval, myPrayNoteDefaultTime))
            dialogSubject.show()
            dialogSubject.setOnConfirmListener {
                val defaultTime = when(it) {
                    1 -> (oneHour*0.25).toLong()
                    2 -> (oneHour*0.5).toLong()
                    else -> oneHour * (it - 2)
                }
                SharedPreferenceManager.putLong2(myNoteInterval, defaultTime)
                mBinding.textMyNoteTime.text = parseTime(defaultTime)

                val time = Calendar.getInstance().time.time + defaultTime
                SharedPreferenceManager.putLong2(myNoteDelivery, time)
            }
        }

        mBinding.btnMySubject.onThrottleClick {
            val i = Intent(this, UserListActivity::class.java)
            i.putExtra("type", "goal")
            startActivity(i)
        }
        mBinding.btnMyWish.onThrottleClick {
            val i = Intent(this, UserListActivity::class.java)
            i.putExtra("type", "wish")
            startActivity(i)
        }
        mBinding.btnMyTodo.onThrottleClick {
            val i = Intent(this, UserListActivity::class.java)
            i.putExtra("type", "todo")
            startActivity(i)
        }
        mBinding.btnMyNote.onThrottleClick {
            val i = Intent(this, UserListActivity::class.java)
            i.putExtra("type", "note")
            startActivity(i)
        }

        // Restores the saved count (default 3) by selecting the matching button; a stored value
        // outside 1–5 leaves no button selected.
        when(SharedPreferenceManager.getInt(keyMyDeliveryCount, myDeliveryCountDefault)) {
            1 -> mBinding.btnCountOne.isSelected = true
            2 -> mBinding.btnCountTwo.isSelected = true
            3 -> mBinding.btnCountThree.isSelected = true
            4 -> mBinding.btnCountFour.isSelected = true
            5 -> mBinding.btnCountFive.isSelected = true
        }

        // Each count button clears the others through updateSelection and then stores its own
        // number, 1 to 5.
        mBinding.btnCountOne.onThrottleClick {
            updateSelection(it)
            SharedPreferenceManager.putInt2(keyMyDeliveryCount, 1)
        }
        mBinding.btnCountTwo.onThrottleClick {
            updateSelection(it)
            SharedPreferenceManager.putInt2(keyMyDeliveryCount, 2)
        }
        mBinding.btnCountThree.onThrottleClick {
            updateSelection(it)
            SharedPreferenceManager.putInt2(keyMyDeliveryCount, 3)
        }
        mBinding.btnCountFour.onThrottleClick {
            updateSelection(it)
            SharedPreferenceManager.putInt2(keyMyDeliveryCount, 4)
        }
        mBinding.btnCountFive.onThrottleClick {
            updateSelection(it)
            SharedPreferenceManager.putInt2(keyMyDeliveryCount, 5)
        }
    }

    /**
     * Makes the five count buttons behave like a single-choice group: all are cleared first, so
     * exactly one, the clicked view, ends up selected.
     */
    private fun updateSelection(selView: View) {
        mBinding.btnCountOne.isSelected = false
        mBinding.btnCountTwo.isSelected = false
        mBinding.btnCountThree.isSelected = false
        mBinding.btnCountFour.isSelected = false
        mBinding.btnCountFive.isSelected = false
        selView.isSelected = true
    }


    /**
     * The binding is inflated and set as content first because applyTheme and initView both
     * dereference mBinding.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        mBinding = ActivityMyMemoDeliverySettingBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        applyTheme()
        initView()
    }
    /**
     * Adds a trailing " >" to the interval text, so 86,400,000 ms is shown as the every-hours
     * string for 24 followed by " >".
     */
    fun parseTime(time : Long) : String {
        return convertMinToText(time) + " >"
    }

    /**
     * Preference key strings and their fallback defaults. The string values, not the property
     * names, are what get stored, so changing a string leaves values already saved under the old
     * key unread.
     */
    companion object{
        val myTodoDefaultBoolean = false
        val myWishDefaultBoolean = false
        val myGoalDefaultBoolean = true
        val myNoteDefaultBoolean = true
        
        val myMemoBubbleDefault = true

        val myMemoLoadingDefault = true

        val myPraySubjectDefaultTime = 3600000 * 24L
        val myPrayWishDefaultTime = 3600000 * 24L
        val myPrayTodoDefaultTime = 3600000 * 12L
        val myPrayNoteDefaultTime = 3600000 * 24L

        val myGoalDefaultBooleanStr = "myGoalDefaltBoolean"
        val myWishDefaultBooleanStr = "myWishDefaltBoolean"
        val myTodoDefaultBooleanStr = "myTodoDefaltBoolean"
        val myNoteDefaultBooleanStr = "myNoteDefaltBoolean"

        val myMemoBubbleKey = "myMemoBubbleKey"

        val myGoalInterval = "myGoalInterval"
        val myWishInterval = "myWishInterval"
        val myTodoInterval = "myTodoInterval"
        val myNoteInterval = "myNoteInterval"

        val myGoalDelivery = "myGoalDelivery"
        val myWishDelivery = "myWishDelivery"
        val myTodoDelivery = "myTodoDelivery"
        val myNoteDelivery = "myNoteDelivery"

        /**
         * 3,600,000 ms. Every interval chosen or displayed on this screen is built from or
         * compared against this value.
         */
        val oneHour = 3600*1000L
        val myGoalDeliveryAccessCount = "myGoalDeliveryAccessCount"
        val myDeliveryShowGuideCount = "myDeliveryShowGuideCount"
        val myDeliveryGuideDone  = "myDeliveryGuideDone"

        /**
         * Holds the selected count from 1 to 5; with nothing stored, the default of 3 preselects
         * btnCountThree.
         */
        val keyMyDeliveryCount = "MY_DELIVERY_COUNT_KEY"
        val myDeliveryCountDefault = 3

        val keyMyDeliveryDoneShow = "MY_DELIVERY_DONE_SHOW"
        val keyMyDeliveryContinueShow = "MY_DELIVERY_CONTINUE_SHOW"

        val keyMyMemoMainGuideDone = "MY_MEMO_MAIN_GUIDE_DONE"
        val keyMyMemoMainGuideCount = "MY_MEMO_MAIN_GUIDE_COUNT"

        val myDeliveryAniCountKey = "myDeliveryAniCountKey"
    }
}
