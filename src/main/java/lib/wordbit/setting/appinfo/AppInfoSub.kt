/*
 * Fills the app-info row of the settings screen with the launcher icon, the app name plus
 * installed version, and a summary line that starts empty. The constructor wires the row's click
 * to open a URL read from a string resource, binds the row, and styles it. It then starts a
 * background task that fetches the app's store details page. If that task finds a version string
 * that differs from the installed one, the summary is filled with an update notice on the main
 * thread.
 */
package lib.wordbit.setting.appinfo

import android.content.Intent
import android.net.Uri
import android.os.AsyncTask
import android.text.TextUtils
import java.io.IOException
import java.util.regex.Pattern
import lib.page.core.BaseApplication2
import lib.page.core.util.ViewExtensions
import lib.wordbit.AppManager
import lib.wordbit.R
import lib.wordbit.ThemeManager
import lib.wordbit.databinding.ActivitySettingBinding
import org.jsoup.Jsoup

class AppInfoSub(val binding: ActivitySettingBinding) {
    fun setupClick() {
        ViewExtensions.onThrottleClick(binding.itemAppInfo.root) {
            val url =
                BaseApplication2.getAppContext2().resources.getString(R.string.google_url_5)
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // The flag is needed to start an activity from a context that may not be an activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            it.context.startActivity(intent)
        }
    }

    fun bindAppInfo() {
        binding.itemAppInfo.imageItemSettingIcon.setImageResource(R.drawable.ic_launcher)
        binding.itemAppInfo.textItemSettingTitle.text =
            BaseApplication2.getAppContext2().getString(R.string.app_name) + " v" + AppManager.instance.versionName
        // Cleared here so that only a found, differing market version ever fills the summary.
        binding.itemAppInfo.textItemSettingSummary.text = ""

        checkMarketVersion()
    }

    fun checkMarketVersion() {
        val mMarketVersionChecker = MarketVersionChecker()
        // Each call creates a new task, because an AsyncTask instance can run only once.
        mMarketVersionChecker.execute()
    }

    init {
        setupClick()
        bindAppInfo()
        applyTheme()
    }

    fun applyTheme() {
        ThemeManager.applyTextViewStyle(binding.headerAppInfo)
        applyItemTheme()
    }

    fun applyItemTheme() {
        ThemeManager.applyItemSettingStyle(
            binding.itemAppInfo.root,
            binding.itemAppInfo.textItemSettingTitle
        )
        binding.itemAppInfo.textItemSettingSummary.setTextColor(ThemeManager.getSettingSummaryColor())
        binding.itemAppInfo.underline.setBackgroundColor(ThemeManager.getDividerListColor())
    }

    inner class MarketVersionChecker : AsyncTask<Void?, Void?, String?>() {
        /**
         * Captured when the checker is created, so the comparison uses the version installed at
         * that moment.
         */
        private val currentVersion: String = AppManager.instance.versionName

        override fun doInBackground(vararg params: Void?): String? {
            try {
                val doc = Jsoup.connect(
                    "https://play.google.com/store/apps/details?id=" + AppManager.instance.applicationID
                ).get()
                // eq(7) keeps only the eighth element with that class, so the loop sees at most
                // one element.
                val versionElements = doc.select(".htlgb").eq(7)
                for (i in 0 until versionElements.size) {
                    val version = versionElements[i].text()
                    if (Pattern.matches("^[0-9]{1}.[0-9]+.[0-9]+.[0-9]+$", version)) {
                        return version
                    }
                }
            } catch (e: IOException) {
            }
            return null
        }

        override fun onPostExecute(marketVersion: String?) {
            super.onPostExecute(marketVersion)
            // Runs on the main thread. Any string that differs from the installed version, older
            // or newer, triggers the notice.
            if (marketVersion != null && !TextUtils.equals(currentVersion, marketVersion)) {
                val sb = StringBuffer()
                sb.append(binding.root.context.getText(R.string.update_string))
                sb.append("\n(" + BaseApplication2.getAppContext2().getString(R.string.recent_version) + " : ")
                sb.append(marketVersion + ")")
                binding.itemAppInfo.textItemSettingSummary.text = sb.toString()
            }
        }
    }
}
