/*
 * Shows a dialog where the user reports problems with one item. The dialog has a list of reasons
 * and an optional free-text field behind a check toggle, and it posts the choices to a report
 * server. onCreate binds the views. onAttachedToWindow then builds the list adapter from the item
 * given to setItem, wires the buttons and applies theme colors, so setItem has to come before the
 * dialog is attached. On OK, the text length is checked only if the toggle is on, then
 * reportServer runs on a background coroutine while the dialog closes right away. The outcome
 * appears later as a toast.
 */
package lib.wordbit.report

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.CheckedTextView
import android.widget.EditText
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.androidnetworking.AndroidNetworking
import com.androidnetworking.common.Priority
import com.androidnetworking.error.ANError
import com.androidnetworking.interfaces.JSONObjectRequestListener

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import lib.page.core.util.CLog
import lib.page.core.util.ToastUtil2
import lib.page.core.util.onThrottleClick
import lib.wordbit.AppManager
import lib.wordbit.BaseDialog
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.data.data3.Item3
import lib.wordbit.data.user.SettingDataManager

import java.io.UnsupportedEncodingException
import java.net.URLEncoder
import java.util.HashMap

import org.json.JSONObject

class DialogErrorReport : BaseDialog() {

    private var titleLayout: LinearLayout? = null
    private var listContent : RecyclerView? = null
    private var adapter : ErrorReportAdapter? = null
    private var cancelButton: Button? = null
    private var okButton:Button? = null
    private var inputAreaLayout:LinearLayout? = null
    private var userTextInput: EditText? = null
    private var userInputCheck: CheckedTextView? = null

