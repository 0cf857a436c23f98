/*
 * Opens the main screen, goes to the about card, and checks the banner's developer-mode rules and
 * the contact links. Six taps leave the mode off, and the seventh turns it on with a toast. A long
 * press turns it off, and one tap after that does not turn it back on.
 */
package com.braretro.androidbreakdown.about

import android.content.Intent
import android.view.View
import androidx.cardview.widget.CardView
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.badge.launchMain
import com.braretro.androidbreakdown.pref.Pref
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class AboutFragmentTest {

    @Test
    fun sevenTapsTurnDeveloperModeOnALongPressOffAndTheLinksOpen() {
        val activity = launchMain()
        activity.findViewById<CardView>(R.id.card_about).performClick()
        TestApp.idle()
        val banner = activity.findViewById<View>(R.id.img_banner)
        repeat(6) { banner.performClick() }
        assertFalse(Pref.isDeveloperMode(activity))
        banner.performClick()
        assertTrue(Pref.isDeveloperMode(activity))
        assertEquals("You're now in developer mode.", ShadowToast.getTextOfLatestToast())
        banner.performLongClick()
        assertFalse(Pref.isDeveloperMode(activity))
        banner.performClick()
        assertFalse(Pref.isDeveloperMode(activity))

        // Clearing first drops the activities started on the way to the about screen, so each
        // nextStartedActivity below is the one the tapped icon started.
        val started = shadowOf(activity).apply { clearNextStartedActivities() }
        activity.findViewById<View>(R.id.img_linkedin).performClick()
        assertEquals(activity.getString(R.string.url_linkedin), started.nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.img_insta).performClick()
        assertEquals(activity.getString(R.string.url_insta), started.nextStartedActivity.dataString)
        activity.findViewById<View>(R.id.img_email).performClick()
        // The email icon is checked by its subject extra, the two other icons by the URL they
        // open.
        assertEquals("Connect with me", started.nextStartedActivity.getStringExtra(Intent.EXTRA_SUBJECT))
    }
}
