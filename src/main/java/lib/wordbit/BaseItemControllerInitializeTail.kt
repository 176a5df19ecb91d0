/*
 * Exposes the controller's refresh as an internal extension function.
 */
package lib.wordbit

internal fun BaseItemController.refreshItems() {
    this.refresh()
}
