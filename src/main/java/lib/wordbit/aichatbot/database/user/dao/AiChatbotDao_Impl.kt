/*
 * Maps the AiSituation and AiChat tables to Kotlin objects for a Room database. Writes go through
 * statement adapters that the constructor builds once. Reads prepare SQL, bind arguments, look up
 * columns by name and build one entity per row. One-shot calls borrow a connection through
 * performSuspending or performBlocking. The observe methods wrap the same read logic in
 * createFlow, so it re-runs whenever the named table changes. Enums are stored as their constant
 * names through the private converter pairs at the end, and booleans as 0 or 1.
 */
package lib.wordbit.aichatbot.database.user.dao

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.room.EntityInsertAdapter
import androidx.room.EntityUpsertAdapter
import androidx.room.RoomDatabase
import androidx.room.coroutines.createFlow
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import kotlinx.coroutines.flow.Flow
import lib.wordbit.aichatbot.data.database.AiChat
import lib.wordbit.aichatbot.data.database.AiSituation
import lib.wordbit.aichatbot.data.database.ChatType
import lib.wordbit.aichatbot.data.database.SituationType

/**
 * Implements AiChatbotDao over one RoomDatabase. The adapters are created once and reused for
 * every call, so each write method only has to pick an adapter and run it on a connection.
 */
