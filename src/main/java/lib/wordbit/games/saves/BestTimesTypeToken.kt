/*
 * Captures the generic type of a String-to-SimpleState HashMap for Gson deserialization.
 */
package lib.wordbit.games.saves

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class BestTimesTypeToken: TypeToken<HashMap<String, UserDataManager.SimpleState>>()
