/*
 * Stores, reads and deletes QuestionUserContent rows in the QuestionUserContent table of a
 * RoomDatabase, implementing UserAiQuestionDao. Writes by entity go through two statement adapters
 * built once in init (insert-or-replace and delete by id), while every query prepares its SQL per
 * call, copies each column into a fresh QuestionUserContent and closes the statement in a finally
 * block. Suspend methods run through performSuspending, whose flags mark reads as read-only and
 * writes as transactional. getContentIdById and getOneById return Flows that re-run when the table
 * changes, and getAllPaged returns a PagingSource that reads the same ordering page by page with
 * LIMIT/OFFSET.
 */
package lib.wordbit.aichat.data.database

import androidx.paging.PagingSource
import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.RoomRawQuery
import androidx.room.coroutines.createFlow
import androidx.room.paging.LimitOffsetPagingSource
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.getTotalChangedRows
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlinx.coroutines.flow.Flow
import lib.wordbit.aichat.data.model.QuestionUserContent
import kotlin.reflect.KClass

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class UserAiQuestionDao_Impl(
  __db: RoomDatabase,
) : UserAiQuestionDao {
  /**
   * Database that every adapter, query, Flow and PagingSource in this class runs against; assigned
   * once in init and never replaced.
   */
  private val __db: RoomDatabase

  /**
   * Insert-or-replace adapter shared by insertNewData; built once so its SQL text and bind logic
   * are not recreated per call.
   */
  private val __insertAdapterOfQuestionUserContent: EntityInsertAdapter<QuestionUserContent>

  /**
   * Delete adapter used by delete; it matches rows only by id, so every other field of the passed
   * entity is ignored.
   */
  private val __deleteAdapterOfQuestionUserContent: EntityDeleteOrUpdateAdapter<QuestionUserContent>
  init {
    this.__db = __db
    this.__insertAdapterOfQuestionUserContent = object :
        EntityInsertAdapter<QuestionUserContent>() {
      // nullif(?, 0) turns an id of 0 into NULL, so an entity whose id is still 0 is written with
      // NULL in the id column rather than 0; OR REPLACE makes a row that conflicts on a unique key
      // overwrite the existing one instead of failing.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `QuestionUserContent` (`id`,`date`,`question`,`response`,`dataEnable`,`groupId`,`contentId`,`meaning`,`sentenceSpan`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      // Bind indexes 1 to 9 must follow the column order of the INSERT above; reordering either
      // side silently writes values into the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: QuestionUserContent) {
        statement.bindLong(1, entity.id.toLong())
        statement.bindLong(2, entity.date)
        val _tmpQuestion: String? = entity.question
        if (_tmpQuestion == null) {
          statement.bindNull(3)
        } else {
          statement.bindText(3, _tmpQuestion)
        }
        val _tmpResponse: String? = entity.response
        if (_tmpResponse == null) {
          statement.bindNull(4)
        } else {
          statement.bindText(4, _tmpResponse)
        }
        // The Boolean is stored as 1 or 0; the readers below turn any nonzero value back into
        // true.
        val _tmp: Int = if (entity.dataEnable) 1 else 0
        statement.bindLong(5, _tmp.toLong())
        statement.bindLong(6, entity.groupId.toLong())
        statement.bindLong(7, entity.contentId.toLong())
        // meaning and sentenceSpan are bound with bindText and no null branch, unlike question and
        // response, so they are treated as non-null strings.
        statement.bindText(8, entity.meaning)
        statement.bindText(9, entity.sentenceSpan)
      }
    }
    this.__deleteAdapterOfQuestionUserContent = object :
        EntityDeleteOrUpdateAdapter<QuestionUserContent>() {
      // Only the id is bound, so two entities with the same id delete the same row.
      protected override fun createQuery(): String = "DELETE FROM `QuestionUserContent` WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: QuestionUserContent) {
        statement.bindLong(1, entity.id.toLong())
      }
    }
  }

  /**
   * Runs writable and inside a transaction, so all entities are deleted together or none are.
   * handleMultiple adds up the rows each delete removed: passing three entities of which one has
   * no matching id returns 2.
   */
  public override suspend fun delete(vararg questionUserContent: QuestionUserContent): Int =
      performSuspending(__db, false, true) { _connection ->
    var _result: Int = 0
    _result += __deleteAdapterOfQuestionUserContent.handleMultiple(_connection, questionUserContent)
    _result
  }

  /**
   * Removes every row and returns how many went away; an empty table returns 0.
   */
  public override suspend fun deleteAll(): Int = performSuspending(__db, false, true) { _connection
      ->
    val _sql: String = "\n            DELETE FROM QuestionUserContent\n        "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      _stmt.step()
      // The changed-row count is read on the same connection right after step and before any other
      // statement runs, so it reflects this DELETE alone.
      getTotalChangedRows(_connection)
    } finally {
      _stmt.close()
    }
  }

  /**
   * Deletes every row whose groupId matches; unlike deleteAll it reports no count, and a group
   * with no rows simply changes nothing.
   */
  public override suspend fun deleteByGroupId(groupId: Int): Unit = performSuspending(__db, false,
      true) { _connection ->
    val _sql: String = "\n            DELETE FROM QuestionUserContent WHERE groupId = ?\n        "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, groupId.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the interface's own insert body inside one transaction, so the database steps it performs
   * commit or roll back together.
   */
  public override suspend fun insert(data: QuestionUserContent): QuestionUserContent =
      performInTransactionSuspending(__db) {
    super@UserAiQuestionDao_Impl.insert(data)
  }

  /**
   * Returns the rowid reported for the inserted row; when the entity's id was 0 this is the id the
   * database assigned, which the caller must copy back if the entity is reused.
   */
  public override suspend fun insertNewData(data: QuestionUserContent): Long =
      performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfQuestionUserContent.insertAndReturnId(_connection, data)
    _result
  }

  /**
   * Read-only, without a transaction. Ordering is newest group first, then newest id within a
   * group: rows (group 1, id 1), (group 2, id 2), (group 2, id 3) come back as id 3, id 2, id 1.
   * An empty table gives an empty list.
   */
  public override suspend fun getAll(): List<QuestionUserContent> = performSuspending(__db, true,
      false) { _connection ->
    val _sql: String = "\n            SELECT * \n            FROM QuestionUserContent\n            ORDER BY \n                groupId DESC,\n                id DESC\n        "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      // Column positions are looked up by name once, before the row loop; a missing column throws
      // here instead of reading wrong data later.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
      val _columnIndexOfResponse: Int = getColumnIndexOrThrow(_stmt, "response")
      val _columnIndexOfDataEnable: Int = getColumnIndexOrThrow(_stmt, "dataEnable")
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
      val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
      val _columnIndexOfMeaning: Int = getColumnIndexOrThrow(_stmt, "meaning")
      val _columnIndexOfSentenceSpan: Int = getColumnIndexOrThrow(_stmt, "sentenceSpan")
      val _result: MutableList<QuestionUserContent> = mutableListOf()
      while (_stmt.step()) {
        val _item: QuestionUserContent
        // Each row gets a new instance filled through its mutable properties, so the returned
        // items share no state.
        _item = QuestionUserContent()
        val _tmpId: Int
        // The stored Long is narrowed with toInt; values beyond Int range would wrap.
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        _item.id = _tmpId
        val _tmpDate: Long
        _tmpDate = _stmt.getLong(_columnIndexOfDate)
        _item.date = _tmpDate
        // question and response may be NULL in the table, so each is checked with isNull before
        // reading text.
        if (_stmt.isNull(_columnIndexOfQuestion)) {
          _item.question = null
        } else {
          val _tmpQuestion: String
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          _item.question = _tmpQuestion
        }
        if (_stmt.isNull(_columnIndexOfResponse)) {
          _item.response = null
        } else {
          val _tmpResponse: String
          _tmpResponse = _stmt.getText(_columnIndexOfResponse)
          _item.response = _tmpResponse
        }
        val _tmpDataEnable: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfDataEnable).toInt()
        _tmpDataEnable = _tmp != 0
        _item.dataEnable = _tmpDataEnable
        val _tmpGroupId: Int
        _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
        _item.groupId = _tmpGroupId
        val _tmpContentId: Int
        _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
        _item.contentId = _tmpContentId
        val _tmpMeaning: String
        // meaning and sentenceSpan are read with getText without a null check, matching how they
        // are written.
        _tmpMeaning = _stmt.getText(_columnIndexOfMeaning)
        _item.meaning = _tmpMeaning
        val _tmpSentenceSpan: String
        _tmpSentenceSpan = _stmt.getText(_columnIndexOfSentenceSpan)
        _item.sentenceSpan = _tmpSentenceSpan
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Not suspending: it only builds the PagingSource. The ORDER BY matches getAll so pages follow
   * the same sequence; the table name passed to LimitOffsetPagingSource lets it invalidate and
   * reload when that table changes.
   */
  public override fun getAllPaged(): PagingSource<Int, QuestionUserContent> {
    val _sql: String = "\n            SELECT *\n            FROM QuestionUserContent\n            ORDER BY groupId DESC, id DESC\n        "
    val _rawQuery: RoomRawQuery = RoomRawQuery(_sql)
    return object : LimitOffsetPagingSource<QuestionUserContent>(_rawQuery, __db,
        "QuestionUserContent") {
      // Maps one page of rows; the query it receives is the base SELECT with the paging limit and
      // offset added.
      protected override suspend fun convertRows(limitOffsetQuery: RoomRawQuery, itemCount: Int): List<QuestionUserContent> = performSuspending(__db, true, false) { _connection ->
        val _stmt: SQLiteStatement = _connection.prepare(limitOffsetQuery.sql)
        // The limit and offset arguments must be bound before the first step, otherwise the page
        // query would run with unbound parameters.
        limitOffsetQuery.getBindingFunction().invoke(_stmt)
        try {
          val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
          val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
          val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
          val _columnIndexOfResponse: Int = getColumnIndexOrThrow(_stmt, "response")
          val _columnIndexOfDataEnable: Int = getColumnIndexOrThrow(_stmt, "dataEnable")
          val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
          val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
          val _columnIndexOfMeaning: Int = getColumnIndexOrThrow(_stmt, "meaning")
          val _columnIndexOfSentenceSpan: Int = getColumnIndexOrThrow(_stmt, "sentenceSpan")
          val _result: MutableList<QuestionUserContent> = mutableListOf()
          while (_stmt.step()) {
            val _item: QuestionUserContent
            _item = QuestionUserContent()
            val _tmpId: Int
            _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
            _item.id = _tmpId
            val _tmpDate: Long
            _tmpDate = _stmt.getLong(_columnIndexOfDate)
            _item.date = _tmpDate
            if (_stmt.isNull(_columnIndexOfQuestion)) {
              _item.question = null
            } else {
              val _tmpQuestion: String
              _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
              _item.question = _tmpQuestion
            }
            if (_stmt.isNull(_columnIndexOfResponse)) {
              _item.response = null
            } else {
              val _tmpResponse: String
              _tmpResponse = _stmt.getText(_columnIndexOfResponse)
              _item.response = _tmpResponse
            }
            val _tmpDataEnable: Boolean
            val _tmp: Int
            _tmp = _stmt.getLong(_columnIndexOfDataEnable).toInt()
            _tmpDataEnable = _tmp != 0
            _item.dataEnable = _tmpDataEnable
            val _tmpGroupId: Int
            _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
            _item.groupId = _tmpGroupId
            val _tmpContentId: Int
            _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
            _item.contentId = _tmpContentId
            val _tmpMeaning: String
            _tmpMeaning = _stmt.getText(_columnIndexOfMeaning)
            _item.meaning = _tmpMeaning
            val _tmpSentenceSpan: String
            _tmpSentenceSpan = _stmt.getText(_columnIndexOfSentenceSpan)
            _item.sentenceSpan = _tmpSentenceSpan
            _result.add(_item)
          }
          _result
        } finally {
          _stmt.close()
        }
      }
    }
  }

  /**
   * Returns one group's rows, newest id first; a groupId with no rows gives an empty list.
   */
  public override suspend fun getAllByGroupId(groupId: Int): List<QuestionUserContent> =
      performSuspending(__db, true, false) { _connection ->
    val _sql: String = "\n            SELECT *\n            FROM QuestionUserContent\n            WHERE groupId = ?\n            ORDER BY id DESC\n        "
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      var _argIndex: Int = 1
      // The group id is bound before any step so the WHERE clause filters on it.
      _stmt.bindLong(_argIndex, groupId.toLong())
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
      val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
      val _columnIndexOfResponse: Int = getColumnIndexOrThrow(_stmt, "response")
      val _columnIndexOfDataEnable: Int = getColumnIndexOrThrow(_stmt, "dataEnable")
      val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
      val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
      val _columnIndexOfMeaning: Int = getColumnIndexOrThrow(_stmt, "meaning")
      val _columnIndexOfSentenceSpan: Int = getColumnIndexOrThrow(_stmt, "sentenceSpan")
      val _result: MutableList<QuestionUserContent> = mutableListOf()
      while (_stmt.step()) {
        val _item: QuestionUserContent
        _item = QuestionUserContent()
        val _tmpId: Int
        _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
        _item.id = _tmpId
        val _tmpDate: Long
        _tmpDate = _stmt.getLong(_columnIndexOfDate)
        _item.date = _tmpDate
        if (_stmt.isNull(_columnIndexOfQuestion)) {
          _item.question = null
        } else {
          val _tmpQuestion: String
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          _item.question = _tmpQuestion
        }
        if (_stmt.isNull(_columnIndexOfResponse)) {
          _item.response = null
        } else {
          val _tmpResponse: String
          _tmpResponse = _stmt.getText(_columnIndexOfResponse)
          _item.response = _tmpResponse
        }
        val _tmpDataEnable: Boolean
        val _tmp: Int
        _tmp = _stmt.getLong(_columnIndexOfDataEnable).toInt()
        _tmpDataEnable = _tmp != 0
        _item.dataEnable = _tmpDataEnable
        val _tmpGroupId: Int
        _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
        _item.groupId = _tmpGroupId
        val _tmpContentId: Int
        _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
        _item.contentId = _tmpContentId
        val _tmpMeaning: String
        _tmpMeaning = _stmt.getText(_columnIndexOfMeaning)
        _item.meaning = _tmpMeaning
        val _tmpSentenceSpan: String
        _tmpSentenceSpan = _stmt.getText(_columnIndexOfSentenceSpan)
        _item.sentenceSpan = _tmpSentenceSpan
        _result.add(_item)
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * count(*) always yields one row, so the else branch returning 0 is only a fallback; an empty
   * table also gives 0.
   */
  public override suspend fun getContentCount(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT count(*) FROM QuestionUserContent"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits the contentId of the row with this id and emits again whenever the table changes. The
   * value is null both when no row has that id and when the column itself is NULL, so callers
   * cannot tell the two apart.
   */
  public override fun getContentIdById(id: Int): Flow<Int?> {
    val _sql: String = "\n            SELECT contentId\n            FROM QuestionUserContent\n            WHERE id = ?\n        "
    return createFlow(__db, false, arrayOf("QuestionUserContent")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _result: Int?
        if (_stmt.step()) {
          val _tmp: Int?
          if (_stmt.isNull(0)) {
            _tmp = null
          } else {
            _tmp = _stmt.getLong(0).toInt()
          }
          _result = _tmp
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * IFNULL makes an empty table return 0 instead of NULL: groups 1, 2 and 5 give 5, no rows give
   * 0.
   */
  public override suspend fun getLastGroupId(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT IFNULL(MAX(groupId), 0) FROM QuestionUserContent"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Same pattern as getLastGroupId for the id column: the highest id, or 0 when the table is
   * empty.
   */
  public override suspend fun getLastId(): Int = performSuspending(__db, true, false) { _connection ->
    val _sql: String = "SELECT IFNULL(MAX(id), 0) FROM QuestionUserContent"
    val _stmt: SQLiteStatement = _connection.prepare(_sql)
    try {
      val _result: Int
      if (_stmt.step()) {
        val _tmp: Int
        _tmp = _stmt.getLong(0).toInt()
        _result = _tmp
      } else {
        _result = 0
      }
      _result
    } finally {
      _stmt.close()
    }
  }

  /**
   * Emits the row with this id, or null when none exists, re-querying whenever the table changes
   * so deletions turn the value into null.
   */
  public override fun getOneById(id: Int): Flow<QuestionUserContent?> {
    val _sql: String = "\n            SELECT * \n            FROM QuestionUserContent\n            WHERE id = ?\n        "
    return createFlow(__db, false, arrayOf("QuestionUserContent")) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfResponse: Int = getColumnIndexOrThrow(_stmt, "response")
        val _columnIndexOfDataEnable: Int = getColumnIndexOrThrow(_stmt, "dataEnable")
        val _columnIndexOfGroupId: Int = getColumnIndexOrThrow(_stmt, "groupId")
        val _columnIndexOfContentId: Int = getColumnIndexOrThrow(_stmt, "contentId")
        val _columnIndexOfMeaning: Int = getColumnIndexOrThrow(_stmt, "meaning")
        val _columnIndexOfSentenceSpan: Int = getColumnIndexOrThrow(_stmt, "sentenceSpan")
        val _result: QuestionUserContent?
        if (_stmt.step()) {
          val _item: QuestionUserContent
          _item = QuestionUserContent()
          val _tmpId: Int
          _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
          _item.id = _tmpId
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          _item.date = _tmpDate
          if (_stmt.isNull(_columnIndexOfQuestion)) {
            _item.question = null
          } else {
            val _tmpQuestion: String
            _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
            _item.question = _tmpQuestion
          }
          if (_stmt.isNull(_columnIndexOfResponse)) {
            _item.response = null
          } else {
            val _tmpResponse: String
            _tmpResponse = _stmt.getText(_columnIndexOfResponse)
            _item.response = _tmpResponse
          }
          val _tmpDataEnable: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfDataEnable).toInt()
          _tmpDataEnable = _tmp != 0
          _item.dataEnable = _tmpDataEnable
          val _tmpGroupId: Int
          _tmpGroupId = _stmt.getLong(_columnIndexOfGroupId).toInt()
          _item.groupId = _tmpGroupId
          val _tmpContentId: Int
          _tmpContentId = _stmt.getLong(_columnIndexOfContentId).toInt()
          _item.contentId = _tmpContentId
          val _tmpMeaning: String
          _tmpMeaning = _stmt.getText(_columnIndexOfMeaning)
          _item.meaning = _tmpMeaning
          val _tmpSentenceSpan: String
          _tmpSentenceSpan = _stmt.getText(_columnIndexOfSentenceSpan)
          _item.sentenceSpan = _tmpSentenceSpan
          _result = _item
        } else {
          _result = null
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * No type converters are needed because every column is read and written as a Long, text or a
   * 0/1 flag.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
