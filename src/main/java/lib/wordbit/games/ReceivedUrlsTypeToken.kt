/*
 * Holds the generic type ArrayList<String> for Gson to decode string lists.
 */
package lib.wordbit.games

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

private class ReceivedUrlsTypeToken : TypeToken<ArrayList<String>>()
