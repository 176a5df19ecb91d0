/*
 * Two serializable singletons, Category and My, form a closed set of top-level destinations.
 */
package lib.wordbit.hanja.ui

import kotlinx.serialization.Serializable

@Serializable
sealed interface TopLevelNavigation {
    @Serializable
    data object Category : TopLevelNavigation

    @Serializable
    data object My : TopLevelNavigation
}
