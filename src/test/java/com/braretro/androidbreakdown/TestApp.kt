/*
 * Gathers the helpers that Robolectric tests call between steps: moving the main looper on,
 * waiting for background work, sending input, reading shown text, signing in, and resetting server
 * and database state. Most helpers end by idling the main looper, so that posted work has run
 * before the test asserts. startContent has to run before a test reaches the network. It stops any
 * earlier server, starts a new one, rebuilds DataSync and opens a new database.
 */
package com.braretro.androidbreakdown

import android.app.Activity
import android.os.Looper
import android.util.Base64
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.sync.DataSync
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import contentserver.ContentServer
import org.robolectric.RuntimeEnvironment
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
        // With 0, the looper runs only tasks already due. Otherwise its clock moves on by that
        // many seconds and runs the delayed tasks that fall due on the way.
        if (seconds == 0L) shadowOf(Looper.getMainLooper()).idle()
        else shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds))
    }

    /**
     * Lets work on other threads (HTTP calls, Room, coroutines) finish: runs the main looper for
     * up to [seconds] of real time, until [done] holds.
     */
    fun await(seconds: Long = 10, done: () -> Boolean = { false }) {
        // The deadline is wall-clock time. Each pass moves looper time by one second and sleeps 50
        // ms for other threads, so looper time runs far ahead of real time. With the default done,
        // the loop always runs until the deadline.
        val end = System.currentTimeMillis() + seconds * 1000
        while (System.currentTimeMillis() < end) {
            idle(1)
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The back key, down and up, sent through the activity's window as a device sends it. */
    fun pressBack(activity: Activity) {
        // Both halves are sent because Android fires the back action on the key up that follows a
        // tracked key down.
        for (action in listOf(KeyEvent.ACTION_DOWN, KeyEvent.ACTION_UP))
            activity.window.decorView.dispatchKeyEvent(KeyEvent(action, KeyEvent.KEYCODE_BACK))
        idle()
    }

    /** Taps the search icon that the toolbar shows; gives the search view. */
    fun tapSearch(activity: Activity): SearchView {
        val toolbar = activity.findViewById<Toolbar>(R.id.toolbar)
        val search = toolbar.menu.findItem(R.id.app_bar_search).actionView as SearchView
        // The icon is the platform's own search_button view inside SearchView, found by name at
        // run time because its id is not public.
        val button = search.findViewById<View>(activity.resources.getIdentifier("search_button", "id", "android"))
        check(button.isShown) { "no search icon in the toolbar" }
        button.performClick()
        idle()
        return search
    }

    /** The texts that the shown text views under [root] show (a snackbar's among them). */
    fun texts(root: View): List<String> = when {
        // isShown is false when the view or any ancestor is hidden, so a hidden subtree adds
        // nothing.
        !root.isShown -> emptyList()
        root is TextView -> listOf(root.text.toString())
        root is ViewGroup -> (0 until root.childCount).flatMap { texts(root.getChildAt(it)) }
        else -> emptyList()
    }

    /** A Google id token as the sign-in flow hands it on: header.payload.signature. */
    fun idToken(uid: String, name: String): String {
        // URL-safe, unwrapped and unpadded: the base64url form that token segments use.
        val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
        val payload = Base64.encodeToString("""{"sub":"$uid","name":"$name"}""".toByteArray(), flags)
        // The header and signature are fixed text; only the payload's sub and name vary from call
        // to call.
        return "e30.$payload.sig"
    }

    fun signInGoogle(uid: String = "u1", name: String = "Ada Lovelace") {
        // The access token is null, so the uid and name reach sign-in only through the id token.
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken(uid, name), null))
        idle()
    }

    fun signInAnonymously() {
        FirebaseAuth.getInstance().signInAnonymously()
        idle()
    }

    /**
     * Starts the content stand-in on the given data and points the app's client at it. The app
     * made its DataSync (and its Retrofit service) at start, before the setting pointed here, so
     * it is made again as BaseApplication makes it.
     */
    fun startContent(dataDir: File = sampleData): ContentServer = ContentServer(dataDir).also {
        // Stops any server from an earlier call first, so that at most one runs.
        stopContent()
        server = it.start()
        val app = RuntimeEnvironment.getApplication() as BaseApplication
        app.dataSync = DataSync(app.applicationContext)
        freshDatabase()
    }

    private var server: ContentServer? = null

    /** Stops the content stand-in of an earlier test, so that the app reaches no server. */
    fun stopContent() {
        server?.stop()
        server = null
        System.clearProperty(ContentServer.BASE_URL_SETTING)
    }

    /**
     * AppDatabase keeps its Room database in a static for the process, while Robolectric gives
     * each test a new app and data folder in the same class loader: opens this test's one at
     * once, so that work left over from the last test can't open that test's one again.
     */
    fun freshDatabase() {
        // Reflection reaches the private static singleton. The old database is closed before the
        // reference is dropped, so its connections end.
        val field = AppDatabase::class.java.getDeclaredField("instance").apply { isAccessible = true }
        (field.get(null) as AppDatabase?)?.close()
        field.set(null, null)
        AppDatabase(RuntimeEnvironment.getApplication())
        // Lifecycle keeps its first AndroidViewModelFactory, with that test's app, in a static too.
        AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    }
}
