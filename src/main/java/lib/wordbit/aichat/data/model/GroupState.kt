/*
 * Declares four group states, each a plain constant carrying no data.
 */
package lib.wordbit.aichat.data.model

enum class GroupState {
    OnlyInGroup,
    OnlyEnabledInGroup,
    LastEnabled,
    None
}
