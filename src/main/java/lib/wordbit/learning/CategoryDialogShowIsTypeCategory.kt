/*
 * Reports whether the stored edited type equals the CATEGORY type, reading it on Dispatchers.IO so
 * callers must suspend.
 */
package lib.wordbit.learning

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import lib.wordbit.data.user.DataManager
import lib.wordbit.data.user.EditedItems

internal suspend fun LearnFragment.isTypeCategory() = withContext(Dispatchers.IO) {
    DataManager.getEditedType() == EditedItems.Type.CATEGORY.getValue()
}
