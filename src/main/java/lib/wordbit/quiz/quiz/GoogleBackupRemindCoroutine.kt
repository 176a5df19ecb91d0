/*
 * Suspending step that asks the container to show its backup reminder.
 */
package lib.wordbit.quiz.quiz

class GoogleBackupRemindCoroutine(private val container: Container) {

    suspend fun run() {
        container.showGoogleBackupRemind()
    }
}
