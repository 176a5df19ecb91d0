/*
 * Pops the parent back stack when it holds more than one entry; otherwise finishes the activity.
 */
package lib.wordbit.aichat.ui

private fun ResponseGptFragment.goBack() {
    val fm = parentFragmentManager
    if(fm.backStackEntryCount > 1)
        fm.popBackStack()
    else
        requireActivity().finish()
}
