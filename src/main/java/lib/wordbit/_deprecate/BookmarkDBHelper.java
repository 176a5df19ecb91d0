/*
 * Stores bookmark folders and bookmarked items in a SQLite file, reached through one lazily
 * created shared helper. The constructor first reads the user item id from the app constants. It
 * then opens the database, which may run onCreate or onUpgrade; both of these seed a bookmark row
 * with id 0 in folder 1. Finally it rewrites that row's item_id whenever it differs from the
 * current user item id. Folders are ordered by position, and each new folder is placed 40000 past
 * the current highest position. Lookups return single rows as JSON objects through DbUtils, or
 * return raw cursors.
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
public class BookmarkDBHelper extends SQLiteOpenHelper {
  /**
   * Shared helper, created on the first getInstance call and reused after that.
   */
  public static BookmarkDBHelper instance = null;
  /**
   * Counts every getInstance call, not just the first one.
   */
  public static int accessCount = 0;
  /**
   * When set, it is invoked on every getInstance call, whether or not that call created the
   * instance.
   */
  public static CallbackDatabaseInitialized initCallback = null;
  public static int version = 2;
  /**
   * Static, so onCreate and onUpgrade can read the id the constructor loaded before the database
   * was opened.
   */
  public static int userItemId = -1;

  public interface CallbackDatabaseInitialized {
    void onInitialized();
  }

  /**
   * Synchronized, so concurrent first calls still construct only one helper.
   */
  public static synchronized BookmarkDBHelper getInstance() {
    if (BookmarkDBHelper.instance == null) {
      BookmarkDBHelper.instance = new BookmarkDBHelper(BaseApplication2.getAppContext2());
    }
    accessCount += 1;
    if (initCallback != null) {
      initCallback.onInitialized();
    }
    return BookmarkDBHelper.instance;
  }

  public BookmarkDBHelper(Context context) {
    super(context, "bookmark.db", null, version);
    // Must run before the query below, because that first database access can trigger onCreate or
    // onUpgrade, and both read userItemId to seed row 0.
    userItemId = AppManager.instance.getConstants().getUserItemId();

    try {
      final int mid = 0;
      JSONObject json = DbUtils.queryJson(this,
          String.format(Locale.US, "SELECT id, item_id FROM %s WHERE id = %d", "item_bookmarks", mid));
      // Row values are stored as strings, and optInt parses them; a missing item_id reads as 0.
      if (json.optInt("item_id") != userItemId) {
        DbUtils.execSql(this,
            String.format(Locale.US, "UPDATE %s SET item_id = %d WHERE id = %d",
              "item_bookmarks",
              userItemId,
              mid));
      }
    } catch (Exception e) {
      // Any failure here is printed and does not stop construction.
      e.printStackTrace();
    }
  }

  @Override
  public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
      // Upgrades from version 1 get the same row 0 in folder 1 that onCreate seeds on a fresh
      // install.
      if (oldVersion < 2) {
          final int mid = 0;
          final int item_id = userItemId;
          final int position = 0;
          final String word = "favorite";
          final int item_type = 1;
          final int folder_id = 1;

          db.execSQL(
              "INSERT INTO item_bookmarks (id , folder_id, word, position, item_id, item_type, created_at) VALUES (?,?,?,?,?,?, strftime('%s','now'));",
              new Object[] { mid, folder_id, word, position, item_id, item_type } );

          // Recounts folder 1, so its stored count includes the row just inserted.
          db.execSQL(
              String.format(Locale.US, "UPDATE folders SET count = (SELECT count(*) AS count FROM item_bookmarks WHERE folder_id = 1) WHERE id = 1;"));
      }
  }

  @Override
  public void onCreate(SQLiteDatabase db) {
    try {
      // Every schema statement and seed insert shares this one try, so the first failure logs and
      // skips all later statements.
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

      final int folder_id = 1;
      final Integer mid = 0;
      final int item_id = userItemId;
      final int position = 0;
      final String word = "Favorite";
      final int item_type = 1;

      // In an empty table the folder gets id 1, which the seeded bookmark below refers to;
      // position 40000 is the same step insertFolder adds.
      db.execSQL(
          "INSERT INTO folders (position, name, count, created_at, updated_at) VALUES (?,?, 0, strftime('%s','now'), strftime('%s','now'));",
          new Object[] { 40000, "favorite" });

      // The bookmark id is given explicitly as 0, unlike the folder id, which SQLite assigns.
      db.execSQL(
          "INSERT INTO item_bookmarks (id , folder_id, word, position, item_id, item_type, created_at) VALUES (?,?,?,?,?,?, strftime('%s','now'));",
          new Object[] { mid, folder_id, word, position, item_id, item_type } );
    } catch (Exception e) {
      CLog.e(e.getLocalizedMessage());
    }
  }

  public int positionOffset = 40000;

  /**
   * Returns the highest folder position, or 0 when the table has no folders.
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
   * Example: if the highest position is 80000, the new folder gets 120000; if there are no
   * folders, it gets 40000. The name is quoted by sqlEscapeString, and a null name is stored as
   * the text "null". Writing %%s produces the literal %s that strftime needs.
   */
  public JSONObject insertFolder(String name) {
    String sql =
        String.format(Locale.US,
            "INSERT INTO folders "
                + "(position, name, count, created_at, updated_at) "
                + "VALUES (%d,%s, 0, strftime('%%s','now'), strftime('%%s','now'));",

            this.getLastFolderPosition() + 40000,
            DatabaseUtils.sqlEscapeString(String.valueOf(name)));

    // An insert failure is only logged; the method then returns whichever folder already has the
    // highest position.
    try {
      SQLiteDatabase db = this.getWritableDatabase();
      db.execSQL(sql);
    } catch (Exception e) {
      CLog.e("c ==>" + e.getLocalizedMessage());
    }

    // Returns the new folder because it was just given the highest position.
    return this.queryLastFolder();
  }

  /**
   * Finds the folder named favorite and creates it on demand when the lookup returns no row.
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
   * The caller owns the returned cursor and must close it; rows come oldest first.
   */
  public Cursor queryBookmarks(int folderId) {
    SQLiteDatabase db = this.getReadableDatabase();
    Cursor cr = db.rawQuery(
        "SELECT * FROM item_bookmarks WHERE folder_id = " + folderId + " ORDER BY created_at ASC", null);
    return cr;
  }
}
