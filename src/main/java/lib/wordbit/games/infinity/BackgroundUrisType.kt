/*
 * Gson type token that lets the stored background image URI list deserialize as ArrayList<String>.
 */
package lib.wordbit.games.infinity

import com.google.gson.reflect.TypeToken

class BackgroundUrisType : TypeToken<ArrayList<String>>()
