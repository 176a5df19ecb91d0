/*
 * Dagger component that injects dependencies into MainActivity.
 */
package lib.wordbit

import dagger.Component

@Component
interface MainComponent {
    fun inject(activity: MainActivity)
}
