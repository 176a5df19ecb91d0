package lib.wordbit.report;

import lib.page.core.SharedPreferenceManager;

public class PreferenceUtils {
	public static String getGuid() {
		// Returns null when no guid has been stored.
		return SharedPreferenceManager.getString("setter_guid", null);
	}

	public static long getEnvironmentInfoSent() {
		// Returns 0 when nothing has been stored.
		return SharedPreferenceManager.getLong("key_environmentinfo_sent", 0L);
	}

	public static void setGuid(String guid) {
		SharedPreferenceManager.putString2("setter_guid", guid);
	}

	public static void setEnvironmentInfoSent(long milli) {
		SharedPreferenceManager.putLong2("key_environmentinfo_sent", milli);
	}
}
