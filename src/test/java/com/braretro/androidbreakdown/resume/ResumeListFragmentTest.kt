/*
 * Checks the resume-templates tab of MainActivity. Its list is filled from a storage directory
 * named by the firebase.storage.dir system property, a priced template charges coins only on its
 * first purchase, and with no directory set the tab shows the failure text. openTab launches
 * MainActivity, taps the tab and lets the main looper run. The @After clears the property so no
 * later test inherits it.
 */
package com.braretro.androidbreakdown.resume

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.badge.launchMain
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.braretro.androidbreakdown.pref.Pref
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

@RunWith(RobolectricTestRunner::class)
class ResumeListFragmentTest {

    @After
    fun noStorage() {
        System.clearProperty("firebase.storage.dir")
    }

    private fun openTab(): MainActivity {
        val activity = launchMain()
        activity.findViewById<View>(R.id.resumeListFragment).performClick()
        TestApp.idle()
        return activity
    }

    @Test
    fun templatesAreListedAndAPricedOneCostsItsCoinsOnce() {
        // Set before launching, so the tab's first load already sees the sample storage.
        System.setProperty("firebase.storage.dir", "stubs/contentserver/sample/storage")
        val activity = openTab()
        val list = activity.findViewById<RecyclerView>(R.id.recycler_view_timestamps)
        TestApp.await { list.adapter != null }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.progress_bar).visibility)
        // The sheet's last row comes first: compact (free), modern (20 coins), classic (free).
        assertEquals(3, list.adapter!!.itemCount)
        // One idle pass so the rows are laid out and findViewHolderForAdapterPosition finds them.
        TestApp.idle(1)
        fun tap(position: Int) = list.findViewHolderForAdapterPosition(position)!!.itemView.performClick()
        val db = activity.baseApplication.fireBaseUserDB
        // Earlier starts are cleared, so each nextStartedActivity below reflects only a tap.
        val started = shadowOf(activity).apply { clearNextStartedActivities() }

        tap(0)
        assertEquals("https://templates.example/compact.pdf", started.nextStartedActivity.dataString)
        // With 90 taken, the balance is too low for the 20-coin modern template.
        db.deductCoins(90)
        tap(1)
        // When the coins fall short, no activity starts and the dialog appears instead.
        assertNull(started.nextStartedActivity)
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("Not Sufficient Coins", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text.toString())
        dialog.dismiss()
        db.addCoins(90)
        tap(1)
        tap(1)
        // Two taps but one charge: 100 - 90 + 90 - 20 = 80. The second tap on a template already
        // bought costs nothing.
        assertEquals(80, db.getCoins())
        // The purchase is recorded once, not once per tap.
        assertEquals(listOf("https://templates.example/modern.docx"), Pref.getPurchasedResumeList(activity))
        assertEquals("https://templates.example/modern.docx", started.nextStartedActivity.dataString)
    }

    @Test
    fun aFailedLoadSaysSo() {
        val activity = openTab()
        // No storage property is set, so the load fails. The progress bar hiding marks the end of
        // the load either way.
        TestApp.await(5) { activity.findViewById<View>(R.id.progress_bar).visibility == View.GONE }
        assertEquals(activity.getString(R.string.resume_templates_failed),
            activity.findViewById<TextView>(R.id.txt_swipe_for_more).text.toString())
    }
}
