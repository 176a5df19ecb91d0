/*
 * Maps rows of the UserContent table to and from Kotlin objects through a RoomDatabase, backing
 * every UserContentDao call with its own SQL or an entity adapter. Each method hands a block to
 * performBlocking, which supplies a connection. Reads pass isReadOnly true and no transaction.
 * Writes run in a transaction, so an exception rolls back the block's changes. Row-returning
 * queries prepare a statement, bind arguments by 1-based index and look up column indexes by name.
 * They then step through the rows and rebuild UserContent objects, copying the id column into
 * order. Every prepared statement is closed in a finally block, so a failed bind or mapping still
 * releases it.
 */
package lib.page.core.user

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass

/**
 * Holds only the database handle and one adapter each for insert, delete and update. All four are
 * set once in init and never reassigned, so every call reuses them.
 */
@Suppress("UNCHECKED_CAST")
class UserContentDao_Impl(
  __db: RoomDatabase,
) : UserContentDao {
  /**
   * Database every call runs against; a connection is borrowed only inside a performBlocking block
   * and never kept in a field.
   */
  private val __db: RoomDatabase

  /**
   * Runs INSERT OR ABORT, so a constraint conflict raises an error instead of replacing the stored
   * row.
   */
  private val __insertAdapterOfUserContent: EntityInsertAdapter<UserContent>

  /**
   * Deletes by the id column alone, reading the id from the entity's order property.
   */
  private val __deleteAdapterOfUserContent: EntityDeleteOrUpdateAdapter<UserContent>

  /**
   * Rewrites every column of the row whose id equals the entity's order.
   */
  private val __updateAdapterOfUserContent: EntityDeleteOrUpdateAdapter<UserContent>

  /**
   * The constructor parameter has the same name as the property, so this. is needed to assign the
   * field. The three adapters are built here once and shared by every later call.
   */
  init {
    this.__db = __db
    this.__insertAdapterOfUserContent = UserContentInsertAdapter()
    this.__deleteAdapterOfUserContent = UserContentDeleteAdapter()
    this.__updateAdapterOfUserContent = UserContentUpdateAdapter()
  }

  /**
   * Returns the row id that insertAndReturnId reports for the new row. With order 0 the insert
   * adapter lets SQLite pick the id. The shown code does not copy that id back into the entity, so
   * a caller that needs it must take it from the return value.
   */
  public override fun insert(userContent: UserContent): Long = performBlocking(__db,
      false, true) { _connection ->
    val _result: Long = __insertAdapterOfUserContent.insertAndReturnId(_connection, userContent)
    _result
  }

  /**
   * Matches only the id column, so changing other fields of the entity before deleting has no
   * effect. An entity whose order matches no row deletes nothing and raises no error.
   */
  public override fun delete(userContent: UserContent): Unit = performBlocking(__db,
      false, true) { _connection ->
    __deleteAdapterOfUserContent.handle(_connection, userContent)
  }

  /**
   * Every column is overwritten from the entity, so a field left at a default value replaces the
   * stored one. An order that matches no row leaves the table unchanged.
   */
  public override fun update(userContent: UserContent): Unit = performBlocking(__db,
      false, true) { _connection ->
    __updateAdapterOfUserContent.handle(_connection, userContent)
  }

  /**
   * Returns only the content column of in-use rows of the given type, oldest date first, capped at
   * 10. With 15 matches the 10 earliest dates come back; with none the list is empty.
   */
  public override fun listByType(type: String): List<String> {
    val _sql: String = "SELECT content FROM UserContent WHERE use = 1 AND type = ? ORDER BY date ASC LIMIT 10"
    // The value the block yields is what performBlocking returns, so the list built inside becomes
    // the method's result.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        // SQLite parameters count from 1, so the single placeholder for type is index 1.
        _stmt.bindText(_argIndex, type)
        val _result: MutableList<String> = mutableListOf()
        // step returns true once per result row and false after the last. Column 0 is content
        // because the query selects that column alone.
        while (_stmt.step()) {
          val _item: String
          _item = _stmt.getText(0)
          _result.add(_item)
        }
        // An unknown type yields an empty list rather than an error.
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns the type column, not content, of every row with use = 1. There is no ORDER BY, so the
   * order is whatever SQLite yields, and duplicates stay: three in-use rows of type "a" give
   * ["a","a","a"].
   */
  public override fun listAll(): List<String> {
    val _sql: String = "SELECT type FROM UserContent WHERE use = 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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

  /**
   * Same shape as listAll but over rows with use = 0. It returns their type values unordered and
   * with duplicates kept.
   */
  public override fun listAllRecent(): List<String> {
    val _sql: String = "SELECT type FROM UserContent WHERE use = 0"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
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

  /**
   * Removes every row. The DELETE has no parameters and yields no rows, so a single step runs it
   * and its result is ignored.
   */
  public override fun deleteAll() {
    val _sql: String = "DELETE FROM UserContent"
    performBlocking(__db, false, true) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        _stmt.step()
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * handleMultiple binds and runs the delete once per entity, each by its order value, all inside
   * one transaction. An exception partway through therefore rolls back the earlier deletes, and an
   * empty list runs nothing.
   */
  public override fun deleteList(userContents: List<UserContent>): Unit = performBlocking(__db, false,
      true) { _connection ->
    __deleteAdapterOfUserContent.handleMultiple(_connection, userContents)
  }

  /**
   * Counts rows of the given type whether or not use is set; COUNT(id) skips rows whose id is
   * NULL. An aggregate query always yields one row, so a type with no rows gets 0 from the count
   * itself, and the else branch is only a fallback.
   */
  public override fun countAllByType(type: String): Int {
    val _sql: String = "SELECT COUNT(id) FROM UserContent WHERE type = ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp.toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Loads the single row with the given id and throws IllegalStateException when none exists, so
   * callers must know the id is present or catch the exception. The id is bound as a Long because
   * SQLite integers are 64-bit.
   */
  public override fun findById(id: Int): UserContent {
    val _sql: String = "SELECT * FROM UserContent WHERE id = ? LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id.toLong())
        // Indexes are looked up by name once, before stepping. Each lookup throws if its column is
        // absent, so a schema missing a mapped column fails before any row is read.
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "use")
        val _columnIndexOfEmotionCount: Int = getColumnIndexOrThrow(_stmt, "emotionCount")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfParam1: Int = getColumnIndexOrThrow(_stmt, "param1")
        val _columnIndexOfParam2: Int = getColumnIndexOrThrow(_stmt, "param2")
        val _columnIndexOfParam3: Int = getColumnIndexOrThrow(_stmt, "param3")
        val _columnIndexOfBackupId: Int = getColumnIndexOrThrow(_stmt, "backupId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: UserContent
        // Only the first row is read, since LIMIT 1 allows at most one. A false step means no row
        // has this id.
        if (_stmt.step()) {
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpRate: Int
          _tmpRate = _stmt.getLong(_columnIndexOfRate).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpUsed: Boolean
          val _tmp: Int
          // use is stored as an integer and turned into a Boolean by testing for nonzero. 1 gives
          // true, 0 gives false, and any other number such as 2 also gives true.
          _tmp = _stmt.getLong(_columnIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpEmotionCount: Int
          _tmpEmotionCount = _stmt.getLong(_columnIndexOfEmotionCount).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpEndDate: Long
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
          val _tmpParam1: String
          _tmpParam1 = _stmt.getText(_columnIndexOfParam1)
          val _tmpParam2: String
          _tmpParam2 = _stmt.getText(_columnIndexOfParam2)
          val _tmpParam3: String
          _tmpParam3 = _stmt.getText(_columnIndexOfParam3)
          val _tmpBackupId: String
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId)
          // The constructor takes twelve fields but no id, so the id goes onto the mutable order
          // property afterwards. The delete and update adapters later match rows on that same
          // value.
          _result =
              UserContent(_tmpType,_tmpContent,_tmpRate,_tmpDate,_tmpUsed,_tmpEmotionCount,_tmpImageUrl,_tmpEndDate,_tmpParam1,_tmpParam2,_tmpParam3,_tmpBackupId)
          _result.order = _stmt.getLong(_columnIndexOfId).toInt()
        } else {
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <lib.page.core.user.UserContent>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns every row of the type, used or not, sorted by date in the direction isDESC picks. Both
   * ORDER BY terms read the same flag. With true, 1 is bound: the first CASE yields date and sorts
   * descending, while the second yields NULL for every row and adds no order. With false, the
   * first CASE is NULL for every row and the second sorts by date ascending. Rows with equal dates
   * come back in no set order.
   */
  public override fun listByTypeOrdered(
    type: String,
    isDESC: Boolean,
  ): List<UserContent> {
    val _sql: String =
        "SELECT * FROM UserContent WHERE type = ? ORDER BY CASE WHEN ? = 1 THEN date END DESC , CASE WHEN ? = 0 THEN date END ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        _argIndex = 2
        // The flag is bound twice, at indexes 2 and 3, because each CASE has its own placeholder.
        // Left unbound, a placeholder is NULL, so its CASE would yield NULL for every row and its
        // ordering would vanish.
        val _tmp: Int = if (isDESC) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        val _tmp_1: Int = if (isDESC) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "use")
        val _columnIndexOfEmotionCount: Int = getColumnIndexOrThrow(_stmt, "emotionCount")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfParam1: Int = getColumnIndexOrThrow(_stmt, "param1")
        val _columnIndexOfParam2: Int = getColumnIndexOrThrow(_stmt, "param2")
        val _columnIndexOfParam3: Int = getColumnIndexOrThrow(_stmt, "param3")
        val _columnIndexOfBackupId: Int = getColumnIndexOrThrow(_stmt, "backupId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<UserContent> = mutableListOf()
        // Each loop pass builds a new UserContent from the current row, so the list holds one
        // object per row in sort order. An empty result gives an empty list, not an exception as
        // in findById.
        while (_stmt.step()) {
          val _item: UserContent
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpRate: Int
          _tmpRate = _stmt.getLong(_columnIndexOfRate).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpUsed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfUsed).toInt()
          _tmpUsed = _tmp_2 != 0
          val _tmpEmotionCount: Int
          _tmpEmotionCount = _stmt.getLong(_columnIndexOfEmotionCount).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpEndDate: Long
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
          val _tmpParam1: String
          _tmpParam1 = _stmt.getText(_columnIndexOfParam1)
          val _tmpParam2: String
          _tmpParam2 = _stmt.getText(_columnIndexOfParam2)
          val _tmpParam3: String
          _tmpParam3 = _stmt.getText(_columnIndexOfParam3)
          val _tmpBackupId: String
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId)
          _item =
              UserContent(_tmpType,_tmpContent,_tmpRate,_tmpDate,_tmpUsed,_tmpEmotionCount,_tmpImageUrl,_tmpEndDate,_tmpParam1,_tmpParam2,_tmpParam3,_tmpBackupId)
          _item.order = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Works like listByTypeOrdered but keeps only rows with use = 1. The type is parameter 1 and the
   * isDESC flag fills parameters 2 and 3.
   */
  public override fun listByTypeSorted(type: String, isDESC: Boolean): List<UserContent> {
    val _sql: String =
        "SELECT * FROM UserContent WHERE type = ? AND use = 1 ORDER BY CASE WHEN ? = 1 THEN date END DESC , CASE WHEN ? = 0 THEN date END ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        _argIndex = 2
        val _tmp: Int = if (isDESC) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 3
        val _tmp_1: Int = if (isDESC) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "use")
        val _columnIndexOfEmotionCount: Int = getColumnIndexOrThrow(_stmt, "emotionCount")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfParam1: Int = getColumnIndexOrThrow(_stmt, "param1")
        val _columnIndexOfParam2: Int = getColumnIndexOrThrow(_stmt, "param2")
        val _columnIndexOfParam3: Int = getColumnIndexOrThrow(_stmt, "param3")
        val _columnIndexOfBackupId: Int = getColumnIndexOrThrow(_stmt, "backupId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<UserContent> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserContent
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpRate: Int
          _tmpRate = _stmt.getLong(_columnIndexOfRate).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpUsed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfUsed).toInt()
          _tmpUsed = _tmp_2 != 0
          val _tmpEmotionCount: Int
          _tmpEmotionCount = _stmt.getLong(_columnIndexOfEmotionCount).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpEndDate: Long
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
          val _tmpParam1: String
          _tmpParam1 = _stmt.getText(_columnIndexOfParam1)
          val _tmpParam2: String
          _tmpParam2 = _stmt.getText(_columnIndexOfParam2)
          val _tmpParam3: String
          _tmpParam3 = _stmt.getText(_columnIndexOfParam3)
          val _tmpBackupId: String
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId)
          _item =
              UserContent(_tmpType,_tmpContent,_tmpRate,_tmpDate,_tmpUsed,_tmpEmotionCount,_tmpImageUrl,_tmpEndDate,_tmpParam1,_tmpParam2,_tmpParam3,_tmpBackupId)
          _item.order = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Sorts the whole table by date with no type or use filter, so the flag sits at parameters 1 and
   * 2. The same two-CASE scheme gives descending order for true and ascending for false.
   */
  public override fun listOrderedByDate(isDESC: Boolean): List<UserContent> {
    val _sql: String =
        "SELECT * FROM UserContent ORDER BY CASE WHEN ? = 1 THEN date END DESC , CASE WHEN ? = 0 THEN date END ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isDESC) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        val _tmp_1: Int = if (isDESC) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "use")
        val _columnIndexOfEmotionCount: Int = getColumnIndexOrThrow(_stmt, "emotionCount")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfParam1: Int = getColumnIndexOrThrow(_stmt, "param1")
        val _columnIndexOfParam2: Int = getColumnIndexOrThrow(_stmt, "param2")
        val _columnIndexOfParam3: Int = getColumnIndexOrThrow(_stmt, "param3")
        val _columnIndexOfBackupId: Int = getColumnIndexOrThrow(_stmt, "backupId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<UserContent> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserContent
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpRate: Int
          _tmpRate = _stmt.getLong(_columnIndexOfRate).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpUsed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfUsed).toInt()
          _tmpUsed = _tmp_2 != 0
          val _tmpEmotionCount: Int
          _tmpEmotionCount = _stmt.getLong(_columnIndexOfEmotionCount).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpEndDate: Long
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
          val _tmpParam1: String
          _tmpParam1 = _stmt.getText(_columnIndexOfParam1)
          val _tmpParam2: String
          _tmpParam2 = _stmt.getText(_columnIndexOfParam2)
          val _tmpParam3: String
          _tmpParam3 = _stmt.getText(_columnIndexOfParam3)
          val _tmpBackupId: String
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId)
          _item =
              UserContent(_tmpType,_tmpContent,_tmpRate,_tmpDate,_tmpUsed,_tmpEmotionCount,_tmpImageUrl,_tmpEndDate,_tmpParam1,_tmpParam2,_tmpParam3,_tmpBackupId)
          _item.order = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns only in-use rows of every type, sorted by date as isDESC picks. The flag is again
   * bound to both placeholders, at 1 and 2.
   */
  public override fun listSorted(isDESC: Boolean): List<UserContent> {
    val _sql: String =
        "SELECT * FROM UserContent WHERE use = 1 ORDER BY CASE WHEN ? = 1 THEN date END DESC , CASE WHEN ? = 0 THEN date END ASC"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        val _tmp: Int = if (isDESC) 1 else 0
        _stmt.bindLong(_argIndex, _tmp.toLong())
        _argIndex = 2
        val _tmp_1: Int = if (isDESC) 1 else 0
        _stmt.bindLong(_argIndex, _tmp_1.toLong())
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "use")
        val _columnIndexOfEmotionCount: Int = getColumnIndexOrThrow(_stmt, "emotionCount")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfParam1: Int = getColumnIndexOrThrow(_stmt, "param1")
        val _columnIndexOfParam2: Int = getColumnIndexOrThrow(_stmt, "param2")
        val _columnIndexOfParam3: Int = getColumnIndexOrThrow(_stmt, "param3")
        val _columnIndexOfBackupId: Int = getColumnIndexOrThrow(_stmt, "backupId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<UserContent> = mutableListOf()
        while (_stmt.step()) {
          val _item: UserContent
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpRate: Int
          _tmpRate = _stmt.getLong(_columnIndexOfRate).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpUsed: Boolean
          val _tmp_2: Int
          _tmp_2 = _stmt.getLong(_columnIndexOfUsed).toInt()
          _tmpUsed = _tmp_2 != 0
          val _tmpEmotionCount: Int
          _tmpEmotionCount = _stmt.getLong(_columnIndexOfEmotionCount).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpEndDate: Long
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
          val _tmpParam1: String
          _tmpParam1 = _stmt.getText(_columnIndexOfParam1)
          val _tmpParam2: String
          _tmpParam2 = _stmt.getText(_columnIndexOfParam2)
          val _tmpParam3: String
          _tmpParam3 = _stmt.getText(_columnIndexOfParam3)
          val _tmpBackupId: String
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId)
          _item =
              UserContent(_tmpType,_tmpContent,_tmpRate,_tmpDate,_tmpUsed,_tmpEmotionCount,_tmpImageUrl,_tmpEndDate,_tmpParam1,_tmpParam2,_tmpParam3,_tmpBackupId)
          _item.order = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Picks one in-use row at random rather than by position, since ORDER BY RANDOM() shuffles the
   * rows before LIMIT 1. Two calls may return different rows, and if no row has use = 1 it throws
   * IllegalStateException.
   */
  public override fun findFirst(): UserContent {
    val _sql: String = "SELECT * FROM UserContent WHERE use = 1 ORDER BY RANDOM() LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "use")
        val _columnIndexOfEmotionCount: Int = getColumnIndexOrThrow(_stmt, "emotionCount")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfParam1: Int = getColumnIndexOrThrow(_stmt, "param1")
        val _columnIndexOfParam2: Int = getColumnIndexOrThrow(_stmt, "param2")
        val _columnIndexOfParam3: Int = getColumnIndexOrThrow(_stmt, "param3")
        val _columnIndexOfBackupId: Int = getColumnIndexOrThrow(_stmt, "backupId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: UserContent
        if (_stmt.step()) {
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpRate: Int
          _tmpRate = _stmt.getLong(_columnIndexOfRate).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpEmotionCount: Int
          _tmpEmotionCount = _stmt.getLong(_columnIndexOfEmotionCount).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpEndDate: Long
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
          val _tmpParam1: String
          _tmpParam1 = _stmt.getText(_columnIndexOfParam1)
          val _tmpParam2: String
          _tmpParam2 = _stmt.getText(_columnIndexOfParam2)
          val _tmpParam3: String
          _tmpParam3 = _stmt.getText(_columnIndexOfParam3)
          val _tmpBackupId: String
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId)
          _result =
              UserContent(_tmpType,_tmpContent,_tmpRate,_tmpDate,_tmpUsed,_tmpEmotionCount,_tmpImageUrl,_tmpEndDate,_tmpParam1,_tmpParam2,_tmpParam3,_tmpBackupId)
          _result.order = _stmt.getLong(_columnIndexOfId).toInt()
        } else {
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <lib.page.core.user.UserContent>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Also picks at random rather than taking the last row. Only in-use rows with non-empty content
   * qualify; rows whose content is NULL drop out too, because a comparison with NULL is never
   * true. With no qualifying row it throws IllegalStateException.
   */
  public override fun findLast(): UserContent {
    val _sql: String = "SELECT * FROM UserContent WHERE content != '' AND use = 1 ORDER BY RANDOM() LIMIT 1"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "use")
        val _columnIndexOfEmotionCount: Int = getColumnIndexOrThrow(_stmt, "emotionCount")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfParam1: Int = getColumnIndexOrThrow(_stmt, "param1")
        val _columnIndexOfParam2: Int = getColumnIndexOrThrow(_stmt, "param2")
        val _columnIndexOfParam3: Int = getColumnIndexOrThrow(_stmt, "param3")
        val _columnIndexOfBackupId: Int = getColumnIndexOrThrow(_stmt, "backupId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: UserContent
        if (_stmt.step()) {
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpRate: Int
          _tmpRate = _stmt.getLong(_columnIndexOfRate).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpEmotionCount: Int
          _tmpEmotionCount = _stmt.getLong(_columnIndexOfEmotionCount).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpEndDate: Long
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
          val _tmpParam1: String
          _tmpParam1 = _stmt.getText(_columnIndexOfParam1)
          val _tmpParam2: String
          _tmpParam2 = _stmt.getText(_columnIndexOfParam2)
          val _tmpParam3: String
          _tmpParam3 = _stmt.getText(_columnIndexOfParam3)
          val _tmpBackupId: String
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId)
          _result =
              UserContent(_tmpType,_tmpContent,_tmpRate,_tmpDate,_tmpUsed,_tmpEmotionCount,_tmpImageUrl,_tmpEndDate,_tmpParam1,_tmpParam2,_tmpParam3,_tmpBackupId)
          _result.order = _stmt.getLong(_columnIndexOfId).toInt()
        } else {
          throw IllegalStateException("The query result was empty, but expected a single row to return a NON-NULL object of type <lib.page.core.user.UserContent>.")
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Returns up to count random in-use rows of the type. count fills the LIMIT placeholder: 0 gives
   * an empty list, 3 with only 2 matches gives those 2, and a negative count sets no limit in
   * SQLite.
   */
  public override fun listByTypeLimited(type: String, count: Int): List<UserContent> {
    val _sql: String =
        "SELECT * FROM UserContent WHERE type = ? AND use = 1 ORDER BY RANDOM() LIMIT ?"
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        _argIndex = 2
        _stmt.bindLong(_argIndex, count.toLong())
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfContent: Int = getColumnIndexOrThrow(_stmt, "content")
        val _columnIndexOfRate: Int = getColumnIndexOrThrow(_stmt, "rate")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfUsed: Int = getColumnIndexOrThrow(_stmt, "use")
        val _columnIndexOfEmotionCount: Int = getColumnIndexOrThrow(_stmt, "emotionCount")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _columnIndexOfEndDate: Int = getColumnIndexOrThrow(_stmt, "endDate")
        val _columnIndexOfParam1: Int = getColumnIndexOrThrow(_stmt, "param1")
        val _columnIndexOfParam2: Int = getColumnIndexOrThrow(_stmt, "param2")
        val _columnIndexOfParam3: Int = getColumnIndexOrThrow(_stmt, "param3")
        val _columnIndexOfBackupId: Int = getColumnIndexOrThrow(_stmt, "backupId")
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _result: MutableList<UserContent> = mutableListOf()
        // Rows arrive in RANDOM() order, so both the list's order and, when count is smaller than
        // the number of matches, its members can differ between calls with the same arguments.
        while (_stmt.step()) {
          val _item: UserContent
          val _tmpType: String
          _tmpType = _stmt.getText(_columnIndexOfType)
          val _tmpContent: String
          _tmpContent = _stmt.getText(_columnIndexOfContent)
          val _tmpRate: Int
          _tmpRate = _stmt.getLong(_columnIndexOfRate).toInt()
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpUsed: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfUsed).toInt()
          _tmpUsed = _tmp != 0
          val _tmpEmotionCount: Int
          _tmpEmotionCount = _stmt.getLong(_columnIndexOfEmotionCount).toInt()
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          val _tmpEndDate: Long
          _tmpEndDate = _stmt.getLong(_columnIndexOfEndDate)
          val _tmpParam1: String
          _tmpParam1 = _stmt.getText(_columnIndexOfParam1)
          val _tmpParam2: String
          _tmpParam2 = _stmt.getText(_columnIndexOfParam2)
          val _tmpParam3: String
          _tmpParam3 = _stmt.getText(_columnIndexOfParam3)
          val _tmpBackupId: String
          _tmpBackupId = _stmt.getText(_columnIndexOfBackupId)
          _item =
              UserContent(_tmpType,_tmpContent,_tmpRate,_tmpDate,_tmpUsed,_tmpEmotionCount,_tmpImageUrl,_tmpEndDate,_tmpParam1,_tmpParam2,_tmpParam3,_tmpBackupId)
          _item.order = _stmt.getLong(_columnIndexOfId).toInt()
          _result.add(_item)
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Counts rows of the type with a non-empty imageUrl, ignoring use. Rows whose imageUrl is NULL
   * are left out as well, since a comparison with NULL is never true. One aggregate row always
   * comes back, so the else branch returning 0 is only a fallback.
   */
  public override fun countByType(type: String): Int {
    val _sql: String = "SELECT count(*) FROM UserContent WHERE type = ? AND imageUrl != '' "
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        var _argIndex: Int = 1
        _stmt.bindText(_argIndex, type)
        val _result: Int
        if (_stmt.step()) {
          val _tmp: Long
          _tmp = _stmt.getLong(0)
          _result = _tmp.toInt()
        } else {
          _result = 0
        }
        _result
      } finally {
        _stmt.close()
      }
    }
  }

  /**
   * Lists no converters because every column maps straight to an SQLite integer or text value. In
   * code, Booleans become 1 or 0 and Ints widen to Long.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
