/*
 * Initialization step whose only action is calling the controller's refreshItem.
 */
package lib.wordbit

suspend fun initializeStep15_1(controller: BaseItemController) {
    controller.refreshItem()
}