    /**
     * Set through setItem and read both when the adapter is built and when the request body is
     * filled.
     */
    private var item: Item3? = null
    /**
     * The valid text length is min inclusive, max exclusive. maxLength also sets the input filter
     * cap and the threshold for the cap warning.
     */
    private val minLength = 2
    private val maxLength = 1000

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Rebuilds the adapter on every attach, so the list always reflects the item held at that
        // moment.
        reloadContent()
        setListener()
        applyTheme()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_error_report)
        titleLayout = findViewById<View>(R.id.layout_title) as LinearLayout
        listContent = findViewById<View>(R.id.list_content) as RecyclerView
        cancelButton = findViewById<View>(R.id.button_cancel) as Button
        okButton = findViewById<View>(R.id.button_ok) as Button
        initInputViews()
    }

    fun setItem(item: Item3?) {
        this.item = item
    }

    private fun applyTheme() {
        titleLayout?.setBackgroundColor(ThemeManager.getModelHighlightColor())
        ThemeManager.applyDefaultButtonStyle(cancelButton)
        ThemeManager.applyDefaultButtonStyle(okButton)

        ThemeManager.applyItemBackground(inputAreaLayout, userInputCheck)
    }

    private fun reloadContent() {
        setupAdapter()
        adapter?.apply {
            refreshData()
        }
    }

    private fun setListener() {
        cancelButton?.onThrottleClick(::onCancelClicked)
        okButton?.onThrottleClick(::onOkClicked)
    }

    private fun onCancelClicked(v: View) {
        dismiss()
    }

    private fun onOkClicked(view: View) {
        val min = minLength
        val max = maxLength
        val len = userTextInput?.text.toString().length
        // The upper bound is exclusive and the filter caps input at maxLength, so 999 characters
        // pass while exactly 1000 fail. One character fails the minimum.
        val isLengthValid = min <= len && len < max
        // If the toggle is off, the typed text is neither checked nor sent.
        if (userInputCheck?.isChecked == true && isLengthValid.not()) {
            showLengthLimitMessage()
            return
        }

        // The dialog is dismissed without waiting for the report. Success or failure shows up only
        // through the toasts in the request listener.
        CoroutineScope(Dispatchers.Default).launch {
            reportServer()
        }
        dismiss()
    }

    /**
     * Creates a new adapter each time. If listContent is missing, the previous adapter, possibly
     * null, is kept and reassigned.
     */
    fun setupAdapter() {
        if (listContent != null) {
            adapter = ErrorReportAdapter(context, item)
        }
        listContent?.adapter = adapter
    }

    fun reportServer() {
        val context = context
        // Folds the adapter rows in order into a comma-separated list of reason codes for rows
        // whose "checked" value is "1". For example, checking the second and fifth reasons gives
        // "2,5". The result stays null when nothing is checked.
        var answerType:String? = adapter?.data?.let {
            (it.foldIndexed(null) { index, memo:String?, current ->
                val itemMap = current as HashMap<String, String>
                val title = itemMap["title"]
                val checked = itemMap["checked"]

                when {
                    // A code is chosen by comparing the row title with the localized resource
                    // strings, so a row's title must equal one of these strings to map to a
                    // number.
                    checked == "1" -> (when (title) {
                        context.getString(R.string.error_report1) -> "1"
                        context.getString(R.string.error_report2) -> "2"
                        context.getString(R.string.error_report3) -> "3"
                        context.getString(R.string.error_report4) -> "4"
                        context.getString(R.string.error_report5) -> "5"
                        context.getString(R.string.error_report6) -> "6"
                        context.getString(R.string.error_report7) -> "7"
                        context.getString(R.string.error_report8) -> "8"
                        context.getString(R.string.error_report9) -> "9"
                        context.getString(R.string.error_report10) -> "10"
                        context.getString(R.string.error_report11) -> "11"
                        context.getString(R.string.error_report12) -> "12"
                        else -> null
                    }).let { code -> memo?.let { o -> "$o,$code" } ?: code }
                    else -> memo
                }
            })
        }

        //==============================
        // User Input
        // *** 99{-{게임 시작 버튼을 누르고 다음으로 넘어갈때}-}
        if( userInputCheck?.isChecked == true) {
            // The wrapped text is URL-encoded as UTF-8 and added after any reason codes, or used
            // alone if no reason is checked. Empty text adds nothing.
            if (!TextUtils.isEmpty(userTextInput?.text.toString())) {
                val valum = "99{-{" + userTextInput?.text.toString() + "}-}"
                try {
                    val value = URLEncoder.encode(valum, "UTF-8")
                    answerType = answerType?.let { it + "," +  value } ?: value
                } catch (e: UnsupportedEncodingException) {
                    e.printStackTrace()
                }
            }
        }

        CLog.d("Report Start " + answerType)

        // Nothing is sent when no reason is checked and no text was added.
        answerType?.let { answerType ->
            val versionName = AppManager.versionName
            val appName = context.resources.getString(R.string.app_name)
            val packageName = context.packageName

            // Sends a form POST to the URL returned by PreferenceUtils. A null item makes item_id
            // and category_id the text "null" through toString.
            AndroidNetworking.post(PreferenceUtils.getReportServerUrl() + "/wordbit/insert_anwer_wrong.php")
                .addBodyParameter("app_name", appName)
                .addBodyParameter("item_id", item?.id.toString())
                .addBodyParameter("order", if (SettingDataManager.isOrderRandom) "ABC" else "PLANNED")
                .addBodyParameter("category_id", item?.categoryId.toString())
                .addBodyParameter("category_name", item?.category?.getName() ?: "")
                .addBodyParameter("answer_type", answerType)
                .addBodyParameter("package_name", packageName)
                .addBodyParameter("version", versionName)
                .addBodyParameter("api_level", "2")
                .setPriority(Priority.MEDIUM)
                .build().getAsJSONObject(object : JSONObjectRequestListener {
                    // Both callbacks only log and show a toast at the top of the screen. Nothing
                    // is retried.
                    override fun onError(error: ANError) {
                        CLog.d("Report Error, " + error.errorDetail)
                        ToastUtil2.messageTop(R.string.send_report_error, 0)
                    }

                    override fun onResponse(response: JSONObject) {
                        CLog.d( "Report Success")
                        ToastUtil2.messageTop(R.string.send_report_ok, 0)
                    }
                })
        }
    }

    private fun showLengthLimitMessage() {
        ToastUtil2.messageTop(R.string.error_report_write_length_limit, 0)
    }

    private fun initInputViews() {
        inputAreaLayout = findViewById<View>(R.id.layout_user_text_input_area) as LinearLayout
        userTextInput = findViewById<View>(R.id.inputtext_user_text) as EditText
        userInputCheck = findViewById<View>(R.id.checktextUserInputReport) as CheckedTextView
        userInputCheck?.onThrottleClick {
            onClickReportInputCheck(it)
        }

        // The filter stops input at maxLength, so the watcher below fires its warning exactly when
        // the field reaches the cap.
        userTextInput?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(maxLength))
        userTextInput?.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // 최대 글자 수를 채웠을때.
                if (s.toString().length >= maxLength) {
                    showLengthLimitMessage()
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
        })
    }

    // 사용자 오답 입력 체크.
    private fun onClickReportInputCheck(v: View) {
        // Flips the check state by hand, then makes the text field visible or hidden to match. The
        // surrounding input area layout always stays visible.
        userInputCheck?.apply {
            isChecked = !isChecked
        }

        userTextInput?.apply {
            visibility = if (userInputCheck?.isChecked == true) View.VISIBLE else View.GONE
        }
    }

}
