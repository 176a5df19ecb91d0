/*
 * Implements the database declared in ReadOnlyAiChatDatabase. It supplies an open delegate that
 * creates, drops and validates the AI_CHAT table, an invalidation tracker that watches that table,
 * and a DAO built lazily on first use. When Room opens the file, the delegate's hash strings are
 * checked against the hash stored in room_master_table. onValidateSchema then compares the live
 * table with the expected columns, so a file with a differing shape is rejected rather than read.
 * No type converters, auto-migrations, views or full-text tables are registered.
 */
package lib.wordbit.aichatbot.database.readonly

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
import lib.wordbit.aichatbot.database.readonly.dao.ReadOnlyAiChatbotDao
import lib.wordbit.aichatbot.database.readonly.dao.ReadOnlyAiChatbotDao_Impl

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ReadOnlyAiChatDatabase_Impl : ReadOnlyAiChatDatabase() {
  /**
   * Built on the first read of readOnlyAiChatbotDao, after which the same DAO object is returned
   * for the life of this database; lazy's default mode synchronizes that first build across
   * threads.
   */
  private val _readOnlyAiChatbotDao: Lazy<ReadOnlyAiChatbotDao> = lazy {
    ReadOnlyAiChatbotDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 2 matches the @Database annotation. The first string is the identity hash written
    // into room_master_table below, and the second is passed as the legacy identity hash.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(2,
        "210c87ba804aa0b9f2bb17b7f4b718f0", "5717c620985e12adc5321bd832f59f54") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Every column is NOT NULL, and item_id is the primary key. onValidateSchema expects this
        // same shape, so both places must stay in step with the ReadOnlyAiSituation entity.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `AI_CHAT` (`item_id` INTEGER NOT NULL, `situation` TEXT NOT NULL, `ai_role` TEXT NOT NULL, `image_path` TEXT NOT NULL, `message` TEXT NOT NULL, `pronunciation` TEXT NOT NULL, `translation` TEXT NOT NULL, `hint_1` TEXT NOT NULL, `hint_2` TEXT NOT NULL, `hint_3` TEXT NOT NULL, `item_ver` INTEGER NOT NULL, `enable` INTEGER NOT NULL, PRIMARY KEY(`item_id`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE on a fixed id keeps room_master_table at one row, so recreating the
        // tables overwrites the stored hash rather than adding a second row.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '210c87ba804aa0b9f2bb17b7f4b718f0')")
      }

      // Only AI_CHAT is dropped; room_master_table stays in place.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `AI_CHAT`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking on each opened connection, so observers of AI_CHAT are told about
        // writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        // Clears any full-text-search sync triggers before a migration runs.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo from the entity's columns and compares it with what read()
      // finds in the open file. A column's type, its NOT NULL flag and its primary-key position (1
      // for item_id, 0 for the rest) all count toward equality. A false result carries both
      // descriptions, and Room then fails the open.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsAICHAT: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAICHAT.put("item_id", TableInfo.Column("item_id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAICHAT.put("situation", TableInfo.Column("situation", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAICHAT.put("ai_role", TableInfo.Column("ai_role", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAICHAT.put("image_path", TableInfo.Column("image_path", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAICHAT.put("message", TableInfo.Column("message", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAICHAT.put("pronunciation", TableInfo.Column("pronunciation", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAICHAT.put("translation", TableInfo.Column("translation", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAICHAT.put("hint_1", TableInfo.Column("hint_1", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAICHAT.put("hint_2", TableInfo.Column("hint_2", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAICHAT.put("hint_3", TableInfo.Column("hint_3", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAICHAT.put("item_ver", TableInfo.Column("item_ver", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAICHAT.put("enable", TableInfo.Column("enable", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // The expected table declares no foreign keys or indices, and these sets take part in the
        // comparison below.
        val _foreignKeysAICHAT: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAICHAT: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAICHAT: TableInfo = TableInfo("AI_CHAT", _columnsAICHAT, _foreignKeysAICHAT,
            _indicesAICHAT)
        val _existingAICHAT: TableInfo = read(connection, "AI_CHAT")
        // Example: if the file's AI_CHAT allowed NULL in hint_3, the column flags would differ,
        // and this branch would return false with the Expected and Found texts.
        if (!_infoAICHAT.equals(_existingAICHAT)) {
          return ValidationResult(false, """
              |AI_CHAT(lib.wordbit.aichatbot.data.database.readonly.ReadOnlyAiSituation).
              | Expected:
              |""".trimMargin() + _infoAICHAT + """

              | Found:
              |""".trimMargin() + _existingAICHAT)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // There are no shadow tables or views, so both maps stay empty and only AI_CHAT is tracked.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "AI_CHAT")
  }

  public override fun clearAllTables() {
    // false matches the absence of foreign keys in this schema.
    super.performClear(false, "AI_CHAT")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // The DAO needs no converters, so its entry maps to an empty list.
    _typeConvertersMap.put(ReadOnlyAiChatbotDao::class, ReadOnlyAiChatbotDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * There are no auto-migrations, so the spec set and the migration list below are both empty.
   * Moving to version 2 relies on the destructive fallback set in getInstance.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>,
      AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each read returns the lazily built DAO held above.
   */
  public override val readOnlyAiChatbotDao: ReadOnlyAiChatbotDao
    get() = _readOnlyAiChatbotDao.value
}
