/*
 * Manages wrong.db, which holds bookmark folders ordered by a position column and the bookmarks
 * filed in them. getSharedInstance hands out one shared instance. Its constructor keeps bookmark
 * row 0 pointing at the current default item id, and onCreate and onUpgrade seed a favorite folder
 * and that row. New folders are placed after the last one by position, and the favorite folder is
 * created on demand when it is missing.
 */
package lib.wordbit._deprecate;

import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.Locale;

import lib.page.core.BaseApplication2;
import lib.page.core.util.CLog;
import lib.wordbit.AppManager;

import org.json.JSONObject;

@Deprecated
public class WrongDBHelper extends SQLiteOpenHelper {

	public static WrongDBHelper instance;
	public static int openCount;
	public static int DB_VERSION = 2;
	public int folderPositionBase = 40000;
	public static int defaultItemId = -1;

	public static CallbackDatabaseInitialized callback;
	public interface CallbackDatabaseInitialized {
		void onDatabaseInitialized();
	}

	public WrongDBHelper(Context context) {
		super(context, "wrong.db", null, DB_VERSION);

		// This is assigned before the bookmark query below, so onCreate and onUpgrade, which
		// SQLiteOpenHelper runs when the database is first opened, store the current default
		// rather than -1.
		defaultItemId = AppManager.instance.getConstants().getDefaultItemId();

		// 기본 즐겨찾기 항목(id 0)의 item_id 를 현재 기본값과 맞춘다
		try {
			// Any exception in this check is printed and construction still completes.
			String query = String.format(Locale.US, "SELECT id, item_id FROM %s WHERE id = %d", "item_bookmarks", 0);
			JSONObject row = DbUtils.queryJson(this, query);
			int itemId = row.optInt("item_id");
			if (itemId != defaultItemId) {
				String updateQuery = String.format(Locale.US, "UPDATE %s SET item_id = %d WHERE id = %d", "item_bookmarks", defaultItemId, 0);
				DbUtils.execSql(this, updateQuery);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	/**
	 * Synchronized so that concurrent first calls build only one helper; every call increments
	 * openCount and fires the callback, if one is set, even when the instance already existed.
	 */
	public static synchronized WrongDBHelper getSharedInstance() {
		if (instance == null) {
			instance = new WrongDBHelper(BaseApplication2.getAppContext2());
		}

		openCount ++;

		if (callback != null) {
			callback.onDatabaseInitialized();
		}
		return instance;
	}

	public JSONObject insertFolder(String folderName) {
		// The new position is the last folder's position plus 40000, so an empty table gives 40000
		// and a last position of 80000 gives 120000. The doubled percent signs come out of
		// String.format as strftime('%s','now'), and the name is bound as an argument.
		String query = String.format(Locale.US, "INSERT" +
						" INTO folders (position, name, count, created_at, updated_at)" +
						" VALUES (%d,?, 0, strftime('%%s','now'), strftime('%%s','now'));",
				getNextFolderPosition() + 40000);
		try {
			SQLiteDatabase db = getWritableDatabase();
			db.execSQL(query, new Object[] { folderName });
		} catch (Exception e) {
			CLog.e("c ==>" + e.getLocalizedMessage());
		}

		// Returns the folder with the highest position, which is the new one when the insert
		// succeeded.
		JSONObject folder = queryLastFolder();
		return folder;
	}

	public Integer getFavoriteFolderId() {
		String query = String.format(Locale.US,
				"SELECT id FROM %s WHERE name = %s", "folders",
				DatabaseUtils.sqlEscapeString("favorite"));
		JSONObject folder = DbUtils.queryJson(this, query);
		// When no folder is named favorite, one is created and its id is returned; optInt gives 0
		// if the row has no id.
		if (folder == null) {
			folder = insertFolder("favorite");
		}
		return folder.optInt("id");
	}

	/**
	 * Returns the highest position in use, or 0 when there are no folders; insertFolder adds the
	 * spacing itself.
	 */
	public Integer getNextFolderPosition() {
		JSONObject folder = queryLastFolder();
		if (folder != null) {
			return folder.optInt("position");
		}
		return 0;
	}

	/**
	 * Rows come back oldest first, and the caller owns the returned cursor and must close it.
	 */
	public Cursor queryBookmarks(int folderId) {
		SQLiteDatabase db = getReadableDatabase();
		StringBuilder sb = new StringBuilder();
		sb.append("SELECT * FROM item_bookmarks WHERE folder_id = ")
				.append(folderId).append(" ORDER BY created_at ASC");

		return db.rawQuery(sb.toString(), null);
	}

	public JSONObject queryLastFolder() {
		String query = String.format(Locale.US,
				"SELECT %s FROM folders ORDER BY position DESC LIMIT 1",
				"id, position, name, count");
		return DbUtils.queryJson(this, query);

	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			db.execSQL(String.format(Locale.US,
					"CREATE TABLE folders (" +
							"id INTEGER PRIMARY KEY, position INTEGER, name TEXT, count INTEGER" +
							", created_at INTEGER, updated_at INTEGER" +
							");"));

			db.execSQL(String.format(Locale.US,
					"CREATE TABLE item_bookmarks (" +
							"id INTEGER PRIMARY KEY, folder_id INTEGER" +
							",word TEXT, position INTEGER, item_id INTEGER, item_type INTEGER, created_at INTEGER" +
							");"));

			db.execSQL(String.format(Locale.US,
					"CREATE INDEX folder_id_on_item_bookmarks            ON item_bookmarks (folder_id);"));
			db.execSQL(String.format(Locale.US,
					"CREATE INDEX folder_id_position_on_item_bookmarks   ON item_bookmarks (folder_id, position);"));
			db.execSQL(String.format(Locale.US,
					"CREATE INDEX folder_id_word_on_item_bookmarks       ON item_bookmarks (folder_id, item_id);"));
			db.execSQL(String.format(Locale.US,
					"CREATE INDEX folder_id_created_at_on_item_bookmarks ON item_bookmarks (folder_id, created_at);"));
			db.execSQL(String.format(Locale.US,
					"CREATE INDEX position_on_folders ON folders (position);"));

			// As the first row of an empty table, the favorite folder gets id 1, which the
			// bookmark below and onUpgrade both use as its folder id.
			db.execSQL("INSERT" +
							" INTO folders (position, name, count, created_at, updated_at)" +
							" VALUES (?,?, 0, strftime('%s','now'), strftime('%s','now'));",
					new Object[] { 40000, "favorite" });

			// Seeds bookmark id 0 in folder 1 with the current default item id; the constructor
			// keeps its item_id in step on later starts.
			db.execSQL("INSERT" +
							" INTO item_bookmarks (id , folder_id, word, position, item_id, item_type, created_at)" +
							" VALUES (?,?,?,?,?,?, strftime('%s','now'));",
					new Object[] { 0, 1, "Favorite", 0, defaultItemId, 1 });

		} catch (Exception e) {
			CLog.e(e.getLocalizedMessage());
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		if (oldVersion < 2) {
			// Databases from version 1 receive the same bookmark row 0 that onCreate seeds. Folder
			// 1's count is then recomputed from its bookmarks, so it includes the new row.
			db.execSQL("INSERT" +
							" INTO item_bookmarks (id , folder_id, word, position, item_id, item_type, created_at)" +
							" VALUES (?,?,?,?,?,?, strftime('%s','now'));",
					new Object[] { 0, 1, "favorite", 0, defaultItemId, 1 });
			db.execSQL(String.format(Locale.US,
					"UPDATE folders SET count = (SELECT count(*) AS count FROM item_bookmarks WHERE folder_id = 1) WHERE id = 1;"));

		}
	}

}
