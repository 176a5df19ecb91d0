/*
 * Supplies the ArrayList<String> type that StoredUrlsReader decodes stored address JSON into.
 */
package lib.wordbit.games

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

internal class PreferenceUrlsTypeToken : TypeToken<ArrayList<String>>()
