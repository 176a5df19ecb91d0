/*
 * Looks up the study log in study.db for a date and returns the next study number for it. A single
 * static instance holds the context, a lazily built open helper and the last opened database.
 * getInstance must run before the query so that the helper is built with the application context.
 */
package lib.wordbit._deprecate;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import lib.page.core.BaseApplication2;

@Deprecated
public class StudyDBManager {
	public static StudyDBManager INSTANCE = new StudyDBManager();
	/**
	 * The context is refreshed on every call, but once the helper exists it keeps the context it
	 * was first built with.
	 */
	public static StudyDBManager getInstance()  { 
		INSTANCE.context = BaseApplication2.getAppContext2();
		return INSTANCE; 
	}

	/** 데이터베이스 상수 */
	public static String STUDY_LOG_TABLE = "tbl_study_log"; // 스터디 기록
	public static String RECENT_LOG_TABLE = "tbl_recent_log"; // 최근 기록

	/** 기록 리스트가 켜져있는지 */
	public String historyOnListKey = "setting_is_history_on_list";

	/** 데이터베이스 작업을 위한 도구 */
	public Context context = null;
	public StudyDBOpenHelper openHelper = null;
	public SQLiteDatabase database = null;
	public final StudyDBOpenHelper getOpenHelper() {
		if (openHelper == null) {
			openHelper = new StudyDBOpenHelper(context);
		}
		return openHelper;
	}

	/**
	 * 해당 날짜의 다음 스터디 번째를 가져온다.
	 * @param _currentDate
	 * @return
	 */
	public int getStudyCountByDate(String _currentDate) {
		database = getOpenHelper().getReadableDatabase();
		Cursor cursor = database.query(
				STUDY_LOG_TABLE,
				new String[] { "idx", "scount" }, 
				"date = ?",
				new String[] { _currentDate }, null, null,
				null, null);
		try {
			int row = -1;

			// Only the first matching row counts, and its idx only shows that a row exists; its
			// scount plus one is returned, so a stored 3 gives 4 and no row gives 1.
			if (cursor.moveToFirst()) {
				row = cursor.getInt(0);
			}
			if (row == -1) {
				return 1;
			} else {
				return cursor.getInt(1) + 1;
			}
		} catch (Exception e) {
			// A failure while reading the cursor also falls back to study number 1.
			return 1;
		} finally {
			if (cursor != null) 
				cursor.close();
		}
	}

}
