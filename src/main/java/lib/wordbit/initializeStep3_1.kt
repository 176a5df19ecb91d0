/*
 * Initialization step whose only action is calling the controller's updateItemView.
 */
package lib.wordbit

suspend fun initializeStep3_1(controller: BaseItemController) {
    controller.updateItemView()
}
