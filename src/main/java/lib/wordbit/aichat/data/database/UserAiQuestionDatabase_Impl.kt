/*
 * Implements UserAiQuestionDatabase for Room by supplying the open delegate that creates, drops
 * and checks the QuestionUserContent table, the invalidation tracker for that table, and a lazily
 * built UserAiQuestionDao_Impl. When Room opens the file, a fresh file goes through
 * createAllTables. An older file runs its migrations between onPreMigrate and onPostMigrate.
 * onValidateSchema then compares the live table with the expected column list, and onOpen starts
 * change tracking on the connection.
 */
package lib.wordbit.aichat.data.database

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.dropFtsSyncTriggers
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserAiQuestionDatabase_Impl : UserAiQuestionDatabase() {
  /**
   * Built on the first getDao call and reused afterwards, so every caller of this database shares
   * one dao object.
   */
  private val _userAiQuestionDao: Lazy<UserAiQuestionDao> = lazy {
    UserAiQuestionDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 3 matches the @Database annotation on the superclass; the first string is also the
    // value createAllTables writes into room_master_table, so the two must stay equal.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(3,
        "efea5155ccbf69f28e1dca4ffaf75d5f", "c7d1b7d8dec283488cfe3c1d5d5a716f") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // A new install gets every column at once, including meaning and sentenceSpan, which older
        // files gain only through MIGRATION_1_2 and MIGRATION_2_3.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `QuestionUserContent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` INTEGER NOT NULL, `question` TEXT, `response` TEXT, `dataEnable` INTEGER NOT NULL, `groupId` INTEGER NOT NULL, `contentId` INTEGER NOT NULL, `meaning` TEXT NOT NULL, `sentenceSpan` TEXT NOT NULL)")
        // Room's bookkeeping table holds the stored identity string in the row with id 42, and
        // that row is read back on later opens.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'efea5155ccbf69f28e1dca4ffaf75d5f')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        // Only the entity table is dropped; room_master_table is left in place.
        connection.execSQL("DROP TABLE IF EXISTS `QuestionUserContent`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts the invalidation tracker on this connection; without it, observers of
        // QuestionUserContent would not be told about writes.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Clears FTS sync triggers before any migration alters tables.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        // Each entry gives the name, type, not-null flag, primary-key position and default value.
        // For example, id is INTEGER, not null and at position 1; question is nullable TEXT at
        // position 0; meaning is not-null TEXT. No column has a default.
        val _columnsQuestionUserContent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsQuestionUserContent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("date", TableInfo.Column("date", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("question", TableInfo.Column("question", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("response", TableInfo.Column("response", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("dataEnable", TableInfo.Column("dataEnable", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("groupId", TableInfo.Column("groupId", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("contentId", TableInfo.Column("contentId", "INTEGER", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("meaning", TableInfo.Column("meaning", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsQuestionUserContent.put("sentenceSpan", TableInfo.Column("sentenceSpan", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // The empty sets mean the expected table has no foreign keys and no indices.
        val _foreignKeysQuestionUserContent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesQuestionUserContent: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoQuestionUserContent: TableInfo = TableInfo("QuestionUserContent",
            _columnsQuestionUserContent, _foreignKeysQuestionUserContent,
            _indicesQuestionUserContent)
        // Reads the columns, keys and indices of the table as it actually exists in the file.
        val _existingQuestionUserContent: TableInfo = read(connection, "QuestionUserContent")
        // Any difference, such as a column whose nullability or type differs, returns failure with
        // both descriptions, and Room then stops the open with that message.
        if (!_infoQuestionUserContent.equals(_existingQuestionUserContent)) {
          return ValidationResult(false, """
              |QuestionUserContent(lib.wordbit.aichat.data.model.QuestionUserContent).
              | Expected:
              |""".trimMargin() + _infoQuestionUserContent + """
              |
              | Found:
              |""".trimMargin() + _existingQuestionUserContent)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    // There are no FTS shadow tables and no views, so QuestionUserContent is the only tracked
    // table.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "QuestionUserContent")
  }

  public override fun clearAllTables() {
    // false tells performClear that the schema has no foreign keys, which matches the empty set
    // checked in onValidateSchema.
    super.performClear(false, "QuestionUserContent")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Lists the converter classes the dao needs so Room can check that each one was supplied to
    // the builder.
    _typeConvertersMap.put(UserAiQuestionDao::class, UserAiQuestionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // This set is empty because no auto-migrations are declared, so upgrades rely only on the
    // migrations added in getInstance.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // Returns an empty list for the same reason, so Room adds no automatic migrations alongside
    // the manual ones.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  /**
   * Each call returns the same dao created by the lazy property.
   */
  public override fun getDao(): UserAiQuestionDao = _userAiQuestionDao.value
}
