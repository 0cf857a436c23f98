package com.google.firebase.auth

import android.net.Uri
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseNetworkException
import com.google.firebase.PerProcess

/**
 * Stand-in for the unserved Firebase Auth user: an account of the Auth stand-in, anonymous until
 * a Google credential is linked; its profile changes through updateProfile.
 */
class FirebaseUser internal constructor(val uid: String, isAnonymous: Boolean) {

    var isAnonymous = isAnonymous
        internal set
    var displayName: String? = null
        internal set
    var photoUrl: Uri? = null
        internal set
    var email: String? = null
        internal set

    private val providers = mutableListOf<UserInfo>()
    val providerData: List<UserInfo> get() = providers.toList()

    /** Adds a linked provider account; a new account also takes its name, photo and email. */
    internal fun addProvider(info: UserInfo, takeProfile: Boolean) {
        providers.add(info)
        isAnonymous = false
        if (email == null) email = info.email
        if (takeProfile) {
            displayName = info.displayName
            photoUrl = info.photoUrl
        }
    }

    fun linkWithCredential(credential: AuthCredential): Task<AuthResult> =
        FirebaseAuth.getInstance().link(this, credential)

    fun updateProfile(request: UserProfileChangeRequest): Task<Void?> {
        if (!PerProcess.isOnline()) {
            return Tasks.forException(FirebaseNetworkException("A network error has occurred (the device is offline)."))
        }
        // Both fields take the request's values as they are, so a null clears one; Firebase Auth
        // leaves a field the request did not set unchanged.
        displayName = request.displayName
        photoUrl = request.photoUri
        return Tasks.forResult(null)
    }
}
