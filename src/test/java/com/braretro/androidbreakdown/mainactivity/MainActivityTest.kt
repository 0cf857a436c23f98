/*
 * Tests the main activity against the local content server with a signed-in Google user. It covers
 * navigation and bar visibility, the first and daily syncs, sync errors with retry, paged video
 * fetching, badges and review requests, in-app updates, deep links, and pushing user data when the
 * app leaves the foreground. Before each test the update manager state is reset, the server
 * started and the user signed in. start() then waits until the saved last sync date equals today,
 * which is how each test knows a sync finished.
 */
package com.braretro.androidbreakdown.mainactivity

import android.content.Intent
import android.net.ConnectivityManager
import android.net.Uri
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.navigation.findNavController
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.utils.Utils
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.android.play.core.review.ReviewManager
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.gson.JsonArray
import com.google.gson.JsonParser
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class MainActivityTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: ContentServer

    @Before
    fun setUp() {
        // Update state and counters are read through static members, so they are reset before each
        // test.
        AppUpdateManager.reset()
        server = TestApp.startContent()
        TestApp.signInGoogle()
    }

    @After
    fun tearDown() = server.stop()

    private fun <T> db(query: AppDatabase.() -> T): T {
        var result: T? = null
        // Runs the query on its own thread and joins; the !! requires the query to give a non-null
        // result.
        thread { result = AppDatabase(app).query() }.join()
        return result!!
    }

    /**
     * A sync counts as done once the saved sync date is today's, so a second launch on the same
     * day finds it already set.
     */
    private fun synced() = Pref.lastSyncDate(app) == Utils.getDate()

    private fun start(intent: Intent? = null): ActivityController<MainActivity> =
        Robolectric.buildActivity(MainActivity::class.java, intent).setup().also { TestApp.await(30) { synced() } }

    private fun launch(intent: Intent? = null): MainActivity = start(intent).get().also { TestApp.await(2) }

    private fun texts(main: MainActivity) = TestApp.texts(main.window.decorView)

    private fun userCoins(): Int {
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        // Task.getResult throws if the task is not complete, so the document read must already be
        // finished when this runs.
        val doc = FirebaseFirestore.getInstance().collection("users").document(uid).get().result
        return (doc.data!!["coins"] as Number).toInt()
    }

    private fun destination(main: MainActivity) = main.findNavController(R.id.fragNavHostContainerView).currentDestination!!.id

    private fun shown(main: MainActivity, id: Int) = main.findViewById<View>(id).visibility == View.VISIBLE

    @Test
    fun navigationSwitchesDestinationsAndBars() {
        val main = launch()
        // The dashboard shows the bottom bar and hides the toolbar; About does the reverse.
        assertTrue(shown(main, R.id.bottomNavigationView) && !shown(main, R.id.toolbar))
        main.findViewById<View>(R.id.card_about).performClick()
        TestApp.idle()
        assertEquals(R.id.aboutFragment, destination(main))
        assertTrue(shown(main, R.id.toolbar) && !shown(main, R.id.bottomNavigationView))
        val toolbar = main.findViewById<Toolbar>(R.id.toolbar)
        (0 until toolbar.childCount).map { toolbar.getChildAt(it) }.first { it is ImageButton }.performClick()
        TestApp.idle()
        assertEquals(R.id.dashBoardFragment, destination(main))
        assertTrue(shown(main, R.id.bottomNavigationView) && !shown(main, R.id.toolbar))
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.videoFragment
        TestApp.idle()
        assertEquals(R.id.videoFragment, destination(main))
        // Back from a bottom-bar tab returns to the dashboard.
        main.onBackPressed()
        TestApp.idle()
        assertEquals(R.id.dashBoardFragment, destination(main))
        // A video link opens the Videos tab from a screen with the toolbar: its own bars show.
        main.findViewById<View>(R.id.card_about).performClick()
        TestApp.idle()
        main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).menu.performIdentifierAction(R.id.videoFragment, 0)
        TestApp.idle()
        assertEquals(R.id.videoFragment, destination(main))
        assertTrue(shown(main, R.id.bottomNavigationView) && !shown(main, R.id.toolbar))
    }

    @Test
    fun firstSyncCreatesTheUserAndStoresLessonsAndVideos() {
        val main = launch()
        // A newly created user starts with 100 coins.
        assertEquals(100, userCoins())
        // Exactly one dialog is shown after the first sync, and it holds the welcome text.
        assertTrue(TestApp.texts(ShadowDialog.getShownDialogs().single().window!!.decorView).contains("Welcome!"))
        assertEquals(4, db { lessonDao().getRowCount() })
        assertEquals(listOf("vid001", "vid002", "vid003"), db { videoDao().getAll() }.map { it.videoId }.sorted())
        // The Videos badge counts the three new videos.
        assertEquals(3, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).getBadge(R.id.videoFragment)!!.number)
        assertTrue(texts(main).containsAll(listOf("100", "Activity lifecycle")))
        assertFalse(texts(main).contains("Syncing..."))
    }

    @Test
    fun syncRunsOncePerDayUnlessForced() {
        launch()
        server.stop()
        // The second launch on the same day skips the sync, so the stopped server causes no error;
        // a forced sync then reaches it and shows the lesson error with a retry action.
        val again = launch()
        assertFalse(texts(again).any { it.startsWith("Issue with") })
        again.startSyncing(dataSyncOncePerDay = false)
        TestApp.await(10) { texts(again).contains("Issue with fetching lessons.") }
        assertTrue(texts(again).contains(again.getString(R.string.retry)))
    }

    @Test
    fun syncErrorShowsRetryWhichSyncsAgain() {
        val cm = app.getSystemService(ConnectivityManager::class.java)
        val network = cm.activeNetworkInfo
        // With no active network, the launch shows the offline message instead of syncing.
        shadowOf(cm).setActiveNetworkInfo(null)
        val main = launch()
        assertTrue(texts(main).contains("No internet connection"))
        shadowOf(cm).setActiveNetworkInfo(network)
        // Retry is the Snackbar action; the network is put back first so that this sync succeeds.
        main.findViewById<View>(com.google.android.material.R.id.snackbar_action).performClick()
        TestApp.await(30) { synced() }
        assertEquals(4, db { lessonDao().getRowCount() })
    }

    @Test
    fun playlistIsFetchedPageByPage() {
        server.stop()
        val dir = Files.createTempDirectory("content").toFile()
        File(TestApp.sampleData, "lessons.json").copyTo(File(dir, "lessons.json"))
        val sample = JsonParser.parseString(File(TestApp.sampleData, "videos.json").readText()).asJsonArray[0].toString()
        // Replacing the id in the sample's JSON text gives 121 distinct videos, v1 to v121.
        val videos = JsonArray().apply { (1..121).forEach { add(JsonParser.parseString(sample.replace("vid001", "v$it"))) } }
        File(dir, "videos.json").writeText(videos.toString())
        server = TestApp.startContent(dir)
        val main = launch()
        assertEquals(121, db { videoDao().getAll() }.size)
        // The Videos tab counts all that came in, over the three pages of 50, 50 and 21.
        assertEquals(121, main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).getBadge(R.id.videoFragment)!!.number)
    }

    @Test
    fun newlyCompletedBadgeShowsItsDialogAndAsksForAReview() {
        val main = launch()
        // The badge list is loaded first, before the completions below are added.
        TestApp.await(5) { main.badgeListLiveData().value != null }
        listOf(1, 2, 3).forEach { code ->
            Pref.addCompletedLesson(app, code)
            db { lessonDao().updateLessonCompleted(code) }
        }
        // The count is taken first, so the check below shows that the OK button asked for exactly
        // one review.
        val reviews = ReviewManager.requests
        main.updateBadges()
        TestApp.await(5) { main.badgeListLiveData().value!!.first().isCompleted }
        val badges = main.badgeListLiveData().value!!.associateBy { it.name }
        // Three completed lessons give curious a progress of 2 and mature 1, while initiator is
        // the badge completed; its dialog is the only one with txt_badge_completed.
        assertEquals(2, badges.getValue("curious").progress)
        assertEquals(1, badges.getValue("mature").progress)
        val dialog = ShadowDialog.getShownDialogs().single { it.findViewById<View>(R.id.txt_badge_completed) != null }
        assertEquals("initiator", dialog.findViewById<TextView>(R.id.txt_badge_completed).text.toString())
        dialog.findViewById<View>(R.id.btn_ok).performClick()
        TestApp.idle()
        assertFalse(dialog.isShowing)
        assertEquals(reviews + 1, ReviewManager.requests)
    }

    @Test
    fun flexibleUpdateShowsBannerProgressAndInstalls() {
        AppUpdateManager.setUpdateState(UpdateAvailability.UPDATE_AVAILABLE)
        val main = launch()
        val status = main.findViewById<TextView>(R.id.txt_update_status)
        assertTrue(shown(main, R.id.ll_app_update))
        // Before any download, the banner shows 0%.
        assertEquals("New Update is Available 0%", status.text.toString())
        main.findViewById<View>(R.id.btn_update).performClick()
        assertEquals(1, AppUpdateManager.flowsStarted)
        // 30,000,000 of 60,000,000 bytes is 50%, as the status text shows.
        AppUpdateManager.reportInstallState(InstallStatus.DOWNLOADING, 30_000_000, 60_000_000)
        assertEquals("Downloading New Update... 50%", status.text.toString())
        // Once the download is done, the same button reads Install and completes the update.
        AppUpdateManager.reportInstallState(InstallStatus.DOWNLOADED)
        val install = main.findViewById<TextView>(R.id.btn_update)
        assertEquals("Install", install.text.toString())
        install.performClick()
        assertEquals(1, AppUpdateManager.updatesInstalled)
    }

    @Test
    fun dynamicLinkOpensTheVideoTabOrTheLesson() {
        // A video_id parameter opens the Videos tab; an id parameter opens the lesson list
        // narrowed to that lesson, so only lesson 2 is listed.
        val video = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.page.link/open?video_id=vid002")))
        assertEquals(R.id.videoFragment, destination(video))
        val lesson = launch(Intent(Intent.ACTION_VIEW, Uri.parse("https://example.page.link/open?id=2")))
        TestApp.await(3)
        assertEquals(R.id.lessonListFragment, destination(lesson))
        assertTrue(texts(lesson).contains("Fragments basics"))
        assertFalse(texts(lesson).contains("Activity lifecycle"))
    }

    @Test
    fun changedUserDataIsPushedOnHomeRecentAppsAndDestroy() {
        // The controller is kept, not just the activity, so the lifecycle can be driven to destroy
        // at the end.
        val controller = start()
        val db = controller.get().fireStoreDB
        fun leave(reason: String) {
            // The close-system-dialogs broadcast, with homekey or recentapps as its reason, stands
            // for the user leaving the app.
            app.sendBroadcast(Intent(Intent.ACTION_CLOSE_SYSTEM_DIALOGS).putExtra("reason", reason))
            TestApp.idle()
        }
        db.addCoins(5)
        leave("homekey")
        assertEquals(105, userCoins())
        db.addCoins(5)
        leave("recentapps")
        assertEquals(110, userCoins())
        // A change made while an upload is under way is still pushed the next time.
        db.addCoins(5, updateImmediately = true)
        db.addCoins(5)
        TestApp.idle()
        leave("homekey")
        // Both adds of 5 reach the server: 110 + 5 + 5 = 120.
        assertEquals(120, userCoins())
        db.addCoins(5)
        // Destroying the activity pushes the last add, 120 + 5 = 125.
        controller.pause().stop().destroy()
        assertEquals(125, userCoins())
    }
}
