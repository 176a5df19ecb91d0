/*
 * Same Gson type capture as BestTimesTypeToken: a HashMap of String to SimpleState.
 */
package lib.wordbit.games.saves

import com.google.gson.reflect.TypeToken
import java.util.HashMap

class PlayTimesTypeToken: TypeToken<HashMap<String, UserDataManager.SimpleState>>()
