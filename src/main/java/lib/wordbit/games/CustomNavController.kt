/*
 * Runs fragment navigation through a first-in, first-out queue of actions. enqueue stores an
 * action, and processNext runs the oldest one unless one is already running, first flushing the
 * manager's pending transactions. A replace puts the fragment in android.R.id.content, makes it
 * the primary navigation fragment and pushes a back-stack entry named by its tag. A pop removes
 * entries and reattaches the topmost fragment that is not hidden. Both actions do nothing once the
 * manager's state is saved.
 */
package lib.wordbit.games

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager

class CustomNavController(private val fragmentManager: FragmentManager) {

    private val pendingTransactions = mutableListOf<() -> Unit>()
    /**
     * Each processNext call runs at most one action. An action enqueued while another is running
     * stays queued until the next enqueue or processNext call.
     */
    private var transactionInProgress = false

    fun enqueue(transaction: () -> Unit) {
        pendingTransactions.add(transaction)
        processNext()
    }

    fun processNext() {
        if (!transactionInProgress && pendingTransactions.isNotEmpty()) {
            transactionInProgress = true
            val transaction = pendingTransactions.removeAt(0)
            // Flushes earlier commits so the action sees the current fragments and back stack.
            fragmentManager.executePendingTransactions()
            transaction.invoke()
            transactionInProgress = false
        }
    }

    fun enqueueReplace(fragment: Fragment, tag: String, args: Bundle? = null) {
        enqueue { performReplace(fragment, args, tag) }
    }

    /**
     * The name serves as both the fragment tag and the back-stack entry name.
     */
    fun replaceFragment(currentFragment: Fragment, name: String, args: Bundle? = null) =
        enqueueReplace(currentFragment, name, args)

    private fun CustomNavController.performReplace(
        fragment: Fragment,
        arguments: Bundle?,
        tag: String
    ) {
        // Check if the fragmentManager's state is saved
        if (fragmentManager.isStateSaved) {
            // Committing after the state is saved would throw IllegalStateException, so the action
            // is dropped rather than retried.
            return
        }
        // Set the fragment's arguments
        fragment.arguments = arguments
        // Begin a new transaction
        val transaction = fragmentManager.beginTransaction()
        // Replace the fragment in the container
        transaction.replace(android.R.id.content, fragment, tag)
        // Set the primary navigation fragment
        transaction.setPrimaryNavigationFragment(fragment)
        // Add transaction to the back stack
        transaction.addToBackStack(tag)
        // Commit the transaction
        transaction.commit()
    }

    fun popBackStack(name: String? = null, flag: Int = 0): Boolean {
        enqueue {
            performPopBackStack(name, flag)
        }
        // Read right after enqueue; FragmentManager.popBackStack is asynchronous, so the count may
        // still include the entries being popped.
        return fragmentManager.backStackEntryCount > 0
    }

    private fun CustomNavController.performPopBackStack(name: String?, flags: Int) {
        if (fragmentManager.isStateSaved) {
            return
        }
        if (fragmentManager.backStackEntryCount > 0) {
            fragmentManager.popBackStack(name, flags)
            // Re-attach the topmost fragment that is not hidden
            val fragmentToAttach =
                fragmentManager.fragments.lastOrNull { !it.isHidden }
            // commitNow applies the attach synchronously instead of queuing it behind the pop.
            fragmentToAttach?.let {
                fragmentManager.beginTransaction()
                    .attach(it)
                    .setPrimaryNavigationFragment(fragmentToAttach)
                    .commitNow()
            }
        }
    }
}
