/*
 * Keeps the signed-in user's coin balance, purchased lessons and videos, and last interview
 * question number in memory, mirrored in a Firestore document named by the user's uid in the
 * "users" collection. fetchOrCreateUserData must run first: it fills userData from a one-shot
 * snapshot listener or a server read, and writes a new document with a starting grant when none
 * exists. The mutators change only the in-memory copy, set anyChangesOccurred and fire
 * liveDataCoins. updateFirebaseDBOnline later writes the whole object back. Every public operation
 * does nothing when no user is signed in or userData is still null.
 */
package com.braretro.androidbreakdown.firebaseserver

import android.content.Context
import androidx.lifecycle.MutableLiveData
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.firestore.FirebaseFirestoreSettings
import com.google.firebase.firestore.ListenerRegistration
import com.braretro.androidbreakdown.retrofit.ConnectionDetector
import com.braretro.androidbreakdown.utils.Utils

class FirebaseUserDB(val context: Context) {

    /**
     * Starting balance, written only when createNewUserData builds a fresh record.
     */
    val coinRewardOnFirstRun = 100
    val TAG = "FirebaseUserDB"

    /**
     * An unlimited cache turns off Firestore's cache eviction, so documents read in earlier
     * sessions stay available to the cache-first read in getUserDataOfflineOrOnline.
     */
    val fireStoreDB: FirebaseFirestore =
        FirebaseFirestore.getInstance().also {
            val settings = FirebaseFirestoreSettings.Builder()
                .setCacheSizeBytes(FirebaseFirestoreSettings.CACHE_SIZE_UNLIMITED)
                .build()
            it.firestoreSettings = settings
        }
    /**
     * Null until a fetch or create succeeds; until then the getters return 0 or null and the
     * mutators are skipped.
     */
    private var userData: UserData? = null
    /**
     * Dirty flag. The mutators set it, and it decides whether updateFirebaseDBOnline sends
     * anything.
     */
    var anyChangesOccurred = false

    /**
     * Carries only Unit, so it signals that coins or purchases changed and the actual values must
     * be read through the getters.
     */
    val liveDataCoins = MutableLiveData<Unit>()

    private fun getLoginUser(): FirebaseUser? = FirebaseAuth.getInstance().currentUser

    /**
     * fetches the logged in user's data.
     * unless fetchOnlineOnly is set, the locally available data is tried first;
     * if the user is not found online, a new user is created.
     */

    fun fetchOrCreateUserData(onUserFound: (isNewUser: Boolean) -> Unit, onError: (errorMessage: String?) -> Unit, fetchOnlineOnly: Boolean = false) {
        // With no signed-in user neither callback runs, so a caller waiting on them gets no
        // answer.
        getLoginUser() ?: return

        // Both branches share this path, and a server miss falls through to creation, so isNewUser
        // is true only after createNewUserData has written the document.
        val getOrCreateUserOnline = { ->
            getUserDataOnline(onUserFound = {
                liveDataCoins.value = Unit
                onUserFound(false)
            } , onUserNotFound = {
                createNewUserData(onUserCreated = {
                    liveDataCoins.value = Unit
                    onUserFound(true)
                }, onError = { errorMsg ->
                    onError(errorMsg)
                })
            }, onError = { errorMsg ->
                onError(errorMsg)
            })
        }
        if (fetchOnlineOnly) getOrCreateUserOnline() else {
            // A cache miss or a listener error leads to the server path, and only that path
            // reports errors through onError.
            getUserDataOfflineOrOnline(onUserFound = {
                liveDataCoins.value = Unit
                onUserFound(false)
            } , onUserNotFound = {
                getOrCreateUserOnline()
            })
        }
    }

    /**
     * first check if the user data is already available, using a snapshot listener that is removed after its first event.
     * if it is available, use its data..
     * if this does not exist..then, get it online..
     */
    private fun getUserDataOfflineOrOnline(onUserFound: () -> Unit, onUserNotFound: () -> Unit) {
        getLoginUser() ?: return

        var userListener: ListenerRegistration? = null
        val ref = fireStoreDB.collection("users")
        // The registration is removed on its first event, so it works as a single read, and that
        // event can come from the local cache.
        userListener = ref.document(getLoginUser()!!.uid)
            .addSnapshotListener { snapshot, e ->
                userListener?.remove()
                if (e != null) {
                    Utils.showLog(TAG, "Listen error $e", context)
                    onUserNotFound()
                    return@addSnapshotListener
                }

                // Depends on UserData's no-argument constructor, and a document that does not
                // exist gives null here.
                userData = snapshot?.toObject(UserData::class.java)

                if (userData == null) {
                    //user does not exist. look online
                    onUserNotFound()
                } else {
                    onUserFound()
                }
            }
    }

    /**
     * get the user data from server in case it is not found locally
     */
    private fun getUserDataOnline(onUserFound: () -> Unit, onUserNotFound: () -> Unit, onError: (errorMessage: String) -> Unit) {
        val ref = fireStoreDB.collection("users")
        // The client-offline failure text is replaced by ConnectionDetector.NO_INTERNET, so
        // callers can compare against that constant.
        ref.document(getLoginUser()!!.uid).get()
            .addOnSuccessListener { document ->
                if (document.data != null) {
                    userData = document.toObject(UserData::class.java)
                    onUserFound()
                } else {
                    onUserNotFound()
                }
            }.addOnFailureListener { e ->
                var errorMessage = e.toString()
                if (errorMessage.contains("Failed to get document because the client is offline.")) {
                    errorMessage = ConnectionDetector.NO_INTERNET
                }
                Utils.showLog(TAG, errorMessage, context)
                onError(errorMessage)
            }
    }

