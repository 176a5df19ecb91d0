/*
 * Captures the generic type List<FlaggedWord> so Gson can deserialize into it despite type
 * erasure.
 */
package lib.wordbit.games

import com.google.gson.reflect.TypeToken

internal class FlaggedWordListType : TypeToken<List<FlaggedWord>>()
