package lib.wordbit.games

import android.app.Application
import androidx.test.core.app.ApplicationProvider
import lib.page.core.BaseApplication2
import lib.page.core.SharedPreferenceManager

/** The game tests run under a plain application: it gets the context and the English constants that the app's start-up sets. */
object GameTestApp {
    fun use() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        BaseApplication2.appContext = app
        SharedPreferenceManager.appContext = app
        lib.wordbit.AppManager.mConstants = lib.wordbit.en.Constants()
    }
}
