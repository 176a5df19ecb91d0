/*
 * Common contract that lets infobox views of any layout take display settings from a model.
 */
package lib.wordbit.infobox

import lib.wordbit.learning.InfoBoxModel

interface BaseInfoboxSub {

    fun applyModel(model: InfoBoxModel)
}
