/*
 * Converts between a count of seconds and an HH:mm:ss string, in both directions.
 */
package com.lorrera.VastParser.adsplay.util;

import android.annotation.SuppressLint;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class VastTimeUtils {

	@SuppressLint("all")
    public static String convertIntToTimeStr(int time) {
		String timeString = "";
		int sec = time;
		sec %= 3600;
		// Hours come from the full value and are not wrapped at 24. For example, 3725 leaves sec
		// at 125, which gives "01:02:05".
		timeString = String.format("%02d:%02d:%02d", time / 3600, sec/60, sec % 60);
		return timeString;
	}

	@SuppressLint("all")
    public static int convertTimeStrToIntValue(String sTime) {

		DateFormat f = new SimpleDateFormat("HH:mm:ss");
		try {
			Date d = f.parse(sTime);
			Calendar cal = Calendar.getInstance();
			if(d!=null) {
				cal.setTime(d);
				// Only the time-of-day fields are read, so "01:02:05" gives 3600 + 120 + 5 = 3725.
				// An unparseable string returns 0.
				return (cal.get(Calendar.HOUR_OF_DAY) * 3600 + cal.get(Calendar.MINUTE) * 60) + cal.get(Calendar.SECOND);
			}
			return 0;
		}catch(ParseException e) {
			return 0;
		}
	}

	
}
