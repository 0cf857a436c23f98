package com.google.firebase.auth

import android.util.Base64
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.PerProcess
import java.util.UUID
import org.json.JSONObject

/**
 * Stand-in for the unserved Firebase Auth: keeps the signed-in user and the accounts made in this
 * process in memory. Anonymous sign-in makes a new anonymous user; a Google credential signs in
 * the account of the Google ID token it carries (a JWT whose payload gives sub, name, email and
 * picture), making it on first use; calls fail while the device is offline.
 */
class FirebaseAuth private constructor() {

    var currentUser: FirebaseUser? = null
        private set

    /** Google subject -> the user account that it signs in. */
    private val googleAccounts = HashMap<String, FirebaseUser>()

    fun signInAnonymously(): Task<AuthResult> {
        if (!PerProcess.isOnline()) return Tasks.forException(offline())
        // Always makes a new user, even while an anonymous one is signed in; Firebase Auth hands
        // back that signed-in anonymous user instead.
        return signedIn(FirebaseUser(newUid(), true))
    }

    fun signInWithCredential(credential: AuthCredential): Task<AuthResult> {
        val google = googleInfo(credential) ?: return Tasks.forException(malformed())
        if (!PerProcess.isOnline()) return Tasks.forException(offline())
        val user = googleAccounts.getOrPut(google.uid) {
            FirebaseUser(newUid(), false).also { it.addProvider(google, true) }
        }
        return signedIn(user)
    }

    fun signOut() {
        currentUser = null
    }

    internal fun link(user: FirebaseUser, credential: AuthCredential): Task<AuthResult> {
        val google = googleInfo(credential) ?: return Tasks.forException(malformed())
        if (!PerProcess.isOnline()) return Tasks.forException(offline())
        val owner = googleAccounts[google.uid]
        if (owner != null && owner !== user) {
            return Tasks.forException(
                FirebaseAuthUserCollisionException("This credential is already linked to another account.")
            )
        }
        googleAccounts[google.uid] = user
        user.addProvider(google, false)
        return Tasks.forResult(AuthResult(user))
    }

    private fun signedIn(user: FirebaseUser): Task<AuthResult> {
        currentUser = user
        return Tasks.forResult(AuthResult(user))
    }

    private fun newUid() = UUID.randomUUID().toString().replace("-", "").take(28)

    private fun offline() = FirebaseNetworkException("A network error has occurred (the device is offline).")

    private fun malformed() = FirebaseException("The supplied auth credential has no readable Google ID token.")

    /** The Google account named by the credential's ID token, or null when the token can't be read. */
    private fun googleInfo(credential: AuthCredential): UserInfo? {
        if (credential.provider != GoogleAuthProvider.PROVIDER_ID) return null
        val parts = credential.idToken?.split('.') ?: return null
        if (parts.size < 2) return null
        // Only the payload is read; Firebase Auth also verifies the token with Google before it
        // signs anyone in.
        val claims = try {
            JSONObject(String(Base64.decode(parts[1], Base64.URL_SAFE or Base64.NO_PADDING or Base64.NO_WRAP)))
        } catch (e: Exception) {
            return null
        }
        val subject = claims.optString("sub")
        if (subject.isEmpty()) return null
        return UserInfo(
            subject,
            GoogleAuthProvider.PROVIDER_ID,
            claims.optString("name").ifEmpty { null },
            claims.optString("picture").ifEmpty { null }?.let { android.net.Uri.parse(it) },
            claims.optString("email").ifEmpty { null }
        )
    }

    companion object {
        /**
         * Users live in memory for the running Application only; Firebase Auth keeps the signed-in
         * user on disk across restarts.
         */
        private val instance = PerProcess { FirebaseAuth() }

        @JvmStatic
        fun getInstance(): FirebaseAuth = instance.get()
    }
}
