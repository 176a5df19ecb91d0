/*
 * Carries out each SampledEventDao call on one RoomDatabase. Inserts and deletes go through two
 * statement adapters that are built once in init. Reads prepare their SQL, bind arguments by
 * position, step through the rows and close the statement in finally. The params Bundle is stored
 * as a byte array through the BundleTypeConverter this instance holds.
 */
package lib.page.core.util

import android.os.Bundle

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

import kotlin.reflect.KClass

import kotlinx.coroutines.flow.Flow

@Suppress("CAST_NEVER_SUCCEEDS", "ArrayInDataClass", "RemoveEmptyClassBody", "SENSELESS_COMPARISON", "LocalVariableName")
public class SampledEventDao_Impl(
  __db: RoomDatabase,
) : SampledEventDao {
  private val __db: RoomDatabase

  private val __bundleTypeConverter: BundleTypeConverter = BundleTypeConverter()

  private val __insertAdapterOfSampledEvent: EntityInsertAdapter<SampledEvent>

  private val __deleteAdapterOfSampledEvent: EntityDeleteOrUpdateAdapter<SampledEvent>

  init {
    this.__db = __db
    this.__insertAdapterOfSampledEvent = object : EntityInsertAdapter<SampledEvent>() {
      // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id. Any
      // other id is used as given, and a duplicate id aborts the insert with an error.
      public override fun createQuery(): String =
          "INSERT OR ABORT INTO `SampledEvent` (`id`,`eventName`,`timestamp`,`params`) VALUES (nullif(?, 0),?,?,?)"

      public override fun bind(statement: SQLiteStatement, entity: SampledEvent) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.eventName)
        statement.bindLong(3, entity.timestamp)
        val _tmp: Bundle? = entity.params
        val _tmp_1: ByteArray? = __bundleTypeConverter.bundleToBytes(_tmp)
        // A null result from the converter is stored as SQL NULL in the nullable params column.
        if (_tmp_1 == null) {
          statement.bindNull(4)
        } else {
          statement.bindBlob(4, _tmp_1)
        }
      }
    }
    this.__deleteAdapterOfSampledEvent = object : EntityDeleteOrUpdateAdapter<SampledEvent>() {
      // Rows are matched on id alone, so the entity's other fields do not affect which row is
      // deleted.
      public override fun createQuery(): String = "DELETE FROM `SampledEvent` WHERE `id` = ?"

      public override fun bind(statement: SQLiteStatement, entity: SampledEvent) {
        statement.bindLong(1, entity.id)
      }
    }
  }

  /**
   * Runs as a write inside a transaction. The returned Long is the new row id, for example the
   * assigned id when the entity's id was 0.
   */
  public override suspend fun insertSampledEvent(sampledEvent: SampledEvent): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfSampledEvent.insertAndReturnId(_connection, sampledEvent)
    _result
  }

  public override suspend fun deleteByIds(sampledEvent: Array<SampledEvent>): Int =
      performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    // Sums the rows deleted across the whole array. Ids that are not in the table add nothing, and
    // an empty array gives 0.
    _result += __deleteAdapterOfSampledEvent.handleMultiple(_connection, sampledEvent)
    _result
  }

  public override fun observeReachedNames(limit: Int): Flow<List<String>> {
    val _sql: String = """
        |
        |        SELECT eventName
        |        FROM SampledEvent
        |        GROUP BY eventName
        |        HAVING COUNT(*) >= ?
        |        
        """.trimMargin()
    // Naming SampledEvent here makes the block rerun and emit a fresh list after writes to that
    // table.
    return createFlow(__db, false, arrayOf("SampledEvent")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, limit.toLong())
        val _result: MutableList<String> = mutableListOf()
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public override suspend fun selectOldestRows(eventName: String, limit: Int): List<SampledEvent> {
    val _sql: String = """
        |
        |        SELECT * FROM SampledEvent
        |        WHERE eventName = ?
        |        ORDER BY timestamp
        |        LIMIT ?
        |        
        """.trimMargin()
    // Read-only and outside a transaction, unlike the two writes. Argument 1 is eventName and
    // argument 2 is the LIMIT.
    return performSuspending(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, eventName)
        _argIndex = 2
        _stmt.bindLong(_argIndex, limit.toLong())
        // Column positions are looked up once by name and reused for every row; a missing column
        // throws.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfEventName: Int = getColumnIndexOrThrow(_stmt, "eventName")
        val _columnIndexOfTimestamp: Int = getColumnIndexOrThrow(_stmt, "timestamp")
        val _columnIndexOfParams: Int = getColumnIndexOrThrow(_stmt, "params")
        val _result: MutableList<SampledEvent> = mutableListOf()
        // Rows come oldest timestamp first, with at most limit of them.
        while (_stmt.step()) {
          val _item: SampledEvent
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpEventName: String
          _tmpEventName = _stmt.getText(_columnIndexOfEventName)
          val _tmpTimestamp: Long
          _tmpTimestamp = _stmt.getLong(_columnIndexOfTimestamp)
          val _tmpParams: Bundle?
          val _tmp: ByteArray?
          if (_stmt.isNull(_columnIndexOfParams)) {
            _tmp = null
          } else {
            _tmp = _stmt.getBlob(_columnIndexOfParams)
          }
          _tmpParams = __bundleTypeConverter.bytesToBundle(_tmp)
          _item = SampledEvent(_tmpId, _tmpEventName, _tmpTimestamp, _tmpParams)
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The list is empty because BundleTypeConverter is created directly above, so nothing has to
     * be provided from outside.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
