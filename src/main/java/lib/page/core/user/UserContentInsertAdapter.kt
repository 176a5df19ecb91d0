/*
 * Writes a UserContent as a new row. bind fills the INSERT placeholders in the column order that
 * createQuery lists, and the DAO runs the statement through insertAndReturnId.
 */
package lib.page.core.user

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class UserContentInsertAdapter : EntityInsertAdapter<UserContent>() {
  // An id of 0 is stored as NULL so that SQLite assigns a new row id.
  public override fun createQuery(): String =
      "INSERT OR ABORT INTO `UserContent` (`type`,`content`,`rate`,`date`,`use`,`emotionCount`,`imageUrl`,`endDate`,`param1`,`param2`,`param3`,`backupId`,`id`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,nullif(?, 0))"

  /**
   * Each index must match its column in the query. isUsed goes in as 1 or 0, and order fills the
   * thirteenth slot, which is the id column.
   */
  public override fun bind(statement: SQLiteStatement, entity: UserContent) {
    statement.bindText(1, entity.type)
    statement.bindText(2, entity.content)
    statement.bindLong(3, entity.rate.toLong())
    statement.bindLong(4, entity.date)
    val _tmp: Int = if (entity.isUsed) 1 else 0
    statement.bindLong(5, _tmp.toLong())
    statement.bindLong(6, entity.emotionCount.toLong())
    statement.bindText(7, entity.imageUrl)
    statement.bindLong(8, entity.endDate)
    statement.bindText(9, entity.param1)
    statement.bindText(10, entity.param2)
    statement.bindText(11, entity.param3)
    statement.bindText(12, entity.backupId)
    statement.bindLong(13, entity.order.toLong())
  }
}
