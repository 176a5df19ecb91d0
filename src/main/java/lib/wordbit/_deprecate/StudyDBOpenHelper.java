/*
 * Creates and versions study.db, which holds a per-date study log and a log of recent items, each
 * indexed on the columns it is looked up by.
 */
package lib.wordbit._deprecate;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

@Deprecated
public class StudyDBOpenHelper extends  SQLiteOpenHelper {

	public StudyDBOpenHelper(Context _context) {
		super(_context, "study.db", null, 2);
	}

	@Override
	public void onCreate(SQLiteDatabase _db) {		
		// 스터디 기록
		_db.execSQL("CREATE TABLE tbl_study_log  (idx INTEGER PRIMARY KEY AUTOINCREMENT, date TEXT, scount INTEGER)");
		// 최근 기록
		_db.execSQL("CREATE TABLE tbl_recent_log  (idx INTEGER PRIMARY KEY AUTOINCREMENT, item_id INTEGER, date TEXT)");
		// Query Index 추가 설정
		_db.execSQL("CREATE INDEX tbl_study_log_index             ON tbl_study_log (date);");
		_db.execSQL("CREATE INDEX tbl_recent_log_index            ON tbl_recent_log (item_id);");
		_db.execSQL("CREATE INDEX tbl_recent_log_date_index            ON tbl_recent_log (date);");
	}

	/**
	 * Version 2 only adds the date index on the recent log; fresh installs already get it from
	 * onCreate, so this runs only for databases created at version 1.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase _db, int _oldVersion, int _newVersion) {
		if(_oldVersion < 2) {
			_db.execSQL("CREATE INDEX tbl_recent_log_date_index            ON tbl_recent_log (date);");
		}
	}

}
