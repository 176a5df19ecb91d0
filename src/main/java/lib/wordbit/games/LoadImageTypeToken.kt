/*
 * Gson type token for a list of nullable strings, which keeps the generic type available at
 * runtime.
 */
package lib.wordbit.games

import com.google.gson.reflect.TypeToken

class LoadImageTypeToken : TypeToken<ArrayList<String?>>()
