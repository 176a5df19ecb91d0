/*
 * Initialization step whose only action is calling the controller's completeAction.
 */
package lib.wordbit

suspend fun initializeStep6_5(controller: BaseItemController) {
    controller.completeAction()
}
