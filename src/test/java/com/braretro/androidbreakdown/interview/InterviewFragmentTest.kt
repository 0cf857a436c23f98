/*
 * Walks the daily interview question screen under Robolectric, from the dashboard card through
 * every swipe card to the end state. The test points the storage property at the sample content
 * before launching the main activity and opens the screen. It then leaves for another screen and
 * comes back, to prove the swipe stack fills again. Finally it swipes the question, answer and
 * number cards off the top and checks the end views, the saved date, the question number, the
 * total count and the way back to the dashboard.
 */
package com.braretro.androidbreakdown.interview

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.cardview.widget.CardView
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.badge.launchMain
import com.braretro.androidbreakdown.badge.navController
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.utils.Utils
import com.ironsource.mediationsdk.IronSource
import link.fls.swipestack.SwipeStack
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class InterviewFragmentTest {

    @After
    fun noStorage() {
        // System properties last for the whole JVM, so clearing this one keeps the sample storage
        // path from reaching other tests run in the same process.
        System.clearProperty("firebase.storage.dir")
    }

    @Test
    fun dailyQuestionIsSwipedThroughToTheEndAndItsNumberSaved() {
        // Set before launchMain so the storage path is already in place when the activity starts.
        System.setProperty("firebase.storage.dir", "stubs/contentserver/sample/storage")
        val activity = launchMain()
        activity.findViewById<CardView>(R.id.card_interview_qa).performClick()
        TestApp.idle()
        assertEquals(R.id.interviewFragment, activity.navController().currentDestination!!.id)
        // Back from a screen opened over it, the question's new view gets its cards again.
        TestApp.await { activity.findViewById<SwipeStack>(R.id.swipeStack).childCount > 0 }
        activity.navController().navigate(R.id.aboutFragment)
        TestApp.idle()
        TestApp.pressBack(activity)
        assertEquals(R.id.interviewFragment, activity.navController().currentDestination!!.id)
        val stack = activity.findViewById<SwipeStack>(R.id.swipeStack)
        TestApp.await { stack.childCount > 0 }

        // Row 1 of the sheet: the question, then its answer split on the two characters \n.
        fun top() = stack.getChildAt(stack.childCount - 1)
        // SwipeStack keeps the card on top as its last child, so top() reads the card the user
        // sees; each swipe removes it and the next card becomes the top.
        assertEquals("What is an Activity?", top().findViewById<TextView>(R.id.txt_que).text.toString())
        stack.swipeTopViewToLeft()
        assertEquals("One screen with a user interface.", top().findViewById<TextView>(R.id.txt_ans).text.toString())
        stack.swipeTopViewToRight()
        // The number card shows "2", while the stored last question number checked below is 1.
        assertEquals("2", top().findViewById<TextView>(R.id.txt_num).text.toString())
        stack.swipeTopViewToLeft()
        // Banner content appears only after this call, so it must run before the checks on
        // banner_container's first child.
        IronSource.fillBanners()
        TestApp.idle()

        // Three swipes remove the three cards, so an empty stack marks the end state.
        assertEquals(0, stack.childCount)
        for (id in listOf(R.id.img_check, R.id.txt_end, R.id.btn_back, R.id.banner_container))
            assertEquals(View.VISIBLE, activity.findViewById<View>(id).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txt_swipe_for_more).visibility)
        assertTrue(activity.findViewById<ViewGroup>(R.id.banner_container).getChildAt(0).isShown)
        // Reaching the end stores today's date, the question's number and the total of five
        // questions.
        assertEquals(Utils.getDate(), Pref.lastInterviewQADate(activity))
        assertEquals(1, activity.baseApplication.fireBaseUserDB.getLastInterviewQANum())
        assertEquals(5, Pref.totalNumOfInterviewQA(activity))

        // From the end state, btn_back leads to the dashboard.
        activity.findViewById<View>(R.id.btn_back).performClick()
        TestApp.idle()
        assertEquals(R.id.dashBoardFragment, activity.navController().currentDestination!!.id)
    }
}
