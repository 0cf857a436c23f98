/*
 * Tests the badge list reached from the main screen and the equality rules of BadgeDetail.
 * launchMain resets the cached ViewModel factory, starts content and signs in, and sets up
 * MainActivity. It then waits for the purchased-lesson list, pauses and resumes the activity so
 * badges get computed, and waits for them to appear. The first test opens the full list, reverses
 * the badge order to show that earned badges are still sorted first, and taps a badge to reach the
 * lesson list.
 */
package com.braretro.androidbreakdown.badge

import android.widget.TextView
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.views.BadgeView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The main screen of a signed-in Google user, once the user's data is loaded and the badges are
 * computed (MainActivity computes them on resume).
 */
fun launchMain(): MainActivity {
    // The shared AndroidViewModel factory is static: drop the one holding an earlier test's Application.
    AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
    TestApp.startContent()
    TestApp.signInGoogle()
    val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
    val activity = controller.get()
    // Badges depend on the purchased-lesson list, so the pause and resume come only once that list
    // has loaded.
    TestApp.await(10) { activity.baseApplication.fireBaseUserDB.getPurchasedLessonList() != null }
    controller.pause().resume()
    TestApp.await(10) { activity.badgeListLiveData().value != null }
    return activity
}

fun MainActivity.navController() = findNavController(R.id.fragNavHostContainerView)

@RunWith(RobolectricTestRunner::class)
class BadgeListFragmentTest {

    @Test
    fun viewAllListsEarnedBadgesFirstAndABadgeOpensTheLessons() {
        // Three completed lessons meet initiator's target of 3 (see the BadgeDetail in the next
        // test), so exactly one badge is earned: 1/11.
        repeat(3) { Pref.addCompletedLesson(RuntimeEnvironment.getApplication(), it + 1) }
        val activity = launchMain()
        activity.findViewById<TextView>(R.id.txt_view_all_badge).performClick()
        TestApp.idle()

        assertEquals(R.id.badgeListFragment, activity.navController().currentDestination!!.id)
        assertEquals("Badges Earned 1/11", activity.findViewById<TextView>(R.id.txt_badge_count).text.toString())
        assertEquals("Ada Lovelace", activity.findViewById<TextView>(R.id.txt_user_name).text.toString())
        // Earned badges come first whatever the order given: "initiator" is now last.
        activity.badgeListLiveData().value = activity.badgeListLiveData().value!!.reversed()
        TestApp.idle(1)
        // Child 0 is the top row on screen, and it is a BadgeView.
        val first = activity.findViewById<RecyclerView>(R.id.recycler_view_timestamps).getChildAt(0) as BadgeView
        assertEquals("initiator", first.findViewById<TextView>(R.id.txt_badge_completed).text.toString())
        // Tapping a badge navigates to the lesson list.
        first.performClick()
        TestApp.idle()
        assertEquals(R.id.lessonListFragment, activity.navController().currentDestination!!.id)
    }

    @Test
    fun aBadgeEqualsOnlyTheSameBadgeWithTheSameCompletion() {
        // Progress alone is no change: the newly-earned dialogs compare badges this way.
        val initiator = BadgeDetail("initiator", "Take your first 3 lessons.", false, 1, 3)
        // Progress is ignored: 1 of 3 and 2 of 3 are equal and hash the same, which keeps equals
        // and hashCode consistent, while completion and name still make badges differ.
        assertEquals(initiator, initiator.copy(progress = 2))
        assertEquals(initiator.hashCode(), initiator.copy(progress = 2).hashCode())
        assertNotEquals(initiator, initiator.copy(isCompleted = true))
        assertNotEquals(initiator, BadgeDetail("junior", "Take any 10 lessons.", false, 1, 10))
        // Comparing with a String is false, even when it equals the badge name.
        assertFalse(initiator.equals("initiator"))
    }
}
