/*
 * Checks the splash and login screen: what a new user sees after the reveal, Google and anonymous
 * sign-in through Firebase Auth, the snackbars for an offline skip and a failed sign-in, and how
 * launch extras are passed on. launch builds the activity and runs the main looper two seconds
 * ahead. googleSignIn taps the button and answers the sign-in activity it started with a
 * hand-built result intent. startedMain picks out a MainActivity start. Accounts are parsed from
 * JSON by the Google library, with an ID token from TestApp.
 */
package com.braretro.androidbreakdown.splashlogin

import android.app.Activity
import android.content.Intent
import android.net.ConnectivityManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.google.android.gms.auth.api.signin.GoogleSignInAccount
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashLoginActivityTest {

    private fun launch(intent: Intent? = null): SplashLoginActivity {
        val activity = Robolectric.buildActivity(SplashLoginActivity::class.java, intent).setup().get()
        // Two seconds of main-looper time, so delayed UI such as the sign-in button and Skip is
        // already shown when a test looks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return activity
    }

    private fun click(activity: Activity, id: Int) {
        activity.findViewById<View>(id).performClick()
        TestApp.idle(1) // a snackbar waits for the one before to leave
    }

    /**
     * This consumes the next recorded start even when that start is not MainActivity, so tests
     * that check another start must read it first, as the last test does.
     */
    private fun startedMain(activity: Activity) =
        shadowOf(activity).nextStartedActivity?.takeIf { it.component?.className == MainActivity::class.java.name }

    /** The result of the Google sign-in screen as the served library reads it. */
    private fun signInResult(status: Status, account: GoogleSignInAccount? = null) = Intent()
        .putExtra("googleSignInStatus", status)
        .apply { if (account != null) putExtra("googleSignInAccount", account) }

    private fun googleAccount(uid: String, name: String) = GoogleSignInAccount.zab(
        """{"id":"$uid","tokenId":"${TestApp.idToken(uid, name)}","displayName":"$name",
           "expirationTime":"${System.currentTimeMillis() / 1000 + 3600}","grantedScopes":[],"obfuscatedIdentifier":"$uid"}"""
    )!!

    /** Taps the sign-in button and answers the sign-in screen it starts with [result]. */
    private fun googleSignIn(activity: SplashLoginActivity, result: Intent) {
        // The sign-in button takes clicks through the button it holds.
        activity.findViewById<ViewGroup>(R.id.google_sign_in).getChildAt(0).performClick()
        // The click started the sign-in screen for a result, and receiveResult answers that
        // recorded intent.
        val signIn = shadowOf(activity).nextStartedActivityForResult
        // RESULT_OK is always passed, because success or failure travels in the status extra
        // inside the result.
        shadowOf(activity).receiveResult(signIn.intent, Activity.RESULT_OK, result)
        TestApp.idle(1)
    }

    @Test
    fun newUserSeesSignInAndSkipAfterTheReveal() {
        val activity = launch()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.google_sign_in).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txt_skip).visibility)
    }

    @Test
    fun googleUserGoesOnToMainActivity() {
        TestApp.signInGoogle()
        // A user already signed in with Google is sent on without tapping anything.
        assertTrue(startedMain(launch()) != null)
    }

    @Test
    fun skipSignsInAnonymouslyAndWhySignInExplains() {
        val activity = launch()
        click(activity, R.id.txt_why_signin)
        assertTrue(TestApp.texts(ShadowDialog.getLatestDialog().window!!.decorView).contains("Why Sign In?"))
        click(activity, R.id.txt_skip)
        // Skip leaves an anonymous Firebase user signed in.
        assertTrue(FirebaseAuth.getInstance().currentUser!!.isAnonymous)
        assertTrue(startedMain(activity) != null)
    }

    @Test
    fun skipWhileOfflineShowsTheSnackbar() {
        val activity = launch()
        val cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager::class.java)
        // A null active network makes the device look offline to ConnectivityManager callers.
        shadowOf(cm).setActiveNetworkInfo(null)
        click(activity, R.id.txt_skip)
        assertTrue(TestApp.texts(activity.window.decorView).any { it.startsWith("Can't skip right now.") })
        assertEquals(null, startedMain(activity))
    }

    @Test
    fun googleSignInSignsTheAccountIn() {
        val activity = launch()
        // On success, the Firebase user takes the Google account's display name.
        googleSignIn(activity, signInResult(Status.RESULT_SUCCESS, googleAccount("g1", "Ada Lovelace")))
        assertEquals("Ada Lovelace", FirebaseAuth.getInstance().currentUser!!.displayName)
        assertTrue(startedMain(activity) != null)
    }

    @Test
    fun googleSignInLinksTheSkippedUserAndTakesTheProfile() {
        TestApp.signInAnonymously()
        val anonymous = FirebaseAuth.getInstance().currentUser!!
        val activity = launch()
        googleSignIn(activity, signInResult(Status.RESULT_SUCCESS, googleAccount("g2", "Alan Turing")))
        val user = FirebaseAuth.getInstance().currentUser!!
        // The anonymous user is linked, not replaced: the same uid, no longer anonymous, with the
        // Google profile name.
        assertEquals(anonymous.uid, user.uid)
        assertFalse(user.isAnonymous)
        assertEquals("Alan Turing", user.displayName)
        assertTrue(startedMain(activity) != null)
    }

    @Test
    fun failedGoogleSignInShowsItsSnackbar() {
        val activity = launch()
        // NETWORK_ERROR gives the check-internet text. INTERNAL_ERROR, on a second try on the same
        // activity, gives the generic failure. Neither signs anyone in.
        googleSignIn(activity, signInResult(Status(CommonStatusCodes.NETWORK_ERROR)))
        assertTrue(TestApp.texts(activity.window.decorView).contains(activity.getString(R.string.check_internet)))
        googleSignIn(activity, signInResult(Status(CommonStatusCodes.INTERNAL_ERROR)))
        assertTrue(TestApp.texts(activity.window.decorView).any { it.startsWith("Google sign in failed") })
        assertEquals(null, FirebaseAuth.getInstance().currentUser)
    }

    @Test
    fun launchExtrasAreHandedOnAndTheLinkOpens() {
        TestApp.signInGoogle()
        val intent = Intent(RuntimeEnvironment.getApplication(), SplashLoginActivity::class.java)
            .putExtra("video_id", "vid002").putExtra("lesson_id", "2").putExtra("url_link", "https://example.com/news")
        val activity = launch(intent)
        val tab = shadowOf(activity).nextStartedActivity // the latest first
        // The link opens as an ACTION_VIEW intent, started after MainActivity, so it is read
        // first.
        assertEquals(Intent.ACTION_VIEW, tab.action)
        assertEquals("https://example.com/news", tab.dataString)
        val main = startedMain(activity)!!
        assertEquals("vid002", main.getStringExtra("video_id"))
        // Of the three extras, only video_id reaches MainActivity, with SYNC_DB set alongside it.
        assertFalse(main.hasExtra("lesson_id"))
        assertTrue(main.getBooleanExtra(MainActivity.SYNC_DB, false))
    }
}
