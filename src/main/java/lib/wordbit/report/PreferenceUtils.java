/*
 * Reads and writes single stored values through SharedPreferenceManager. Each method is bound to
 * one string key, and each getter returns a fixed default while its key is unset. The class keeps
 * no state of its own. The interstitial and offer counters update by reading a value and then
 * writing a new one as a separate call.
 */
package lib.wordbit.report;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import lib.page.core.SharedPreferenceManager;

/**
 * Small values the app keeps in preferences: report ids, review and matching-game timing, the
 * interval review, backups and the in-card offer counter.
 */
public class PreferenceUtils {
	public static final String firstTimeKey = "key_review_first_time";
	public static final String keyInitialized = "key_initialized";

	public static String getGuid() {
		// The default is null, so callers can tell a missing id from a stored one.
		return SharedPreferenceManager.getString("setter_guid", null);
	}

	/**
	 * Returns 0 until setEnvironmentInfoSent has stored a value.
	 */
	public static long getEnvironmentInfoSent() {
		return SharedPreferenceManager.getLong("key_environmentinfo_sent", 0L);
	}

	public static void setGuid(String guid) {
		SharedPreferenceManager.putString2("setter_guid", guid);
	}

	public static void setEnvironmentInfoSent(long milli) {
		SharedPreferenceManager.putLong2("key_environmentinfo_sent", milli);
	}

	// ------------------ servers (a setting, so a run can point them at a local stand-in) ------------------ //

	public static String getReportServerUrl() {
		// Each server address is a preference with a built-in default, so storing another value
		// under its key changes where requests go without a code change.
		return SharedPreferenceManager.getString("key_report_server_url", "https://api.wordreport.example");
	}

	public static String getStatsServerUrl() {
		return SharedPreferenceManager.getString("key_stats_server_url", "https://stats.example");
	}

	public static String getSearchServerUrl() {
		return SharedPreferenceManager.getString("key_search_server_url", "https://search.example");
	}

	// ------------------ lock ------------------ //

	public static String getPinCode() {
		// Returns an empty string until a PIN has been stored.
		return SharedPreferenceManager.getString("key_pin_code", "");
	}

	public static void setPinCode(String pinCode) {
		SharedPreferenceManager.putString2("key_pin_code", pinCode);
	}

	// ------------------ reviews ------------------ //

	/** Hours between interval reviews. */
	public static int getReviewInterval() {
		// Defaults to 3 hours.
		return SharedPreferenceManager.getInt("key_review_interval_hours", 3);
	}

	public static void setReviewInterval(int hours) {
		SharedPreferenceManager.putInt2("key_review_interval_hours", hours);
	}

	public static int getReviewIntervalCount() {
		// Defaults to 0; this class has no setter for this key.
		return SharedPreferenceManager.getInt("key_review_interval_count", 0);
	}

	public static int getMaxReviewCount() {
		// Defaults to 10.
		return SharedPreferenceManager.getInt("key_max_review_count", 10);
	}

	public static void setMaxReviewCount(int count) {
		SharedPreferenceManager.putInt2("key_max_review_count", count);
	}

	public static boolean isIntervalReviewReady() {
		return SharedPreferenceManager.getBoolean("key_interval_review_ready", false);
	}

	public static void setIntervalReviewReady(boolean ready) {
		SharedPreferenceManager.putBoolean2("key_interval_review_ready", ready);
	}

	public static void setIntervalAuto(boolean auto) {
		SharedPreferenceManager.putBoolean2("key_interval_auto", auto);
	}

	/** Cards shown on the lock screen since the interval review was last opened. */
	public static int getIntervalCount() {
		return SharedPreferenceManager.getInt("key_interval_count", 0);
	}

	public static void setIntervalCount(int count) {
		SharedPreferenceManager.putInt2("key_interval_count", count);
	}

	public static int getIntervalLimit() {
		// Defaults to 3.
		return SharedPreferenceManager.getInt("key_interval_limit", 3);
	}

	public static boolean isCoverMeaning() {
		return SharedPreferenceManager.getBoolean("key_cover_meaning", false);
	}

	public static boolean isWordMeanSwitched() {
		return SharedPreferenceManager.getBoolean("key_word_mean_switched", false);
	}

	public static boolean isDeliveryDisabled() {
		return SharedPreferenceManager.getBoolean("key_delivery_disabled", false);
	}

	// ------------------ matching games ------------------ //

	public static Boolean getMatchingGameEnabled() {
		// Returns a boxed Boolean that defaults to true, so the game stays on until it is turned
		// off.
		return SharedPreferenceManager.getBoolean("key_matching_game_enabled", true);
	}

	public static void setMatchingGameEnabled(boolean enabled) {
		SharedPreferenceManager.putBoolean2("key_matching_game_enabled", enabled);
	}

	/** Milliseconds between matching games. */
	public static long getMatchingGameInterval() {
		// The default 3 * 60 * 60 * 1000 is 10,800,000 ms, which is three hours.
		return SharedPreferenceManager.getLong("key_matching_game_interval", 3 * 60 * 60 * 1000L);
	}

	public static void setMatchingGameInterval(int interval) {
		// The int overload widens to long and writes the same key, so values from both overloads
		// read back through getMatchingGameInterval.
		setMatchingGameInterval((long) interval);
	}

	public static void setMatchingGameInterval(long interval) {
		SharedPreferenceManager.putLong2("key_matching_game_interval", interval);
	}

	public static long getNextMatchingGameTime() {
		// Defaults to 0 when no next time has been stored.
		return SharedPreferenceManager.getLong("key_matching_game_next", 0L);
	}

