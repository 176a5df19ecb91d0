/*
 * Supplies Gson with the ArrayList<String> type that ImageUrlRemover decodes stored address lists
 * into.
 */
package lib.wordbit.games

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class AdapterUrlsTypeToken : TypeToken<ArrayList<String>>()
