/*
 * Implements `GalleryDao` on Room's connection API, with prepared-statement adapters that map a
 * `GalleryData` to SQL parameters. The constructor builds insert, delete and update adapters over
 * the shared `RoomDatabase`. Only the insert adapter is used by the exposed methods, and each call
 * runs inside a blocking write transaction.
 */
package lib.page.core.gallery

import androidx.compose.runtime.internal.StabilityInferred
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL")
@StabilityInferred(parameters = 0)
public class GalleryDao_Impl(
  __db: RoomDatabase,
) : GalleryDao {
  private val __db: RoomDatabase

  private val __insertAdapterOfGalleryData: EntityInsertAdapter<GalleryData>

  private val __deleteAdapterOfGalleryData: EntityDeleteOrUpdateAdapter<GalleryData>

  private val __updateAdapterOfGalleryData: EntityDeleteOrUpdateAdapter<GalleryData>
  init {
    this.__db = __db
    this.__insertAdapterOfGalleryData = object : EntityInsertAdapter<GalleryData>() {
      protected override fun createQuery(): String =
          "INSERT OR IGNORE INTO `GalleryData` (`url`,`insertTime`,`id`) VALUES (?,?,nullif(?, 0))"

      protected override fun bind(statement: SQLiteStatement, entity: GalleryData) {
        statement.bindText(1, entity.url)
        statement.bindLong(2, entity.insertTime)
        statement.bindLong(3, entity.id.toLong())
      }
    }
    this.__deleteAdapterOfGalleryData = object : EntityDeleteOrUpdateAdapter<GalleryData>() {
      protected override fun createQuery(): String = "DELETE FROM `GalleryData` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: GalleryData) {
        // Rows are matched by primary key only, so url and insertTime don't affect which row is
        // deleted.
        statement.bindLong(1, entity.id.toLong())
      }
    }
    this.__updateAdapterOfGalleryData = object : EntityDeleteOrUpdateAdapter<GalleryData>() {
      protected override fun createQuery(): String =
          "UPDATE OR ABORT `GalleryData` SET `url` = ?,`insertTime` = ?,`id` = ? WHERE `id` = ?"

      // The id is bound twice: parameter 3 writes it as the new value, and parameter 4 selects the
      // row, so the key stays unchanged.
      protected override fun bind(statement: SQLiteStatement, entity: GalleryData) {
        statement.bindText(1, entity.url)
        statement.bindLong(2, entity.insertTime)
        statement.bindLong(3, entity.id.toLong())
        statement.bindLong(4, entity.id.toLong())
      }
    }
  }

  /**
   * `performBlocking(__db, false, true)` requests a writable connection inside a transaction and
   * blocks the calling thread until the insert finishes.
   */
  public override fun insert(gallery: GalleryData): Long = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfGalleryData.insertAndReturnId(_connection, gallery)
  }

  /**
   * The whole list is written in one transaction; URLs that conflict are skipped row by row
   * without stopping the rest.
   */
  public override fun insertAll(gallery: List<GalleryData>): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfGalleryData.insert(_connection, gallery)
  }

  public companion object {
    /**
     * The DAO uses no type converters, so the list it reports is empty.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