	public static void setNextMatchingGameTime(long time) {
		SharedPreferenceManager.putLong2("key_matching_game_next", time);
	}

	public static void setMatchingGameNextTime(long time) {
		// Another name for setNextMatchingGameTime; both write the same key.
		setNextMatchingGameTime(time);
	}

	public static Boolean getPreviewMatchingGameEnabled() {
		return SharedPreferenceManager.getBoolean("key_preview_matching_game_enabled", true);
	}

	public static void setPreviewMatchingGameEnabled(boolean enabled) {
		SharedPreferenceManager.putBoolean2("key_preview_matching_game_enabled", enabled);
	}

	public static long getPreviewMatchingGameInterval() {
		// Uses its own key but the same three-hour default as the regular matching game.
		return SharedPreferenceManager.getLong("key_preview_matching_game_interval", 3 * 60 * 60 * 1000L);
	}

	public static void setPreviewMatchingGameInterval(int interval) {
		setPreviewMatchingGameInterval((long) interval);
	}

	public static void setPreviewMatchingGameInterval(long interval) {
		SharedPreferenceManager.putLong2("key_preview_matching_game_interval", interval);
	}

	public static void setPreviewMatchingGameNextTime(long time) {
		SharedPreferenceManager.putLong2("key_preview_matching_game_next", time);
	}

	// ------------------ guides and interstitials ------------------ //

	public static boolean isBeginnerGuideEnabled() {
		return SharedPreferenceManager.getBoolean("key_beginner_guide", true);
	}

	public static boolean shouldShowBeginnerGuide() {
		// Returns the same stored flag as isBeginnerGuideEnabled, which defaults to true.
		return isBeginnerGuideEnabled();
	}

	public static int getInterstitialCounterForApply() {
		return SharedPreferenceManager.getInt("key_interstitial_counter", 0);
	}

	/** Counts one more card towards the next interstitial, or starts over. */
	public static void setInterstitialCounter(boolean reset) {
		// Reads the current count and writes the next value: a stored 4 becomes 5 when reset is
		// false, and 0 when reset is true.
		SharedPreferenceManager.putInt2("key_interstitial_counter", reset ? 0 : getInterstitialCounterForApply() + 1);
	}

	public static int getInterstitialCfgNext() {
		// Defaults to 10.
		return SharedPreferenceManager.getInt("key_interstitial_cfg_next", 10);
	}

	// ------------------ backups ------------------ //

	public static String getLastBackupDate() {
		return SharedPreferenceManager.getString("key_last_backup_date", "");
	}

	public static void updateLastBackupTime() {
		// Stores the current local time as text in "yyyy-MM-dd HH:mm" form under the default
		// locale, not as a timestamp. The getter returns "" until the first backup.
		SharedPreferenceManager.putString2("key_last_backup_date",
				new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date()));
	}

	public static String getLastSyncDate() {
		return SharedPreferenceManager.getString("key_last_sync_date", "");
	}

	public static void resetSyncDate() {
		// Writing "" matches the getter's default, so after a reset getLastSyncDate reads as if no
		// sync has happened.
		SharedPreferenceManager.putString2("key_last_sync_date", "");
	}

	// ------------------ the in-card offer: shown up to a count a day ------------------ //

	public static String getIconUrl() {
		return SharedPreferenceManager.getString("key_offer_icon_url", "");
	}

	public static void setIconUrl(String url) {
		SharedPreferenceManager.putString2("key_offer_icon_url", url);
	}

	public static int getAdCoupangCount() {
		return SharedPreferenceManager.getInt("key_offer_count", 0);
	}

	public static boolean showAdCoupang() {
		// Defaults to true, so the offer shows until disableAdCoupang turns it off.
		return SharedPreferenceManager.getBoolean("key_offer_show", true);
	}

	public static void refreshAdCoupang() {
		SharedPreferenceManager.putBoolean2("key_offer_show", true);
	}

	/** Hides the offer and counts one more showing. */
	public static void disableAdCoupang() {
		SharedPreferenceManager.putBoolean2("key_offer_show", false);
		// e.g. a stored count of 2 becomes 3 and the show flag goes false. refreshAdCoupang turns
		// the flag back on but leaves the count alone.
		SharedPreferenceManager.putInt2("key_offer_count", getAdCoupangCount() + 1);
	}

	/** A new day: the count starts over from the given count and the day is recorded. */
	public static void resetAdCoupangCount(int count) {
		// The count is set to 0, and the argument is stored as the daily maximum, not as the
		// count.
		SharedPreferenceManager.putInt2("key_offer_count", 0);
		SharedPreferenceManager.putInt2("key_offer_max_count", count);
		// Whole days since the epoch in UTC, not local time: 1.5 days of milliseconds divided by
		// 86,400,000 gives day 1.
		SharedPreferenceManager.putLong2("key_offer_last_day", System.currentTimeMillis() / 86_400_000L);
	}

	/** The day (days since 1970) the offer count last started over. */
	public static long getLastDay() {
		return SharedPreferenceManager.getLong("key_offer_last_day", 0L);
	}

	public static int getWantDay() {
		return SharedPreferenceManager.getInt("key_offer_want_day", 0);
	}

	public static void setWantDay(int day) {
		SharedPreferenceManager.putInt2("key_offer_want_day", day);
	}

	public static void setTxtWantDay(int day) {
		// Uses a different key from setWantDay, so the two values are kept apart.
		SharedPreferenceManager.putInt2("key_offer_txt_want_day", day);
	}

	public static void setTxtMaxCount(int count) {
		// Writes the same maximum key as resetAdCoupangCount, without touching the count or the
		// stored day.
		SharedPreferenceManager.putInt2("key_offer_max_count", count);
	}
}
