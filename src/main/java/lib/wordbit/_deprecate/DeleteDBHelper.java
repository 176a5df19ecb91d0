/*
 * Keeps a separate SQLite file with the same folder and bookmark schema as the bookmark database,
 * reached through one lazily created shared helper. Unlike the bookmark database, onCreate seeds
 * no rows, so the favorite folder exists only after getFavoriteFolderId first creates it. Folders
 * are ordered by position, and each new one is placed 40000 past the current highest position.
 * Lookups return JSON rows through DbUtils or raw cursors.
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

import org.json.JSONObject;

@Deprecated
public class DeleteDBHelper extends SQLiteOpenHelper {
  /**
   * Shared helper, created on the first getInstance call.
   */
  public static DeleteDBHelper instance = null;
  /**
   * Incremented on every getInstance call.
   */
  public static int accessCount = 0;
  /**
   * When set, it is invoked on every getInstance call, not just the one that creates the helper.
   */
  public static CallbackDatabaseInitialized initCallback = null;
  public static int version = 2;

  public interface CallbackDatabaseInitialized {
    void onInitialized();
  }

  /**
   * Synchronized, so concurrent first calls create only one helper.
   */
  public static synchronized DeleteDBHelper getInstance() {
    if (DeleteDBHelper.instance == null) {
      DeleteDBHelper.instance = new DeleteDBHelper(BaseApplication2.getAppContext2());
    }
    accessCount += 1;
    if (initCallback != null) {
      initCallback.onInitialized();
    }
    return DeleteDBHelper.instance;
  }

  public DeleteDBHelper(Context context) {
    super(context, "delete.db", null, version);
  }

  /**
   * Has no migration steps, so a version change keeps existing tables and rows as they are.
   */
  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    // All statements share one try, so the first failure logs and skips the rest of the schema.
    try {
      db.execSQL(
          String.format(Locale.US,
              "CREATE TABLE folders (id INTEGER PRIMARY KEY, position INTEGER, name TEXT, count INTEGER, created_at INTEGER, updated_at INTEGER);"));

      db.execSQL(
          String.format(Locale.US,
              "CREATE TABLE item_bookmarks (id INTEGER PRIMARY KEY, folder_id INTEGER,word TEXT, position INTEGER, item_id INTEGER, item_type INTEGER, created_at INTEGER);"));

      db.execSQL(
          String.format(Locale.US,
              "CREATE INDEX folder_id_on_item_bookmarks            ON item_bookmarks (folder_id);"));

      db.execSQL(
          String.format(Locale.US,
              "CREATE INDEX folder_id_position_on_item_bookmarks   ON item_bookmarks (folder_id, position);"));

      db.execSQL(
          String.format(Locale.US,
              "CREATE INDEX folder_id_word_on_item_bookmarks       ON item_bookmarks (folder_id, item_id);"));

      db.execSQL(
          String.format(Locale.US,
              "CREATE INDEX folder_id_created_at_on_item_bookmarks ON item_bookmarks (folder_id, created_at);"));

      db.execSQL(
          String.format(Locale.US,
              "CREATE INDEX position_on_folders ON folders (position);"));
    } catch (Exception e) {
      CLog.e(e.getLocalizedMessage());
    }
  }

  public int positionOffset = 40000;

  /**
   * Returns the highest folder position, or 0 when no folder exists yet.
   */
  public Integer getLastFolderPosition() {
    JSONObject lastFolder = this.queryLastFolder();
    if (lastFolder != null) {
      return lastFolder.optInt("position");
    }

    return 0;
  }

  public JSONObject queryLastFolder() {
    JSONObject lastFolder = DbUtils.queryJson(this,
        String.format(Locale.US, "SELECT %s FROM folders ORDER BY position DESC LIMIT 1",
            "id, position, name, count"));

    return lastFolder;
  }

  /**
   * Example: with no folders the new position is 0 + 40000 = 40000; with a highest position of
   * 40000 it is 80000. %%s produces the literal %s for strftime, and the name is quoted by
   * sqlEscapeString.
   */
  public JSONObject insertFolder(String name) {
    String sql =
        String.format(Locale.US,
            "INSERT INTO folders "
                + "(position, name, count, created_at, updated_at) "
                + "VALUES (%d,%s, 0, strftime('%%s','now'), strftime('%%s','now'));",

            this.getLastFolderPosition() + 40000,
            DatabaseUtils.sqlEscapeString(String.valueOf(name)));

    // A failed insert is only logged; the method then returns the folder that already has the
    // highest position.
    try {
      SQLiteDatabase db = this.getWritableDatabase();
      db.execSQL(sql);
    } catch (Exception e) {
      CLog.e("c ==>" + e.getLocalizedMessage());
    }

    return this.queryLastFolder();
  }

  /**
   * Because onCreate seeds no folders, the first call on a fresh database inserts the favorite
   * folder and returns its id.
   */
  public Integer getFavoriteFolderId() {
    JSONObject json = DbUtils.queryJson(this,
        String.format(Locale.US, "SELECT id FROM %s WHERE name = %s",
            "folders",
            DatabaseUtils.sqlEscapeString("favorite")));

    if (json == null) {
      json = this.insertFolder("favorite");
    }

    return json.optInt("id");
  }

  /**
   * The caller must close the returned cursor; rows come ordered by created_at, oldest first.
   */
  public Cursor queryBookmarks(int folderId) {
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cr = db.rawQuery(
        "SELECT * FROM item_bookmarks WHERE folder_id = " + folderId + " ORDER BY created_at ASC", null);
    return cr;
  }
}
