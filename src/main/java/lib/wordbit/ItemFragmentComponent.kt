/*
 * Dagger component that injects dependencies into an ItemFragment.
 */
package lib.wordbit

import dagger.Component

@Component
interface ItemFragmentComponent {
    fun inject(fragment: ItemFragment)
}