    /**
     * creates new user after getting null response from firebase server
     */
    private fun createNewUserData(onUserCreated: () -> Unit, onError: (errorMessage: String) -> Unit) {
        getLoginUser() ?: return

        // A new user starts with coinRewardOnFirstRun coins, empty purchase lists and question
        // number 0.
        userData = UserData(coinRewardOnFirstRun, mutableListOf(), mutableListOf(), 0)

        val ref = fireStoreDB.collection("users")

        ref.document(getLoginUser()!!.uid).set(userData!!)
            .addOnSuccessListener {
                Utils.showLog(TAG, "New User Created", context)
                onUserCreated()
            }
            .addOnFailureListener { e ->
                Utils.showLog(TAG, "Failed Creating New User", context)
                onError(e.toString())
            }
    }

    /**
     * adds the given coins to existing amount..
     * updates firebase users db only when updateImmediately is true
     * sets anyChangesOccurred to true
     */
    fun addCoins(coinsToAdd: Int, updateImmediately: Boolean = false) {
        getLoginUser() ?: return
        userData?.let {
            // Nothing clamps the result, so a negative coinsToAdd lowers the balance.
            it.coins += coinsToAdd
            anyChangesOccurred = true
            liveDataCoins.value = Unit
            // Without updateImmediately the change waits for a later updateFirebaseDBOnline call.
            if (updateImmediately) {
                updateFirebaseDBOnline()
            }
        }
    }

    /**
     * when a lesson is purchased with coins,
     * these changes are forwarded here
     */
    fun lessonPurchased(coinsToDeduct: Int, lessonCode: Int) {
        getLoginUser() ?: return
        userData?.let {
            it.coins -= coinsToDeduct
            // The list stays duplicate-free, but coins are deducted on every call. Buying lesson 5
            // twice for 20 removes 40 coins and lists 5 once.
            if (!userData!!.purchasedLessons.contains(lessonCode)) userData!!.purchasedLessons.add(lessonCode)
            anyChangesOccurred = true
            liveDataCoins.value = Unit
        }
    }
    /**
     * get the list of purchased lessons
     */
    fun getPurchasedLessonList(): MutableList<Int>? {
        // Returns the live list rather than a copy, so changes made through it do not set
        // anyChangesOccurred.
        return userData?.purchasedLessons
    }

    /**
     * when a video is purchased with coins,
     * these changes are forwarded here
     */
    fun videoPurchased(coinsToDeduct: Int, videoId: String) {
        getLoginUser() ?: return
        userData?.let {
            it.coins -= coinsToDeduct
            if (!userData!!.purchasedVideos.contains(videoId)) userData!!.purchasedVideos.add(videoId)
            anyChangesOccurred = true
            liveDataCoins.value = Unit
        }
    }
    /**
     * get the list of purchased videos
     */
    fun getPurchasedVideoList(): MutableList<String>? {
        return userData?.purchasedVideos
    }

    /**
     * deducts the given coins from the existing amount
     */
    fun deductCoins(coinsToDeduct: Int) {
        getLoginUser() ?: return
        userData?.let {
            // There is no balance check, so 30 coins minus 50 leaves -20.
            it.coins -= coinsToDeduct
            anyChangesOccurred = true
            liveDataCoins.value = Unit
        }
    }

    fun getCoins(): Int {
        // should return zero, only when user data is not ready yet

        return userData?.coins ?: 0
    }

    /**
     * uploads the user data only when changes occurred.
     * updateFireBaseDB sets the anyChangesOccurred to false as the upload starts, and back to
     * true if it fails, so a change made while it is under way is uploaded the next time
     */
    fun updateFirebaseDBOnline() {
        // With no pending changes, no network request is made.
        if (!anyChangesOccurred) return
        getLoginUser() ?: return
        userData?.let {
            updateFireBaseDB()
        }
    }

    private fun updateFireBaseDB() {
        val ref = fireStoreDB.collection("users")
        anyChangesOccurred = false
        // set replaces the entire document with the current in-memory object.
        ref.document(getLoginUser()!!.uid).set(userData!!)
            .addOnSuccessListener {
                // Observers are notified again after a successful upload even though the values
                // did not change.
                liveDataCoins.value = Unit
                Utils.showLog(TAG, "user data successfully uploaded", context)
            }.addOnFailureListener { e ->
                anyChangesOccurred = true
                Utils.showLog(TAG, e.toString(), context)
            }
    }

    fun getLastInterviewQANum(): Int {
        // should return zero, only when user data is not ready yet

        return userData?.lastInterviewQANumber ?: 0
    }

    /**
     * Only marks the data dirty. liveDataCoins is not fired, and the value reaches the server on
     * the next updateFirebaseDBOnline.
     */
    fun setLastInterviewQANum(lastNum: Int) {
        getLoginUser() ?: return
        userData?.let {
            it.lastInterviewQANumber = lastNum
            anyChangesOccurred = true
        }
    }
}