@Suppress("ktlint", "KotlinRedundantDiagnosticSuppress", "FROM_MISSING_NATIVE_TYPEALIAS_IN_KMP")
public class AiChatbotDao_Impl(
  __db: RoomDatabase,
) : AiChatbotDao {
  /**
   * Database handle passed to every performSuspending, performBlocking and createFlow call; it
   * supplies the connections and tracks table changes for the flows.
   */
  private val __db: RoomDatabase

  /**
   * Insert adapter for situations using INSERT OR REPLACE, so a row that clashes on a unique key
   * is deleted and replaced instead of the insert failing.
   */
  private val __insertAdapterOfAiSituation: EntityInsertAdapter<AiSituation>

  /**
   * Same replace-on-conflict insert, for chat rows.
   */
  private val __insertAdapterOfAiChat: EntityInsertAdapter<AiChat>

  /**
   * Pairs a plain INSERT with an UPDATE by id. Room tries the insert first and runs the update
   * only when the insert hits a unique or primary-key constraint conflict.
   */
  private val __upsertAdapterOfAiSituation: EntityUpsertAdapter<AiSituation>
  init {
    this.__db = __db
    this.__insertAdapterOfAiSituation = object : EntityInsertAdapter<AiSituation>() {
      // nullif(?, 0) turns an id of 0 into NULL, which lets SQLite assign a fresh integer key. For
      // example, AiSituation(id = 0, ...) gets a new id, while id = 7 writes or replaces row 7.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `AiSituation` (`id`,`title`,`role`,`question`,`recommend`,`isFavorite`,`chatCount`,`updateDate`,`type`,`imageUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      // Binds one value per placeholder in column order. Indexes start at 1 and must stay in step
      // with the column list in createQuery, or values land in the wrong columns.
      protected override fun bind(statement: SQLiteStatement, entity: AiSituation) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.role)
        statement.bindText(4, entity.question)
        statement.bindText(5, entity.recommend)
        // SQLite has no boolean type, so the flag is stored as 1 for true and 0 for false; reads
        // turn any non-zero value back into true.
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.chatCount.toLong())
        statement.bindLong(8, entity.updateDate)
        // The enum is written as its constant name, e.g. SituationType.Preset becomes the text
        // Preset, which __SituationType_stringToEnum parses on read.
        statement.bindText(9, __SituationType_enumToString(entity.type))
        statement.bindText(10, entity.imageUrl)
      }
    }
    this.__insertAdapterOfAiChat = object : EntityInsertAdapter<AiChat>() {
      // Same id handling as the situation insert: an id of 0 becomes NULL so the database assigns
      // one, and a clash on an existing id replaces that chat row.
      protected override fun createQuery(): String =
          "INSERT OR REPLACE INTO `AiChat` (`id`,`situationId`,`userSideChat`,`aiSideChat`,`recommend`,`date`,`log`,`type`,`original`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AiChat) {
        statement.bindLong(1, entity.id)
        // observeChats and deleteSituation select chats by this value.
        statement.bindLong(2, entity.situationId)
        statement.bindText(3, entity.userSideChat)
        statement.bindText(4, entity.aiSideChat)
        statement.bindText(5, entity.recommend)
        statement.bindLong(6, entity.date)
        statement.bindText(7, entity.log)
        // ChatType is stored by name through __ChatType_enumToString, e.g. ChatType.Log becomes
        // Log.
        statement.bindText(8, __ChatType_enumToString(entity.type))
        statement.bindText(9, entity.original)
      }
    }
    this.__upsertAdapterOfAiSituation = EntityUpsertAdapter<AiSituation>(object :
        EntityInsertAdapter<AiSituation>() {
      // Plain INSERT without OR REPLACE, so an existing id raises a constraint error. The upsert
      // adapter catches that error and falls back to the UPDATE below, which keeps the row instead
      // of deleting and re-inserting it.
      protected override fun createQuery(): String =
          "INSERT INTO `AiSituation` (`id`,`title`,`role`,`question`,`recommend`,`isFavorite`,`chatCount`,`updateDate`,`type`,`imageUrl`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?)"

      protected override fun bind(statement: SQLiteStatement, entity: AiSituation) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.role)
        statement.bindText(4, entity.question)
        statement.bindText(5, entity.recommend)
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.chatCount.toLong())
        statement.bindLong(8, entity.updateDate)
        statement.bindText(9, __SituationType_enumToString(entity.type))
        statement.bindText(10, entity.imageUrl)
      }
    }, object : EntityDeleteOrUpdateAdapter<AiSituation>() {
      // Rewrites every column of the row whose id matches. id is set to itself, which is why it is
      // bound twice.
      protected override fun createQuery(): String =
          "UPDATE `AiSituation` SET `id` = ?,`title` = ?,`role` = ?,`question` = ?,`recommend` = ?,`isFavorite` = ?,`chatCount` = ?,`updateDate` = ?,`type` = ?,`imageUrl` = ? WHERE `id` = ?"

      protected override fun bind(statement: SQLiteStatement, entity: AiSituation) {
        statement.bindLong(1, entity.id)
        statement.bindText(2, entity.title)
        statement.bindText(3, entity.role)
        statement.bindText(4, entity.question)
        statement.bindText(5, entity.recommend)
        val _tmp: Int = if (entity.isFavorite) 1 else 0
        statement.bindLong(6, _tmp.toLong())
        statement.bindLong(7, entity.chatCount.toLong())
        statement.bindLong(8, entity.updateDate)
        statement.bindText(9, __SituationType_enumToString(entity.type))
        statement.bindText(10, entity.imageUrl)
        // The eleventh placeholder feeds the WHERE clause; repeating entity.id makes the update
        // target the row with the same key the insert collided on.
        statement.bindLong(11, entity.id)
      }
    })
  }

  /**
   * Runs as a write (read-only false) inside a transaction. Returns the row id the database
   * reports for the insert, which for an id of 0 is the newly assigned key.
   */
  public override suspend fun insertSituation(situation: AiSituation): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAiSituation.insertAndReturnId(_connection, situation)
    _result
  }

  /**
   * Same write transaction as insertSituation; the returned id is the one the chat was stored
   * under, so callers can keep it for later lookups.
   */
  public override suspend fun insertChat(chat: AiChat): Long = performSuspending(__db, false, true) { _connection ->
    val _result: Long = __insertAdapterOfAiChat.insertAndReturnId(_connection, chat)
    _result
  }

  /**
   * Works as an upsert: a situation whose id is not yet stored is inserted, and an existing one is
   * updated in place. With id 0 the insert path assigns a new row.
   */
  public override suspend fun updateSituation(situation: AiSituation): Unit = performSuspending(__db, false, true) { _connection ->
    __upsertAdapterOfAiSituation.upsert(_connection, situation)
  }

  /**
   * Deletes every AiChat row whose situationId equals the argument, inside a write transaction;
   * zero matching rows is not an error. The statement targets the AiChat table only.
   */
  public override suspend fun deleteSituation(situationId: Long): Unit = performSuspending(__db, false, true) { _connection ->
    val _sql: String = "DELETE FROM AiChat WHERE situationId = ?"
    _connection.prepare(_sql).use { _stmt ->
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, situationId)
      // A single step() executes the DELETE; it yields no rows, so its result is not used.
      _stmt.step()
    }
  }

  public override suspend fun getSituation(id: Long): AiSituation? {
    // Reads one situation by id; performSuspending is called read-only and without a transaction.
    val _sql: String = "SELECT * FROM AiSituation WHERE id = ?"
    return performSuspending(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        // Columns are looked up by name because SELECT * fixes no column order in the code.
        // getColumnIndexOrThrow fails fast if the table lacks one of them.
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfRecommend: Int = getColumnIndexOrThrow(_stmt, "recommend")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfChatCount: Int = getColumnIndexOrThrow(_stmt, "chatCount")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _result: AiSituation?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpQuestion: String
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          val _tmpRecommend: String
          _tmpRecommend = _stmt.getText(_columnIndexOfRecommend)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          // Read back as a number and compared with 0, so 1 gives true and 0 gives false.
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpChatCount: Int
          // chatCount was written from an Int, so narrowing the Long back with toInt returns the
          // same value.
          _tmpChatCount = _stmt.getLong(_columnIndexOfChatCount).toInt()
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpType: SituationType
          // Throws IllegalArgumentException if the stored text is not a known SituationType name,
          // which fails the whole call.
          _tmpType = __SituationType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          _result = AiSituation(_tmpId,_tmpTitle,_tmpRole,_tmpQuestion,_tmpRecommend,_tmpIsFavorite,_tmpChatCount,_tmpUpdateDate,_tmpType,_tmpImageUrl)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override fun getAllSituations(): List<AiSituation> {
    // Returns at most ten situations, favourites only, those with the largest updateDate first.
    val _sql: String = "SELECT * FROM AiSituation WHERE isFavorite = 1 ORDER BY updateDate DESC LIMIT 10"
    // performBlocking runs on the calling thread and returns when the query finishes, so this
    // non-suspending method blocks its caller. Room rejects such calls on the main thread unless
    // the database was built to allow them.
    return performBlocking(__db, true, false) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfRecommend: Int = getColumnIndexOrThrow(_stmt, "recommend")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfChatCount: Int = getColumnIndexOrThrow(_stmt, "chatCount")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        // Starts empty, so a query with no matches yields an empty list, never null.
        val _result: MutableList<AiSituation> = mutableListOf()
        // step() advances one row per loop and returns false after the last one.
        while (_stmt.step()) {
          val _item: AiSituation
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpQuestion: String
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          val _tmpRecommend: String
          _tmpRecommend = _stmt.getText(_columnIndexOfRecommend)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpChatCount: Int
          _tmpChatCount = _stmt.getLong(_columnIndexOfChatCount).toInt()
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpType: SituationType
          _tmpType = __SituationType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          _item = AiSituation(_tmpId,_tmpTitle,_tmpRole,_tmpQuestion,_tmpRecommend,_tmpIsFavorite,_tmpChatCount,_tmpUpdateDate,_tmpType,_tmpImageUrl)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Emits the situation with this id, then emits again whenever the AiSituation table changes. The
   * value is null while the row does not exist.
   */
  public override fun observeSituation(id: Long): Flow<AiSituation?> {
    val _sql: String = "SELECT * FROM AiSituation WHERE id = ?"
    // createFlow re-runs the block after any write that invalidates AiSituation, even a write to
    // an unrelated row, so collectors may receive an equal value again.
    return createFlow(__db, false, arrayOf("AiSituation")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, id)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfRecommend: Int = getColumnIndexOrThrow(_stmt, "recommend")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfChatCount: Int = getColumnIndexOrThrow(_stmt, "chatCount")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _result: AiSituation?
        if (_stmt.step()) {
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpQuestion: String
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          val _tmpRecommend: String
          _tmpRecommend = _stmt.getText(_columnIndexOfRecommend)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpChatCount: Int
          _tmpChatCount = _stmt.getLong(_columnIndexOfChatCount).toInt()
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpType: SituationType
          _tmpType = __SituationType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          _result = AiSituation(_tmpId,_tmpTitle,_tmpRole,_tmpQuestion,_tmpRecommend,_tmpIsFavorite,_tmpChatCount,_tmpUpdateDate,_tmpType,_tmpImageUrl)
        } else {
          _result = null
        }
        _result
      }
    }
  }

  public override fun observeSituations(): Flow<List<AiSituation>> {
    // Same favourites filter and order as getAllSituations but without LIMIT, so every favourite
    // is emitted.
    val _sql: String = "SELECT * FROM AiSituation WHERE isFavorite = 1 ORDER BY updateDate DESC"
    // Watches AiSituation only; changing chats does not trigger a new list.
    return createFlow(__db, false, arrayOf("AiSituation")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfRecommend: Int = getColumnIndexOrThrow(_stmt, "recommend")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfChatCount: Int = getColumnIndexOrThrow(_stmt, "chatCount")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _result: MutableList<AiSituation> = mutableListOf()
        while (_stmt.step()) {
          val _item: AiSituation
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpQuestion: String
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          val _tmpRecommend: String
          _tmpRecommend = _stmt.getText(_columnIndexOfRecommend)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpChatCount: Int
          _tmpChatCount = _stmt.getLong(_columnIndexOfChatCount).toInt()
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpType: SituationType
          _tmpType = __SituationType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          _item = AiSituation(_tmpId,_tmpTitle,_tmpRole,_tmpQuestion,_tmpRecommend,_tmpIsFavorite,_tmpChatCount,_tmpUpdateDate,_tmpType,_tmpImageUrl)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Emits the chats of one situation in ascending id order, refreshed after each change to AiChat.
   */
  public override fun observeChats(situationId: Long): Flow<List<AiChat>> {
    val _sql: String = "SELECT * FROM AiChat WHERE situationId = ? ORDER BY id ASC"
    // Only AiChat is observed, so edits to the parent situation do not re-run this query.
    return createFlow(__db, false, arrayOf("AiChat")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        _stmt.bindLong(_argIndex, situationId)
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfSituationId: Int = getColumnIndexOrThrow(_stmt, "situationId")
        val _columnIndexOfUserSideChat: Int = getColumnIndexOrThrow(_stmt, "userSideChat")
        val _columnIndexOfAiSideChat: Int = getColumnIndexOrThrow(_stmt, "aiSideChat")
        val _columnIndexOfRecommend: Int = getColumnIndexOrThrow(_stmt, "recommend")
        val _columnIndexOfDate: Int = getColumnIndexOrThrow(_stmt, "date")
        val _columnIndexOfLog: Int = getColumnIndexOrThrow(_stmt, "log")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfOriginal: Int = getColumnIndexOrThrow(_stmt, "original")
        val _result: MutableList<AiChat> = mutableListOf()
        while (_stmt.step()) {
          val _item: AiChat
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpSituationId: Long
          _tmpSituationId = _stmt.getLong(_columnIndexOfSituationId)
          val _tmpUserSideChat: String
          _tmpUserSideChat = _stmt.getText(_columnIndexOfUserSideChat)
          val _tmpAiSideChat: String
          _tmpAiSideChat = _stmt.getText(_columnIndexOfAiSideChat)
          val _tmpRecommend: String
          _tmpRecommend = _stmt.getText(_columnIndexOfRecommend)
          val _tmpDate: Long
          _tmpDate = _stmt.getLong(_columnIndexOfDate)
          val _tmpLog: String
          _tmpLog = _stmt.getText(_columnIndexOfLog)
          val _tmpType: ChatType
          // Unknown type text throws, and the error reaches the flow's collector.
          _tmpType = __ChatType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpOriginal: String
          _tmpOriginal = _stmt.getText(_columnIndexOfOriginal)
          _item = AiChat(_tmpId,_tmpSituationId,_tmpUserSideChat,_tmpAiSideChat,_tmpRecommend,_tmpDate,_tmpLog,_tmpType,_tmpOriginal)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Lists situations of any favourite state whose chatCount is at least the argument, newest
   * first. For example, chatCount = 3 returns rows with 3, 4 or more chats and skips rows with 0
   * to 2.
   */
  public override fun observeSituationsWithChatCount(chatCount: Int): Flow<List<AiSituation>> {
    // Putting the parameter on the left of <= is the same test as chatCount >= ?.
    val _sql: String = "SELECT * FROM AiSituation WHERE ? <= chatCount ORDER BY updateDate DESC"
    return createFlow(__db, false, arrayOf("AiSituation")) { _connection ->
      _connection.prepare(_sql).use { _stmt ->
        var _argIndex: Int = 1
        // Bound as a Long because SQLite integers are 64-bit, and every Int value fits.
        _stmt.bindLong(_argIndex, chatCount.toLong())
        val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _columnIndexOfTitle: Int = getColumnIndexOrThrow(_stmt, "title")
        val _columnIndexOfRole: Int = getColumnIndexOrThrow(_stmt, "role")
        val _columnIndexOfQuestion: Int = getColumnIndexOrThrow(_stmt, "question")
        val _columnIndexOfRecommend: Int = getColumnIndexOrThrow(_stmt, "recommend")
        val _columnIndexOfIsFavorite: Int = getColumnIndexOrThrow(_stmt, "isFavorite")
        val _columnIndexOfChatCount: Int = getColumnIndexOrThrow(_stmt, "chatCount")
        val _columnIndexOfUpdateDate: Int = getColumnIndexOrThrow(_stmt, "updateDate")
        val _columnIndexOfType: Int = getColumnIndexOrThrow(_stmt, "type")
        val _columnIndexOfImageUrl: Int = getColumnIndexOrThrow(_stmt, "imageUrl")
        val _result: MutableList<AiSituation> = mutableListOf()
        while (_stmt.step()) {
          val _item: AiSituation
          val _tmpId: Long
          _tmpId = _stmt.getLong(_columnIndexOfId)
          val _tmpTitle: String
          _tmpTitle = _stmt.getText(_columnIndexOfTitle)
          val _tmpRole: String
          _tmpRole = _stmt.getText(_columnIndexOfRole)
          val _tmpQuestion: String
          _tmpQuestion = _stmt.getText(_columnIndexOfQuestion)
          val _tmpRecommend: String
          _tmpRecommend = _stmt.getText(_columnIndexOfRecommend)
          val _tmpIsFavorite: Boolean
          val _tmp: Int
          _tmp = _stmt.getLong(_columnIndexOfIsFavorite).toInt()
          _tmpIsFavorite = _tmp != 0
          val _tmpChatCount: Int
          _tmpChatCount = _stmt.getLong(_columnIndexOfChatCount).toInt()
          val _tmpUpdateDate: Long
          _tmpUpdateDate = _stmt.getLong(_columnIndexOfUpdateDate)
          val _tmpType: SituationType
          _tmpType = __SituationType_stringToEnum(_stmt.getText(_columnIndexOfType))
          val _tmpImageUrl: String
          _tmpImageUrl = _stmt.getText(_columnIndexOfImageUrl)
          _item = AiSituation(_tmpId,_tmpTitle,_tmpRole,_tmpQuestion,_tmpRecommend,_tmpIsFavorite,_tmpChatCount,_tmpUpdateDate,_tmpType,_tmpImageUrl)
          _result.add(_item)
        }
        _result
      }
    }
  }

  /**
   * Exhaustive when over ChatType with no else branch, so adding a constant fails compilation here
   * until the constant gets a stored name.
   */
  private fun __ChatType_enumToString(_value: ChatType): String = when (_value) {
    ChatType.Message -> "Message"
    ChatType.Log -> "Log"
  }

  /**
   * Inverse of __ChatType_enumToString. Matching is exact and case-sensitive, so message or any
   * other unknown text throws.
   */
  private fun __ChatType_stringToEnum(_value: String): ChatType = when (_value) {
    "Message" -> ChatType.Message
    "Log" -> ChatType.Log
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Same pattern for SituationType: the stored text is the constant's name.
   */
  private fun __SituationType_enumToString(_value: SituationType): String = when (_value) {
    SituationType.Normal -> "Normal"
    SituationType.Preset -> "Preset"
  }

  /**
   * Has an else branch, so a new SituationType constant compiles without a case here but then
   * throws on read until a case is added.
   */
  private fun __SituationType_stringToEnum(_value: String): SituationType = when (_value) {
    "Normal" -> SituationType.Normal
    "Preset" -> SituationType.Preset
    else -> throw IllegalArgumentException("Can't convert value to enum, unknown value: " + _value)
  }

  /**
   * Room asks the companion for the type converters this DAO needs. The list is empty because
   * enums and booleans are converted inline above.
   */
  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
