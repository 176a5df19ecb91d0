/*
 * Implements `GalleryDatabase`, telling Room how to create, open, check and clear the single
 * `GalleryData` table. Room calls `createOpenDelegate` when it opens the file: new files get their
 * tables and index from `createAllTables`, and existing ones are compared against the expected
 * layout in `onValidateSchema`. The invalidation tracker watches the same table, and `galleryDao`
 * hands out one lazily built `GalleryDao_Impl` that shares this database. No migrations,
 * auto-migration specs or type converters are declared, so the schema has to match version 1
 * exactly.
 */
package lib.page.core.gallery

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
public class GalleryDatabase_Impl : GalleryDatabase() {
  /**
   * Built on first use and then reused, so every caller of `galleryDao` shares one DAO bound to
   * this database.
   */
  private val _galleryDao: Lazy<GalleryDao> = lazy {
    GalleryDao_Impl(this)
  }

  public override fun createInvalidationTracker(): InvalidationTracker {
    val map: MutableMap<String, String> = mutableMapOf()
    val viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Empty shadow-table and view maps mean change tracking covers only the `GalleryData` table
    // itself.
    return InvalidationTracker(this, map, viewTables, "GalleryData")
  }

  public override fun createOpenDelegate(): RoomOpenDelegate {
    // Version 1 plus the identity hash is what Room checks against the hash stored in
    // `room_master_table` to detect a schema that doesn't match.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1,
        "3831e69f72305a949ea23d8aa613fa34", "ef59c99edfa4b8f46bdf3366c006ac78") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // The `id` column uses AUTOINCREMENT, which the insert's `nullif(?, 0)` depends on for
        // assigning fresh keys.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `GalleryData` (`url` TEXT NOT NULL, `insertTime` INTEGER NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)")
        // This index backs the entity's unique URL rule, and it is why `INSERT OR IGNORE` skips
        // repeated URLs.
        connection.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_GalleryData_url` ON `GalleryData` (`url`)")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // Writes the same identity hash the delegate was given, so the next open finds a matching
        // hash.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '3831e69f72305a949ea23d8aa613fa34')")
      }

      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `GalleryData`")
      }

      public override fun onCreate(connection: SQLiteConnection) {
      }

      public override fun onOpen(connection: SQLiteConnection) {
        // The invalidation tracker must be set up on each open before change notifications for
        // `GalleryData` can work.
        internalInitInvalidationTracker(connection)
      }

      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        // Clears FTS sync triggers before any migration runs; this schema has no FTS tables, so
        // nothing is found to drop.
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection) {
      }

      // Builds the expected table description, including column types, NOT NULL flags, `id` as
      // primary key position 1 and the unique ascending URL index, and compares it with what the
      // file actually contains.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsGalleryData: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsGalleryData.put("url", TableInfo.Column("url", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGalleryData.put("insertTime", TableInfo.Column("insertTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsGalleryData.put("id", TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysGalleryData: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesGalleryData: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesGalleryData.add(TableInfo.Index("index_GalleryData_url", true, listOf("url"), listOf("ASC")))
        val _infoGalleryData: TableInfo = TableInfo("GalleryData", _columnsGalleryData, _foreignKeysGalleryData, _indicesGalleryData)
        val _existingGalleryData: TableInfo = read(connection, "GalleryData")
        // Any difference, such as a missing index or a changed column type, returns a failure
        // whose message lists both the expected and the found descriptions.
        if (!_infoGalleryData.equals(_existingGalleryData)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |GalleryData(lib.page.core.gallery.GalleryData).
              | Expected:
              |""".trimMargin() + _infoGalleryData + """
              |
              | Found:
              |""".trimMargin() + _existingGalleryData)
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
    // Maps the DAO to its converter list, which is empty here.
    typeConvertersMap.put(GalleryDao::class, GalleryDao_Impl.getRequiredConverters())
    return typeConvertersMap
  }

  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return autoMigrationSpecsSet
  }

  /**
   * Deletes every row of `GalleryData` while leaving the table and schema in place.
   */
  public override fun clearAllTables(): Unit = super.performClear(false, "GalleryData")

  /**
   * Returns the lazily built DAO instead of creating a new one on each call.
   */
  public override fun galleryDao(): GalleryDao = _galleryDao.value
}
