/*
 * Initialization step whose only action is calling the controller's updateControls.
 */
package lib.wordbit

suspend fun initializeStep3_2(controller: BaseItemController) {
    controller.updateControls()
}
