package com.braretro.androidbreakdown.splashlogin

import android.os.Looper
import android.view.View
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.mainactivity.MainActivity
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
        TestApp.signInGoogle()

        val started = shadowOf(launch()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, started.component!!.className)
    }
}
