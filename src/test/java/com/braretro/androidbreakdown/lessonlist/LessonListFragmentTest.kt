/*
 * Tests the lesson list screen inside the main activity: its rows, level and language chips, topic
 * list, search, back handling, and the coin check before an unpaid lesson opens. The shared
 * syncSampleLessons helper, also used by the lesson detail tests, starts the sample content, signs
 * in a Google user, fetches or creates that user's data and runs a full sync until the listener
 * reports success. Each test then builds the main activity, navigates to the list and reads the
 * names in the adapter's filtered list.
 */
package com.braretro.androidbreakdown.lessonlist

import android.view.View
import android.widget.TextView
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.coins.CoinDialogFragment
import com.braretro.androidbreakdown.database.Lesson
import com.braretro.androidbreakdown.lessondetail.LessonDetailActivity
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.braretro.androidbreakdown.sync.DataSync
import com.google.android.material.chip.ChipGroup
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A new Google user (100 coins) whose sync, as the app runs it, brings the four sample lessons. */
internal fun syncSampleLessons() {
    val app = RuntimeEnvironment.getApplication() as BaseApplication
    TestApp.startContent()
    TestApp.signInGoogle()
    var synced = false
    // The sync starts only inside the success callback, so it runs after the user data is ready;
    // both failure paths throw, so the test fails at once instead of timing out.
    app.fireBaseUserDB.fetchOrCreateUserData({
        app.dataSync.syncAll(object : DataSync.SyncListener {
            override fun newUserCreated() {}
            override fun isSyncing() {}
            override fun onSynced() { synced = true }
            override fun onSyncError(error: String?) = throw AssertionError(error)
        })
    }, { throw AssertionError(it) })
    // The flag is a plain local set by onSynced and polled here for up to the given limit.
    TestApp.await(20) { synced }
}

@RunWith(RobolectricTestRunner::class)
class LessonListFragmentTest {

    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private lateinit var activity: MainActivity

    @Before
    fun syncLessons() = syncSampleLessons()

    private fun openLessonList() {
        activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        activity.findNavController(R.id.fragNavHostContainerView).navigate(R.id.lessonListFragment)
        TestApp.await(2)
    }

    private val list get() = activity.findViewById<RecyclerView>(R.id.recycler_view)

    private fun shown(): List<String> {
        TestApp.await(1)
        // Reads the adapter's filtered list instead of the views, so rows off screen count too.
        return (list.adapter as LessonListAdapter).lessonListFiltered.map { it.lessonName }
    }

    private fun row(position: Int): View {
        // RecyclerView binds only positions it lays out, so the row is scrolled in and laid out
        // before its view holder is looked up; the !! fails if it is still unbound.
        list.scrollToPosition(position)
        TestApp.idle()
        return list.findViewHolderForAdapterPosition(position)!!.itemView
    }

    /**
     * Checking through the ChipGroup notifies its checked-change listener, as a user tap would.
     */
    private fun check(group: Int, chip: Int) = activity.findViewById<ChipGroup>(group).check(chip)

    private fun back() = TestApp.pressBack(activity).also { TestApp.await(1) }

    @Test
    fun aLessonRowOpensTheLessonDetail() {
        openLessonList()
        assertEquals(listOf("Activity lifecycle", "Fragments basics", "RecyclerView adapters", "Coroutines in ViewModel"), shown())

        row(0).findViewById<View>(R.id.btn_continue).performClick()

        // Robolectric records started activities instead of running them, so the intent and its
        // lesson extra can be read back.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(LessonDetailActivity::class.java.name, started.component!!.className)
        assertEquals("Activity lifecycle", started.getParcelableExtra<Lesson>("lesson")!!.lessonName)
    }

    @Test
    fun listsAreShownAgainWhenTheScreenComesBack() {
        openLessonList()
        activity.findNavController(R.id.fragNavHostContainerView).navigate(R.id.aboutFragment)
        TestApp.idle()
        back()
        assertEquals(4, shown().size)
        assertTrue(activity.findViewById<RecyclerView>(R.id.recycler_topics).adapter!!.itemCount > 0)
    }

    @Test
    fun levelAndLanguageChipsFilterTogether() {
        openLessonList()
        check(R.id.chip_level_group, R.id.chip_level_beginner)
        // Level and language filters combine: beginner leaves lessons 1 and 2, adding Kotlin
        // leaves only lesson 1, and all levels with Java leaves lesson 2.
        assertEquals(listOf("Activity lifecycle", "Fragments basics"), shown())
        check(R.id.chip_lang_group, R.id.chip_lang_kotlin)
        assertEquals(listOf("Activity lifecycle"), shown())
        check(R.id.chip_level_group, R.id.chip_level_all)
        check(R.id.chip_lang_group, R.id.chip_lang_java)
        assertEquals(listOf("Fragments basics"), shown())
    }

    @Test
    fun backClearsSearchThenTopicThenChipsThenLeaves() {
        openLessonList()
        val all = shown()
        val search = TestApp.tapSearch(activity)
        search.setQuery("nothing like it", false)
        assertEquals(emptyList<String>(), shown())
        // Each back undoes one step: the query, then the open search field, then the topic, then
        // the level chip, and only then leaves the screen.
        back()
        assertEquals(all, shown())
        // The first back empties the query but leaves the search field open.
        assertTrue(!search.isIconified)
        back()
        assertTrue(search.isIconified)

        val topics = activity.findViewById<RecyclerView>(R.id.recycler_topics)
        topics.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.ll_parent).performClick()
        assertEquals(1, shown().size)
        // Choosing a topic hides the language chips until back clears the topic.
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_lang_chips).visibility)
        back()
        assertEquals(all, shown())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_lang_chips).visibility)

        check(R.id.chip_level_group, R.id.chip_level_pro)
        assertEquals(listOf("Coroutines in ViewModel"), shown())
        back()
        assertEquals(all, shown())
        // Clearing the level puts the group back on the all-levels chip.
        assertEquals(R.id.chip_level_all, activity.findViewById<ChipGroup>(R.id.chip_level_group).checkedChipId)

        back()
        assertNotEquals(R.id.lessonListFragment, activity.findNavController(R.id.fragNavHostContainerView).currentDestination!!.id)
    }

    @Test
    fun anUnpaidLessonOpensOnlyWhenTheCoinsCoverIt() {
        app.fireBaseUserDB.deductCoins(50) // 50 left: lesson 3 costs 40, lesson 4 costs 60
        app.fireBaseUserDB.updateFirebaseDBOnline() // as stored, so that MainActivity's fetch keeps it
        TestApp.idle()
        openLessonList()

        // The row is clicked before its continue button, as a user would.
        row(3).findViewById<View>(R.id.cl_main).performClick()
        TestApp.idle()
        row(3).findViewById<View>(R.id.btn_continue).performClick()
        // Nothing starts for the 60-coin lesson; the shown dialog's OK leads on to the coin dialog
        // instead.
        assertNull(shadowOf(activity).nextStartedActivity)
        ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.btn_ok).performClick()
        TestApp.idle()
        assertTrue(activity.supportFragmentManager.fragments.any { it is CoinDialogFragment })

        row(2).findViewById<View>(R.id.cl_main).performClick()
        TestApp.idle()
        // The 40-coin lesson fits the 50 left, so the detail activity starts with it as the extra.
        row(2).findViewById<View>(R.id.btn_continue).performClick()
        assertEquals("RecyclerView adapters",
            shadowOf(activity).nextStartedActivity.getParcelableExtra<Lesson>("lesson")!!.lessonName)
    }
}
