package com.braretro.androidbreakdown

import android.os.Looper
import android.util.Base64
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import contentserver.ContentServer
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration

/**
 * What the tests share: a signed-in user, the content stand-in with data, the main looper.
 */
object TestApp {

    /** The sample lessons and videos that the start command serves too. */
    val sampleData = File("stubs/contentserver/sample")

    fun idle(seconds: Long = 0) {
        if (seconds == 0L) shadowOf(Looper.getMainLooper()).idle()
        else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /**
     * Lets work on other threads (HTTP calls, Room, coroutines) finish: runs the main looper for
     * up to [seconds] of real time, until [done] holds.
     */
    fun await(seconds: Long = 10, done: () -> Boolean = { false }) {
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            idle(1)
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** A Google id token as the sign-in flow hands it on: header.payload.signature. */
    fun idToken(uid: String, name: String): String {
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val payload = Base64.encodeToString("""{"sub":"$uid","name":"$name"}""".toByteArray(), flags)
        return "e30.$payload.sig"
    }

    fun signInGoogle(uid: String = "u1", name: String = "Ada Lovelace") {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken(uid, name), null))
        idle()
    }

    fun signInAnonymously() {
        FirebaseAuth.getInstance().signInAnonymously()
        idle()
    }

    /** Starts the content stand-in on the given data and points the app's client at it. */
    fun startContent(dataDir: File = sampleData): ContentServer = ContentServer(dataDir).start()
}
