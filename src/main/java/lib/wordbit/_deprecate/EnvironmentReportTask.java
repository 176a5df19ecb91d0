/*
 * Builds a snapshot of user settings, feature flags and study statistics, then posts it as JSON to
 * the stats server. Sends are throttled by a stored next-send time: before sending, that time is
 * pushed one hour ahead, and a successful response moves it to 01:00 of the next day. A failed
 * request therefore allows another attempt after an hour. The network call is asynchronous, so
 * compute returns null before any response arrives. Every exit path that ends a send attempt
 * clears ServerReport's sending flag.
 */
package lib.wordbit._deprecate;

import android.content.Context;
import android.database.Cursor;
import android.util.Log;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.common.Priority;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;

import lib.page.core.BaseApplication2;
import lib.wordbit.AppManager;
import lib.wordbit.R;
import lib.wordbit.dailyfeed.DailyFeedManager;
import lib.wordbit.data.user.DataManager;
import lib.wordbit.data.user.SettingDataManager;
import lib.wordbit.report.PreferenceUtils;

import org.json.JSONException;
import org.json.JSONObject;

class EnvironmentReportTask implements NGCommon.CallbackThreadRunnable {

	/**
	 * Set by the caller before compute runs; it is reported as is under the categories key.
	 */
	public String categories;

	@Override
	public Object compute() {
		try {

			final Context appContext = BaseApplication2.getAppContext2();

			// Setting tryCount to 3 is how this code skips the send while the stored next-send
			// time is still in the future.
			int tryCount = 0;
			long nextTryTime = PreferenceUtils.getEnvironmentInfoSent();
			if (System.currentTimeMillis() < nextTryTime) {
				tryCount = 3;
			}
			if (tryCount < 3) {

				String appVersion = AppManager.instance.getVersionName();
				appContext.getResources().getString(R.string.app_name);

				String packageName = appContext.getPackageName();

				JSONObject importantData = new JSONObject();
				try {

					SettingDataManager mg = SettingDataManager.instance;
					importantData.put("categories", this.categories);
					importantData.put("setting_study_mode", mg.getStudyMode());
					importantData.put("setting_main_theme", mg.getMainTheme());
					importantData.put("setting_onscreen_show_order", mg.getOnscreenShowOrder());
					importantData.put("setting_is_word_position_abc", mg.isWordPositionAbc());
					importantData.put("setting_voice_type", mg.getVoiceType());
					importantData.put("setting_onscreen_expire_time_stamp", mg.getOnscreenExpireTimeStamp());
					importantData.put("setting_avoid_time_interval", mg.getAvoidTimeInterval());
					importantData.put("setting_avoid_alarm_on", mg.isAvoidAlarmOn());
					importantData.put("setting_default_web_tts", mg.isDefaultWebTts());
					// Always the opposite of the web TTS flag.
					importantData.put("setting_default_system_tts", !mg.isDefaultWebTts());
					importantData.put("setting_word_word_font_size", mg.getWordWordFontSize());
					importantData.put("setting_word_voice_font_size", mg.getWordVoiceFontSize());
					importantData.put("setting_word_concise_font_size", mg.getWordConciseFontSize());
					importantData.put("setting_word_example_font_size", mg.getWordExampleFontSize());
					importantData.put("setting_talk_example_font_size", mg.getTalkExampleFontSize());
					importantData.put("setting_talk_explanation_font_size", mg.getTalkExplanationFontSize());
					importantData.put("setting_talk_words_font_size", mg.getTalkWordsFontSize());
					importantData.put("setting_move_to_pin_setting", mg.isMoveToPinSetting());
					importantData.put("setting_is_autosound", mg.isAutoSound());
					importantData.put("setting_is_show_learnlevel_button_on_screen", mg.isShowLearnLevelButtonOnScreen());


					DataManager dm = DataManager.instance;

					importantData.put("is_more_button_clicked", dm.isMoreButtonClicked());

					importantData.put("DailyFeed.RepeatOn", DailyFeedManager.getInstance().isRepeatOn());
					importantData.put("DailyFeed.RepeatCount", DailyFeedManager.getInstance().getRepeatCount());

					importantData.put("current_category_item_id", dm.getCurrentCategoryItemId());
					importantData.put("current_category_id", dm.getCurrentCategoryId());

					// Each row gives the key in column 1, the value in column 2 and a date in
					// column 3.
					Cursor cr = dm.queryStatistics();
					try {
					if (cr.getCount() > 0) {
						while (cr.moveToNext()) {
							String key = cr.getString(1);
							if (key.contentEquals("mime_total_count")) {
								importantData.put("usage_total_study_count", Integer.parseInt(cr.getString(2)));
							}
							else if (key.contentEquals("mime_today_count")) {
								String value = cr.getString(2);
								String date = cr.getString(3);
								// The today count is reported only when its stored date equals the
								// date 24 hours before now, formatted as yyyy-MM-dd.
								if (ServerReport.formatTimestamp(System.currentTimeMillis()-24*60*60*1000).contentEquals(date)) {
									importantData.put("usage_today_study_count", Integer.parseInt(value));
								}
							}
							else if (key.contentEquals("mime_quiz")) {
								// A value that is not a number throws here; the outer catch
								// handles that and clears the sending flag.
								int value = Integer.parseInt(cr.getString(2));
								importantData.put("usage_max_combo_count", value);
							}
						}
					}
					} finally {
						cr.close();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}

				String guid = ServerReport.getOrCreateGuid();

				String url = PreferenceUtils.getStatsServerUrl() + "/aget/info.php";

				// Pushing the next-send time one hour ahead before the request starts means a
				// failed or unanswered request allows a retry no sooner than an hour later.
				long nextSend = System.currentTimeMillis() + 1*60*60*1000;
				PreferenceUtils.setEnvironmentInfoSent(nextSend);

				// getAsJSONObject returns at once and delivers the outcome to the listener later.
				AndroidNetworking.post(url).addBodyParameter("package_name", packageName).
					addBodyParameter("version", appVersion).
					addBodyParameter("api_level", "1").
					addBodyParameter("action", "environinfo").
					addBodyParameter("ui", guid).
					addBodyParameter("ds", ServerReport.getTodayDate()).
					addBodyParameter("content", importantData.toString()).setPriority(Priority.MEDIUM).build().getAsJSONObject(new JSONObjectRequestListener() {
					@Override
					public void onResponse(JSONObject response) {

						// On success, the next send is allowed from 01:00 of the following day.
						PreferenceUtils.setEnvironmentInfoSent(ServerReport.getNextReportTime());
						Log.d("gmgml", "response   " + response.length());

						ServerReport.setSending(false);
					}

					@Override
					public void onError(ANError ANError) {
						// The next-send time is left at one hour ahead, so a failed request can be
						// retried after that hour.
						ServerReport.setSending(false);
						Log.d("gmgml", "response  error  " + ANError.toString());
					}
				});
			}
		} catch (Exception e) {
			e.printStackTrace();

			// Clears the sending flag even when building the report fails.
			ServerReport.setSending(false);
		}

		return null;
	}

	/**
	 * Left empty, so a CallbackRunner that runs this task does nothing with its null result.
	 */
	@Override
	public void onResult(Object obj) {
	}
}
