package lib.page.core

import org.junit.runner.notification.RunListener

/**
 * The test host's default handler for uncaught exceptions, which Android's runtime always has and a
 * plain JVM lacks: Crashlytics hands each uncaught exception on to the default handler and, with
 * none, ends the process. This one prints the exception as the JVM does, so a failure on a
 * background thread ends no other test. Surefire starts it (app/pom.xml, the "listener" property).
 */
class HostExceptionHandler : RunListener() {
    init {
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.print("Exception in thread \"${thread.name}\" ")
                e.printStackTrace()
            }
        }
    }
}
