package lib.wordbit.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import lib.page.core.EachTestsPreferences
import lib.wordbit.AppManager
import lib.wordbit.data.user.UserDBHelper

/**
 * The started application has set up the app's statics; the data singletons outlive it in a test
 * run's one process, so each test starts them over on this test's databases.
 */
object DataTestSetup {
    fun start(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        EachTestsPreferences.use()
        UserDBHelper.instance = null
        WordBitItemManager.initDatabase()
        WordBitItemManager.clearItems()
        AppManager.pickCurrentTab()
        return app
    }

    /** A new helper over the same user.db, as after the app restarts. */
    fun restartUserDb() {
        UserDBHelper.getInstance().close()
        UserDBHelper.instance = null
    }
}
