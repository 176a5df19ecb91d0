/*
 * Room database with one table, UserContent, at schema version 3. The open delegate creates that
 * table and Room's master table, and drops the table when the database is rebuilt. On open it
 * compares the table on disk with the expected columns and fails validation if they differ. The
 * DAO is built once, on first use, and then shared. The invalidation tracker watches only
 * UserContent.
 */
package lib.page.core.user

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
@StabilityInferred(parameters = 0)
public class UserDatabase_Impl : UserDatabase() {
  /**
   * lazy builds a single instance under synchronisation, so every caller of userContentDao gets
   * the same DAO.
   */
  private val _userContentDao: Lazy<UserContentDao> = lazy {
    UserContentDao_Impl(this)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val map: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Both maps are empty: there are no shadow tables and no views, so UserContent is the only
    // table observed.
    return InvalidationTracker(this, map, viewTables, "UserContent")
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // 3 is the schema version. The two strings are this schema's identity hash and its legacy
    // hash. Room compares them with the hash stored in room_master_table to detect a schema that
    // changed without a new version.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "af87753fb03973ed2a7b2dee4e4bde40", "424d805bbcc014d3c4efa2ff4e4faee4") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL, so any row with a null is rejected. AUTOINCREMENT keeps SQLite
        // from reusing the id of a deleted row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `UserContent` (`type` TEXT NOT NULL, `content` TEXT NOT NULL, `rate` INTEGER NOT NULL, `date` INTEGER NOT NULL, `use` INTEGER NOT NULL, `emotionCount` INTEGER NOT NULL, `imageUrl` TEXT NOT NULL, `endDate` INTEGER NOT NULL, `param1` TEXT NOT NULL, `param2` TEXT NOT NULL, `param3` TEXT NOT NULL, `backupId` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The master row stores the same identity hash that is passed to the delegate, so later
        // opens see a matching schema.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'af87753fb03973ed2a7b2dee4e4bde40')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `UserContent`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // The tracker is attached on each open, so writes to UserContent reach observers of the
        // table.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Removes full-text-search sync triggers before migrations run; the table this schema
        // creates is not an FTS table.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsUserContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsUserContent.put("type", TableInfo.Column("type", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContent.put("content", TableInfo.Column("content", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContent.put("rate", TableInfo.Column("rate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContent.put("date", TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContent.put("use", TableInfo.Column("use", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContent.put("emotionCount", TableInfo.Column("emotionCount", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContent.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContent.put("endDate", TableInfo.Column("endDate", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContent.put("param1", TableInfo.Column("param1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContent.put("param2", TableInfo.Column("param2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContent.put("param3", TableInfo.Column("param3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsUserContent.put("backupId", TableInfo.Column("backupId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // Position 1 marks id as the only primary-key column; every other column has position 0.
        _columnsUserContent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysUserContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesUserContent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoUserContent: TableInfo = TableInfo("UserContent", _columnsUserContent, _foreignKeysUserContent, _indicesUserContent)
        val _existingUserContent: TableInfo = read(connection, "UserContent")
        // Any difference, such as a missing column or a changed type, fails the open. The message
        // shows the expected table and the table found.
        if (!_infoUserContent.equals(_existingUserContent)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |UserContent(lib.page.core.user.UserContent).
              | Expected:
              |""".trimMargin() + _infoUserContent + """
              |
              | Found:
              |""".trimMargin() + _existingUserContent)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val autoMigrations: MutableList<Migration> = mutableListOf()
    return autoMigrations
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The converters the DAO needs are listed so Room can check that the database builder supplied
    // them.
    typeConvertersMap.put(UserContentDao::class, UserContentDao_Impl.getRequiredConverters())
    return typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return autoMigrationSpecsSet
  }

  /**
   * Deletes every row of UserContent. false tells Room the table has no foreign keys, which
   * matches the empty foreign-key set above.
   */
  public override fun clearAllTables(): Unit = super.performClear(false, "UserContent")

  public override fun userContentDao(): UserContentDao = _userContentDao.value
}
