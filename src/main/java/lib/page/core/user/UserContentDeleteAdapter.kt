/*
 * Deletes one UserContent row by matching its id column against the entity's order value; every
 * other field is ignored.
 */
package lib.page.core.user

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class UserContentDeleteAdapter : EntityDeleteOrUpdateAdapter<UserContent>() {
  public override fun createQuery(): String = "DELETE FROM `UserContent` WHERE `id` = ?"

  public override fun bind(statement: SQLiteStatement, entity: UserContent) {
    statement.bindLong(1, entity.order.toLong())
  }
}
