package lib.wordbit.en

import lib.wordbit.AppManager
import lib.wordbit.WordbitApplication

/**
 * The English app: the shared start-up of WordbitApplication, then this app's constants. They
 * are set after super.onCreate because AbstractConstants reads SharedPreferenceManager, which
 * needs the context that BaseApplication2.onCreate sets up.
 */
class EnApplication : WordbitApplication() {
    override fun onCreate() {
        super.onCreate()
        AppManager.initialize(Constants())
    }
}
