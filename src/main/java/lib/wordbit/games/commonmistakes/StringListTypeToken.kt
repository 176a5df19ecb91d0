/*
 * Subclassing TypeToken keeps the ArrayList<String> type for Gson despite erasure.
 */
package lib.wordbit.games.commonmistakes

import com.google.gson.reflect.TypeToken

class StringListTypeToken : TypeToken<ArrayList<String>>()
