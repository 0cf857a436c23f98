package com.braretro.androidbreakdown.splashlogin

import android.os.Looper
import android.util.Base64
import android.view.View
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.GoogleAuthProvider
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashLoginActivityTest {

    private fun launch(): SplashLoginActivity {
        val activity = Robolectric.buildActivity(SplashLoginActivity::class.java).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        return activity
    }

    @Test
    fun newUserSeesSignInAndSkipAfterTheReveal() {
        val activity = launch()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.google_sign_in).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txt_skip).visibility)
    }

    @Test
    fun googleUserGoesOnToMainActivity() {
        FirebaseAuth.getInstance().signInWithCredential(GoogleAuthProvider.getCredential(idToken("u1", "Ada Lovelace"), null))
        shadowOf(Looper.getMainLooper()).idle()

        val started = shadowOf(launch()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
    }

    companion object {
        fun idToken(sub: String, name: String): String {
            val flags = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING
            val payload = Base64.encodeToString("""{"sub":"$sub","name":"$name"}""".toByteArray(), flags)
            return "e30.$payload.sig"
        }
    }
}
