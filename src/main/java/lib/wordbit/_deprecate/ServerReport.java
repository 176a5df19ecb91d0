/*
 * Holds the sending flag and the install guid for server reports, and provides date helpers for
 * them. Dates are formatted as yyyy-MM-dd, and the next report time is 01:00 of the following day
 * in the device's time zone.
 */
package lib.wordbit._deprecate;

import java.util.Calendar;
import java.util.Date;
import java.util.UUID;

import lib.wordbit.report.PreferenceUtils;
import lib.wordbit.utils.TimeUtil;

@Deprecated
public class ServerReport {

	/**
	 * Read and written from callbacks on different threads; it is cleared when a report request
	 * ends.
	 */
	public static boolean sending = false;

	public static void setSending(boolean sending) {
		ServerReport.sending = sending;
	}

	public static String guid = null;

	/**
	 * Checks the static cache first, then preferences. If neither has a guid, it creates a "GUID_"
	 * prefixed random UUID and stores it, so later calls and later launches return the same value.
	 */
	public static String getOrCreateGuid() {
		if (guid == null) {
			guid = PreferenceUtils.getGuid();
			if (guid == null) {
				String g = "GUID_" + UUID.randomUUID().toString();
				guid = g;
				PreferenceUtils.setGuid(g);
			}
		}
		return guid;
	}

	public static String formatTimestamp(long timestamp) {
		return formatDateFromMillis(timestamp);
	}

	public static String getTodayDate() {
		return getCurrentDate();
	}

	public static long getNextReportTime() {
		// 다음 realtime 은 다음 날 1시 0분 0초로 설정
		return getNextDayStartMillis();
	}


	public static String formatDateFromMillis(long timestamp) {
		return TimeUtil.formatDate("yyyy-MM-dd", new Date(timestamp));
	}

	public static String getCurrentDate() {
		long currentTimeMillis = System.currentTimeMillis();
		return TimeUtil.formatDate("yyyy-MM-dd", new Date(currentTimeMillis));
	}

	/**
	 * Uses the device's default time zone. Example: at 23:30 this returns 01:00 of the following
	 * day, 1.5 hours later; at 00:30 it returns 01:00 of the next day, 24.5 hours later.
	 */
	public static long getNextDayStartMillis() {
		Calendar calendar = Calendar.getInstance();
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.add(Calendar.DATE, 1); // 하루 추가
		calendar.set(Calendar.HOUR_OF_DAY, 1); // 1시로 설정
		calendar.set(Calendar.MINUTE, 0); // 0분
		calendar.set(Calendar.SECOND, 0); // 0초
		calendar.set(Calendar.MILLISECOND, 0); // 0밀리초
		return calendar.getTimeInMillis();
	}
}
