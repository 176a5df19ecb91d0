/*
 * Configures a review popup built on ContentPopupActivity and tags it with the action
 * "noti_popup". When review notifications are enabled in AppManager constants, onCreate reads the
 * notification type and origin flag from the intent and logs an opening event. It then broadcasts
 * the content-refresh action and titles the popup by review type. Otherwise it just labels the
 * close button. onClickClose closes through the base class and logs a completion event with the
 * same type string from getTypeString.
 */
package lib.wordbit.editedlist

import android.content.Intent
import android.os.Bundle
import lib.page.core.BaseApplication2
import lib.page.core.util.EventLogger
import lib.page.core.util.ViewExtensions
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.data.user.DateReview

// 복습 팝업
class ReviewPopupActivity : ContentPopupActivity() {
    /**
     * An init block runs during construction, so action is already set before the base class's
     * onCreate executes.
     */
    init {
        action = "noti_popup"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (AppManager.constants.reviewNotiEnabled) {
            val notiID = intent.getIntExtra("noti_type", -1)
            val notiOrigin = intent.getBooleanExtra("noti_origin", false)

            // For example, with the origin flag set the event is "noti_from_unknown_uncertain",
            // and a type equal to DateReview.typeOne() gives "noti_from_yesterday".
            EventLogger.sendEventLog("noti_from_" + if (notiOrigin) "unknown_uncertain" else getTypeString(notiID))
            sendBroadcast(Intent(BaseApplication2.refreshContentAction))

            // -1 is the default when no noti_type extra was sent, so only a real notification type
            // changes the button text and enables ads.
            if (notiID != -1) {
                binding.buttonClose.text = getString(R.string.txt_review_continue)
                ViewExtensions.setAdEnable("ReviewPopupActivity[noti]")
            }


            // If the type matches none of the DateReview values, the title keeps whatever the base
            // class set.
            if (notiID == DateReview.typeNone()) {
                binding.title.text = getString(R.string.review_today_history)
            } else if (notiID == DateReview.typeOne()) {
                binding.title.text = getString(R.string.review_yesterday_history)
            } else if (notiID == DateReview.typeTwo()) {
                binding.title.text = getString(R.string.review_week_history)
            } else if (notiID == DateReview.typeThree()) {
                binding.title.text = getString(R.string.review_month_history)
            } else if (notiID == DateReview.typeFour()) {
                binding.title.text = getString(R.string.review_study_history)
            } else if (notiID == DateReview.typeFive()) {
                binding.title.text = getString(R.string.review_interval)
            }

            // Checked after the type chain so that the origin flag overrides any type-based title.
            if (notiOrigin) {
                binding.title.text = getString(R.string.dialog_category_toplevel_unknown_uncertain_title)
            }

        } else {
            // 기존 종료 버튼.
            binding.buttonClose.text = getString(R.string.close)
        }
    }

    /**
     * The intent extras are read again here rather than stored, so the event name always matches
     * the one built in onCreate for the same intent.
     */
    fun onClickClose() {
        super.close()
        val notiID = intent.getIntExtra("noti_type", -1)

        val notiOrigin = intent.getBooleanExtra("noti_origin", false)

        val strType: String = if (notiOrigin) {
            "unknown_uncertain"
        } else {
            getTypeString(notiID)
        }

        EventLogger.sendEventLog("noti_done_$strType")
    }

    /**
     * The type values come from DateReview methods rather than constants, so each comparison is
     * against a value computed at call time. Any unmatched type, including -1, yields an empty
     * suffix.
     */
    fun getTypeString(type: Int): String {
        val typeString: String
        if (type == DateReview.typeNone()) {
            typeString = "today"
        } else if (type == DateReview.typeOne()) {
            typeString = "yesterday"
        } else if (type == DateReview.typeTwo()) {
            typeString = "week"
        } else if (type == DateReview.typeThree()) {
            typeString = "month"
        } else if (type == DateReview.typeFour()) {
            typeString = "mylist"
        } else if (type == DateReview.typeFive()) {
            typeString = "interval"
        } else {
            typeString = ""
        }
        return typeString
    }
}
