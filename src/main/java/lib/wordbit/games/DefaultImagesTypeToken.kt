/*
 * Carries the generic type ArrayList<String> so Gson can decode string lists.
 */
package lib.wordbit.games

import com.google.gson.reflect.TypeToken

import java.util.ArrayList

private class DefaultImagesTypeToken : TypeToken<ArrayList<String>>()
