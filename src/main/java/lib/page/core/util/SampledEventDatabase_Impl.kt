/*
 * Supplies the concrete SampledEventDatabase. Its open delegate creates the SampledEvent table and
 * two indexes, stores a schema hash in room_master_table, and on open checks the live table
 * against the expected columns and indexes. Writes to SampledEvent are tracked so that DAO flows
 * rerun. The DAO is built once, on its first request.
 */
package lib.page.core.util

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.execSQL
import androidx.sqlite.SQLiteConnection

import kotlin.Lazy
import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "RemoveEmptyClassBody", "SENSELESS_COMPARISON", "LocalVariableName")
public class SampledEventDatabase_Impl : SampledEventDatabase() {
  /**
   * Built on the first sampledEventDao call and then shared by every caller.
   */
  private val _sampledEventDao: Lazy<SampledEventDao> = lazy {
    SampledEventDao_Impl(this)
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 1 matches the @Database annotation. The first string is the same value this
    // delegate writes into room_master_table when it creates the tables.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "b16e83a87ad60147f415b46c54027bb8", "e7f3b5c8e16620e6747ff8bd6b4da32f") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // AUTOINCREMENT keeps the ids of deleted rows from being reused; only params may be NULL.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `SampledEvent` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `eventName` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `params` BLOB)")
        // Fits selectOldestRows, which filters on eventName and orders by timestamp; the next
        // index is on eventName alone.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SampledEvent_eventName_timestamp` ON `SampledEvent` (`eventName`, `timestamp`)")
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_SampledEvent_eventName` ON `SampledEvent` (`eventName`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // The fixed id 42 with OR REPLACE keeps the hash in a single row, which later table
        // creations overwrite.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'b16e83a87ad60147f415b46c54027bb8')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `SampledEvent`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // Starts change tracking each time the database opens, which the Flow from
        // observeReachedNames depends on.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection) {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected TableInfo, reads the actual SampledEvent table and compares the two.
      // Any difference returns an invalid result whose message shows both.
      public override fun onValidateSchema(connection: SQLiteConnection): ValidationResult {
        val _columnsSampledEvent: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // The arguments are name, type, not-null, primary-key position (1 for id, 0 for the rest)
        // and default value (none).
        _columnsSampledEvent.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSampledEvent.put("eventName", TableInfo.Column("eventName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSampledEvent.put("timestamp", TableInfo.Column("timestamp", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSampledEvent.put("params", TableInfo.Column("params", "BLOB", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSampledEvent: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSampledEvent: MutableSet<TableInfo.Index> = mutableSetOf()
        // Both indexes are non-unique with ascending columns, matching the CREATE INDEX statements
        // above.
        _indicesSampledEvent.add(TableInfo.Index("index_SampledEvent_eventName_timestamp", false,
            listOf("eventName", "timestamp"), listOf("ASC", "ASC")))
        _indicesSampledEvent.add(TableInfo.Index("index_SampledEvent_eventName", false,
            listOf("eventName"), listOf("ASC")))
        val _infoSampledEvent: TableInfo = TableInfo("SampledEvent", _columnsSampledEvent,
            _foreignKeysSampledEvent, _indicesSampledEvent)
        val _existingSampledEvent: TableInfo = read(connection, "SampledEvent")
        // For example, an existing file whose params column is NOT NULL fails here, since the
        // expected column allows NULL.
        if (!_infoSampledEvent.equals(_existingSampledEvent)) {
          return ValidationResult(false, """
              |SampledEvent(lib.page.core.util.SampledEvent).
              | Expected:
              |""".trimMargin() + _infoSampledEvent + """
              |
              | Found:
              |""".trimMargin() + _existingSampledEvent)
        }
        return ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // There are no shadow or view tables; SampledEvent is the only tracked table.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "SampledEvent")
  }

  public override fun clearAllTables() {
    // false means no foreign keys need handling while the SampledEvent rows are cleared.
    super.performClear(false, "SampledEvent")
  }

  public override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    _typeConvertersMap.put(SampledEventDao::class, SampledEventDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override
      fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // No auto-migrations are declared, so upgrades rely on the destructive fallback set in
    // SampledEventDatabase.build.
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun sampledEventDao(): SampledEventDao = _sampledEventDao.value
}
