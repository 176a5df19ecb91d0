/*
 * Gson type token for a nullable List of MatchingGameData, used for deserialization.
 */
package lib.wordbit.delivery.matching

import com.google.gson.reflect.TypeToken

internal class MatchingGameDataListToken : TypeToken<List<MatchingGameData?>?>()
