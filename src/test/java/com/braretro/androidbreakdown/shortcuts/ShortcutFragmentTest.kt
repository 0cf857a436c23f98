/*
 * Checks the shortcuts screen opened from the dashboard card. It shows a 16-row sheet with a
 * description, category and command on each row, a chip that switches commands from Windows to
 * Mac, a search, and Back stepping out of a search one stage at a time. openShortcuts launches
 * MainActivity, opens the screen, waits until rows exist and opens the search view through
 * TestApp. row reads one TextView of a laid-out row.
 */
package com.braretro.androidbreakdown.shortcuts

import android.widget.SearchView
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.badge.launchMain
import com.braretro.androidbreakdown.badge.navController
import com.braretro.androidbreakdown.mainactivity.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ShortcutFragmentTest {

    private lateinit var activity: MainActivity
    /**
     * A getter, so every read finds the RecyclerView the activity shows now; after navigating away
     * and back this is a different view.
     */
    private val list get() = activity.findViewById<RecyclerView>(R.id.recycler_view_timestamps)

    private fun openShortcuts(): SearchView {
        activity = launchMain()
        activity.findViewById<CardView>(R.id.card_shortcut).performClick()
        // The ?: 0 keeps the wait going while no adapter is attached yet.
        TestApp.await { list.adapter?.itemCount ?: 0 > 0 }
        return TestApp.tapSearch(activity)
    }

    private fun row(position: Int, id: Int): String {
        // One idle pass so a row changed by a chip or a query is rebound before its text is read.
        TestApp.idle(1)
        return list.findViewHolderForAdapterPosition(position)!!.itemView.findViewById<TextView>(id).text.toString()
    }

    @Test
    fun sheetIsListedWithWindowsOrMacCommandsAndSearched() {
        val searchView = openShortcuts()
        assertEquals(16, list.adapter!!.itemCount)
        assertEquals("Search everywhere", row(0, R.id.txt_desc))
        assertEquals("General", row(0, R.id.txt_category))
        assertEquals("Ctrl + Shift + N", row(2, R.id.txt_cmd))
        activity.findViewById<TextView>(R.id.chip_os_mac).performClick()
        // The same row now shows its Mac command.
        assertEquals("Cmd + Shift + O", row(2, R.id.txt_cmd))

        // The list is filtered afterwards, so the next line waits for the count instead of reading
        // at once.
        searchView.setQuery("REFORMAT", false)
        TestApp.await(5) { list.adapter!!.itemCount == 1 }
        assertEquals("Cmd + Option + L", row(0, R.id.txt_cmd))
    }

    @Test
    fun sheetIsListedAgainWhenTheScreenComesBack() {
        openShortcuts()
        activity.navController().navigate(R.id.aboutFragment)
        TestApp.idle()
        // Back from the about screen returns to the shortcuts, whose new view must be listed
        // again.
        TestApp.pressBack(activity)
        TestApp.await(5) { list.adapter?.itemCount ?: 0 > 0 }
        assertEquals(R.id.shortcutFragment, activity.navController().currentDestination!!.id)
        assertEquals(16, list.adapter!!.itemCount)
    }

    @Test
    fun backClearsTheSearchThenClosesItThenLeaves() {
        val searchView = openShortcuts()
        searchView.setQuery("line", false)
        // The query line matches two rows.
        TestApp.await(5) { list.adapter!!.itemCount == 2 }

        // The first Back only clears the query: all 16 rows return and the screen stays.
        TestApp.pressBack(activity)
        TestApp.await(5) { list.adapter!!.itemCount == 16 }
        assertEquals("", searchView.query.toString())
        assertEquals(R.id.shortcutFragment, activity.navController().currentDestination!!.id)
        // The second Back collapses the search view and still stays.
        TestApp.pressBack(activity)
        assertEquals(true, searchView.isIconified)
        assertEquals(R.id.shortcutFragment, activity.navController().currentDestination!!.id)
        // Only the third Back leaves for the dashboard.
        TestApp.pressBack(activity)
        TestApp.idle()
        assertEquals(R.id.dashBoardFragment, activity.navController().currentDestination!!.id)
    }
}
