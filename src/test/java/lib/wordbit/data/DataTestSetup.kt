package lib.wordbit.data

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.wordbit.AppManager
import lib.wordbit.data.user.UserDBHelper

/** Points the app's statics at the test application, as the app's start-up does, with plain constants. */
object DataTestSetup {
    fun start(): Application {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        AppManager.mConstants = object : AbstractConstants() {
            override fun initialize() {}
        }
        UserDBHelper.instance = null
        WordBitItemManger.initDatabase()
        WordBitItemManger.clearItems()
        AppManager.pickCurrentTab()
        return app
    }

    /** A new helper over the same user.db, as after the app restarts. */
    fun restartUserDb() {
        UserDBHelper.getInstance().close()
        UserDBHelper.instance = null
    }
}
