/*
 * Maps each result-screen button to exactly one event and sends it on the view model's event
 * channel, suspending until the channel accepts it. Only Share changes state, setting isCapturing
 * to true before its event is sent.
 */
package lib.wordbit.games

suspend fun CrosswordGameResultViewModel.clickButton(button: CrosswordGameResultViewModel.Button) {
    eventChannel.send(
        when (button) {
            CrosswordGameResultViewModel.Button.Share -> {
                isCapturing = true
                CrosswordGameResultViewModel.Event.ShareScreenShot
            }

            CrosswordGameResultViewModel.Button.Vocabularies -> {
                CrosswordGameResultViewModel.Event.ShowVocabularies
            }

            CrosswordGameResultViewModel.Button.Home -> {
                CrosswordGameResultViewModel.Event.NavigateToHome
            }

            CrosswordGameResultViewModel.Button.Retry -> {
                CrosswordGameResultViewModel.Event.RetryGame
            }

            CrosswordGameResultViewModel.Button.LeaderBoard -> {
                CrosswordGameResultViewModel.Event.NavigateToLeaderBoard
            }
        }
    )
}
