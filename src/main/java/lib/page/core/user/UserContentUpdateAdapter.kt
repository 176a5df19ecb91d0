/*
 * Overwrites every column of the one UserContent row whose id equals the entity's order. It uses
 * UPDATE OR ABORT, so a constraint conflict raises an error.
 */
package lib.page.core.user

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class UserContentUpdateAdapter : EntityDeleteOrUpdateAdapter<UserContent>() {
  public override fun createQuery(): String =
      "UPDATE OR ABORT `UserContent` SET `type` = ?,`content` = ?,`rate` = ?,`date` = ?,`use` = ?,`emotionCount` = ?,`imageUrl` = ?,`endDate` = ?,`param1` = ?,`param2` = ?,`param3` = ?,`backupId` = ?,`id` = ? WHERE `id` = ?"

  /**
   * Parameter 13 sets id and parameter 14 selects the row, both from order, so the id is rewritten
   * to its own value. An order that matches no row changes nothing.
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
    statement.bindLong(14, entity.order.toLong())
  }
}
