/*
 * Runs the random-row query on the database passed in and maps the result row into a
 * ReadOnlyAiSituation. performBlocking lends a read-only connection, and the statement is then
 * prepared. Column positions are looked up by name, and one step reads the row. The statement is
 * closed in finally whether the mapping succeeds or throws. An empty table raises an error rather
 * than giving a null result.
 */
package lib.wordbit.aichatbot.database.readonly.dao

import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import kotlin.reflect.KClass
import lib.wordbit.aichatbot.data.database.readonly.ReadOnlyAiSituation

@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
public class ReadOnlyAiChatbotDao_Impl(
  __db: RoomDatabase,
) : ReadOnlyAiChatbotDao {
  /**
   * The database whose connections serve this query; it is set once in init.
   */
  private val __db: RoomDatabase

  init {
    this.__db = __db
  }

  public override fun getRandomSituation(): ReadOnlyAiSituation {
    // The text matches the @Query string, and the double space comes from joining its two literal
    // pieces.
    val _sql: String = "SELECT * FROM AI_CHAT ORDER BY RANDOM()  LIMIT 1 "
    // true asks for a read-only connection, and false means no transaction is opened. The call
    // blocks the calling thread until the lambda returns.
    return performBlocking(__db, true, false) { _connection ->
      val _stmt: SQLiteStatement = _connection.prepare(_sql)
      try {
        // Looking columns up by name keeps the mapping independent of column order in the table; a
        // missing column throws before any row is read.
        val _columnIndexOfItemId: Int = getColumnIndexOrThrow(_stmt, "item_id")
        val _columnIndexOfSituation: Int = getColumnIndexOrThrow(_stmt, "situation")
        val _columnIndexOfAiRole: Int = getColumnIndexOrThrow(_stmt, "ai_role")
        val _columnIndexOfImagePath: Int = getColumnIndexOrThrow(_stmt, "image_path")
        val _columnIndexOfMessage: Int = getColumnIndexOrThrow(_stmt, "message")
        val _columnIndexOfPronunciation: Int = getColumnIndexOrThrow(_stmt, "pronunciation")
        val _columnIndexOfTranslation: Int = getColumnIndexOrThrow(_stmt, "translation")
        val _columnIndexOfHint1: Int = getColumnIndexOrThrow(_stmt, "hint_1")
        val _columnIndexOfHint2: Int = getColumnIndexOrThrow(_stmt, "hint_2")
        val _columnIndexOfHint3: Int = getColumnIndexOrThrow(_stmt, "hint_3")
        val _columnIndexOfItemVer: Int = getColumnIndexOrThrow(_stmt, "item_ver")
        val _columnIndexOfEnable: Int = getColumnIndexOrThrow(_stmt, "enable")
        val _result: ReadOnlyAiSituation
        // step() returns false when AI_CHAT has no rows. LIMIT 1 yields at most one row, so a
        // single step is enough.
        if (_stmt.step()) {
          val _tmpItemId: Int
          // INTEGER columns are read as Long and narrowed with toInt(), so a stored 4294967297
          // would become 1.
          _tmpItemId = _stmt.getLong(_columnIndexOfItemId).toInt()
          val _tmpSituation: String
          // getText is called without a null check because the schema marks every text column NOT
          // NULL.
          _tmpSituation = _stmt.getText(_columnIndexOfSituation)
          val _tmpAiRole: String
          _tmpAiRole = _stmt.getText(_columnIndexOfAiRole)
          val _tmpImagePath: String
          _tmpImagePath = _stmt.getText(_columnIndexOfImagePath)
          val _tmpMessage: String
          _tmpMessage = _stmt.getText(_columnIndexOfMessage)
          val _tmpPronunciation: String
          _tmpPronunciation = _stmt.getText(_columnIndexOfPronunciation)
          val _tmpTranslation: String
          _tmpTranslation = _stmt.getText(_columnIndexOfTranslation)
          val _tmpHint1: String
          _tmpHint1 = _stmt.getText(_columnIndexOfHint1)
          val _tmpHint2: String
          _tmpHint2 = _stmt.getText(_columnIndexOfHint2)
          val _tmpHint3: String
          _tmpHint3 = _stmt.getText(_columnIndexOfHint3)
          val _tmpItemVer: Int
          _tmpItemVer = _stmt.getLong(_columnIndexOfItemVer).toInt()
          val _tmpEnable: Int
          // enable is kept as its stored integer, not turned into a Boolean.
          _tmpEnable = _stmt.getLong(_columnIndexOfEnable).toInt()
          _result = ReadOnlyAiSituation(_tmpItemId,_tmpSituation,_tmpAiRole,_tmpImagePath,_tmpMessage,_tmpPronunciation,_tmpTranslation,_tmpHint1,_tmpHint2,_tmpHint3,_tmpItemVer,_tmpEnable)
        } else {
          // error() throws IllegalStateException, so callers see an exception when the table is
          // empty.
          error("The query result was empty, but expected a single row to return a NON-NULL object of type <lib.wordbit.aichatbot.`data`.database.readonly.ReadOnlyAiSituation>.")
        }
        return@performBlocking _result
      } finally {
        // Closing here releases the statement even when a column lookup or the constructor throws.
        _stmt.close()
      }
    }
  }

  public companion object {
    /**
     * The DAO uses no type converters, so its entry in the database's converter map is an empty
     * list.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
