package lib.wordbit.games.waddle

import com.google.gson.reflect.TypeToken

/**
 * Keeps the full generic type ArrayList<String> for Gson, which a plain class literal would lose
 * to type erasure.
 */
class WaddleImageUriListType : TypeToken<ArrayList<String>>()
