/*
 * Implicit intents for three screens, identified only by action string. With no component or
 * package set, they resolve through matching intent filters.
 */
package lib.wordbit.games

import android.content.Intent

val leaderBoardActivityIntent =
    Intent("com.sampledev.myapplication.activity.LeaderBoardActivity")

val gameSettingActivityIntent =
    Intent("com.sampledev.myapplication.activity.GameSettingActivity")

val alphaCrossActivityIntent =
    Intent("com.sampledev.myapplication.activity.AlphaCrossActivity")
