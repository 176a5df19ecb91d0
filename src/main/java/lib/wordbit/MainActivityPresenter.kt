/*
 * Rebuilds the item database once per app version by comparing the version code with the stored
 * "db_init" value (0 when absent), which is written only after initDatabase returns.
 */
package lib.wordbit

import lib.page.core.SharedPreferenceManager
import lib.wordbit.data.WordBitItemManager

class MainActivityPresenter {
    lateinit var view: View

    interface View

    fun checkDatabaseVersion() {
        val versionCode = AppManager.versionCode
        if (versionCode != SharedPreferenceManager.getInt("db_init",0)) {
            WordBitItemManager.initDatabase()
            SharedPreferenceManager.putInt("db_init",versionCode)
        }
    }
}
