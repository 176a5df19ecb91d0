package lib.wordbit.lockservice

/** Posted on EventBus when the user picked the app to share with in the system chooser. */
class ChooseAppEvent(private val chosenApp: String) {
    fun getChosenApp(): String = chosenApp
}
