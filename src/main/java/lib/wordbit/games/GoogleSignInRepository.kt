/*
 * Wraps Google sign-in for the games and requests email and profile. The client is built on first
 * use, while the signed-in account is read without it.
 */
package lib.wordbit.games

import android.content.Context
import android.content.Intent
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import kotlinx.coroutines.tasks.await

/**
 * Google sign-in for the leaderboard profile (name and photo).
 */
class GoogleSignInRepository(private val context: Context) {

    private val client by lazy {
        GoogleSignIn.getClient(
            context,
            GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestProfile().build()
        )
    }

    fun getSignInIntent(): Intent = client.signInIntent

    fun fetchSignedInAccount(): GoogleSignInAccount? = GoogleSignIn.getLastSignedInAccount(context)

    suspend fun signOut() {
        // await suspends until the task ends and rethrows its failure; the view model's sign-out
        // wraps this call in runCatching.
        client.signOut().await()
    }
}
