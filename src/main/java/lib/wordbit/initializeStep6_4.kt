/*
 * Initialization step whose only action is calling the controller's updateItemState.
 */
package lib.wordbit

suspend fun initializeStep6_4(controller: BaseItemController) {
    controller.updateItemState()
}
