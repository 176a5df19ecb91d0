/*
 * Implements the abstract database by supplying the open delegate, the invalidation tracker and a
 * lazily built DAO. When the file is opened, a fresh file gets createAllTables, while an older one
 * runs its migrations between onPreMigrate and onPostMigrate. onValidateSchema then compares the
 * live tables with the expected column sets. The CREATE statements already contain the columns
 * that AiChatbotDatabase's migrations add, so a migrated file and a fresh one reach the same shape
 * and pass the same check. No foreign keys, indices, auto-migrations or extra type converters are
 * declared.
 */
package lib.wordbit.aichatbot.database.user

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import lib.wordbit.aichatbot.database.user.dao.AiChatbotDao
import lib.wordbit.aichatbot.database.user.dao.AiChatbotDao_Impl
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "DEPRECATION")
public class AiChatbotDatabase_Impl : AiChatbotDatabase() {
  /**
   * The DAO is built on the first aiChatbotDao() call and reused afterwards. Kotlin's default lazy
   * is synchronized, so concurrent first calls still share one DAO.
   */
  private val _aiChatbotDao: Lazy<AiChatbotDao> = lazy {
    AiChatbotDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 3 must equal the @Database version. The first string is also the value written
    // into room_master_table in createAllTables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "4c7ab1458f28fc6902b7d03a3457fca8", "6e7183587e7f7bf8c1483141e196bedd") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // original is included here, so a fresh install gets directly the column that
        // MIGRATION_1_2 adds to older files.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AiChat` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `situationId` INTEGER NOT NULL, `userSideChat` TEXT NOT NULL, `aiSideChat` TEXT NOT NULL, `recommend` TEXT NOT NULL, `date` INTEGER NOT NULL, `log` TEXT NOT NULL, `type` TEXT NOT NULL, `original` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AiSituation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT NOT NULL, `role` TEXT NOT NULL, `question` TEXT NOT NULL, `recommend` TEXT NOT NULL, `isFavorite` INTEGER NOT NULL, `chatCount` INTEGER NOT NULL, `updateDate` INTEGER NOT NULL, `type` TEXT NOT NULL, `imageUrl` TEXT NOT NULL)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Stores the identity string in the file so it can be compared with the delegate's string
        // on later opens.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '4c7ab1458f28fc6902b7d03a3457fca8')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the two entity tables are dropped, and room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `AiChat`")
        connection.execSQL("DROP TABLE IF EXISTS `AiSituation`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on this connection so that later writes to AiChat or AiSituation
        // reach observers.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Runs before any migration step on an existing file.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Each table's expected TableInfo is compared with what read() finds in the live file. The
      // first mismatch returns an invalid result showing both, so AiSituation is never checked
      // when AiChat already fails.
      public override fun onValidateSchema(connection: SQLiteConnection):
          RoomOpenDelegate.ValidationResult {
        val _columnsaiChat: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Column arguments are the name, SQL type, notNull flag, primary-key position (1 for the
        // single key column, 0 otherwise), the expected default, and where the description came
        // from.
        _columnsaiChat.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsaiChat.put("situationId", TableInfo.Column("situationId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiChat.put("userSideChat", TableInfo.Column("userSideChat", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiChat.put("aiSideChat", TableInfo.Column("aiSideChat", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiChat.put("recommend", TableInfo.Column("recommend", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiChat.put("date", TableInfo.Column("date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiChat.put("log", TableInfo.Column("log", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiChat.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiChat.put("original", TableInfo.Column("original", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysaiChat: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesaiChat: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoaiChat: TableInfo = TableInfo("AiChat", _columnsaiChat, _foreignKeysaiChat,
            _indicesaiChat)
        val _existingaiChat: TableInfo = read(connection, "AiChat")
        // TableInfo equality covers the columns, foreign keys and indices, and both sets are empty
        // here.
        if (!_infoaiChat.equals(_existingaiChat)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AiChat(lib.wordbit.aichatbot.data.database.AiChat).
              | Expected:
              |""".trimMargin() + _infoaiChat + """
              |
              | Found:
              |""".trimMargin() + _existingaiChat)
        }
        // type and imageUrl are expected, so an AiSituation table passes only if it was created
        // fresh or went through MIGRATION_2_3.
        val _columnsaiSituation: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsaiSituation.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiSituation.put("title", TableInfo.Column("title", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiSituation.put("role", TableInfo.Column("role", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiSituation.put("question", TableInfo.Column("question", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiSituation.put("recommend", TableInfo.Column("recommend", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiSituation.put("isFavorite", TableInfo.Column("isFavorite", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsaiSituation.put("chatCount", TableInfo.Column("chatCount", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsaiSituation.put("updateDate", TableInfo.Column("updateDate", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsaiSituation.put("type", TableInfo.Column("type", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsaiSituation.put("imageUrl", TableInfo.Column("imageUrl", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysaiSituation: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesaiSituation: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoaiSituation: TableInfo = TableInfo("AiSituation", _columnsaiSituation,
            _foreignKeysaiSituation, _indicesaiSituation)
        val _existingaiSituation: TableInfo = read(connection, "AiSituation")
        if (!_infoaiSituation.equals(_existingaiSituation)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |AiSituation(lib.wordbit.aichatbot.data.database.AiSituation).
              | Expected:
              |""".trimMargin() + _infoaiSituation + """
              |
              | Found:
              |""".trimMargin() + _existingaiSituation)
        }
        // Both tables matched the expected shape.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // No shadow tables or views are used. Observers fire only for the two table names listed here.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AiChat", "AiSituation")
  }

  public override fun clearAllTables() {
    // Deletes the rows of both tables. The false flag matches the absence of declared foreign
    // keys.
    super.performClear(false, "AiChat", "AiSituation")
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    // The list is empty, so every upgrade path relies on the hand-written migrations registered in
    // getDatabase.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Maps the DAO to the converter classes it reports needing, so Room can check them when
    // building the database.
    _typeConvertersMap.put(AiChatbotDao::class, AiChatbotDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Each call returns the same lazily built DAO.
   */
  public override fun aiChatbotDao(): AiChatbotDao = _aiChatbotDao.value
}
