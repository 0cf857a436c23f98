/*
 * Runs MainActivity and VideoDetailActivity against a content server started on a per-test copy of
 * the sample data, with a Google user signed in. Each test gets its own copy, so it may rewrite or
 * rename files, and the server is stopped afterwards. openVideoTab builds MainActivity, waits
 * until Pref records a sync, then selects the Videos tab and waits for rows. play taps a row's
 * Play button and returns what it started. storedVideos reads the video table off the main thread.
 * IronSource and the view-model factory's static are reset first so no state carries between
 * tests.
 */
package com.braretro.androidbreakdown.videos

import android.app.Dialog
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.ConnectivityManager
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider.AndroidViewModelFactory
import androidx.recyclerview.widget.RecyclerView
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.coins.CoinDialogFragment
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.database.Video
import com.braretro.androidbreakdown.firebaseserver.UserData
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.utils.currentShowingFragment
import com.braretro.androidbreakdown.videos.videodetail.VideoDetailActivity
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.ironsource.mediationsdk.IronSource
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayerBridge
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import java.io.File
import kotlin.concurrent.thread

/**
 * The videos tab and the video screen on videos that the app's sync stored from the
 * content stand-in.
 */
@RunWith(RobolectricTestRunner::class)
class VideosTest {

    /**
     * JUnit creates the folder before each test and deletes it after, so edits to data never reach
     * another test.
     */
    @get:Rule
    val tmp = TemporaryFolder()
    private lateinit var data: File
    private lateinit var server: ContentServer
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private lateinit var controller: ActivityController<MainActivity>

    @Before
    fun setUp() {
        // The view models' factory keeps the first test's app in a static; each test has its own.
        AndroidViewModelFactory::class.java.getDeclaredField("sInstance").apply { isAccessible = true }.set(null, null)
        IronSource.reset()
        data = tmp.newFolder()
        // A fresh copy, since tests edit videos.json and rename it.
        TestApp.sampleData.copyRecursively(data)
        server = TestApp.startContent(data)
        // Signed in before any activity starts, so every screen sees a Google user.
        TestApp.signInGoogle()
    }

    @After
    fun tearDown() = server.stop()

    private fun storedVideos(): List<Video> {
        var videos = emptyList<Video>()
        // The DAO runs on a separate thread, and join waits for it, so videos holds the result
        // before it is returned.
        thread { videos = AppDatabase(app).videoDao().getAll() }.join()
        return videos
    }

    /**
     * Null while the nav host shows another fragment or the fragment has no view, so waits can
     * poll it before the tab appears.
     */
    private fun MainActivity.videoList(): RecyclerView? =
        (supportFragmentManager.currentShowingFragment(R.id.fragNavHostContainerView) as? VideoListFragment)
            ?.view?.findViewById(R.id.recycler_view)

    /** MainActivity as the splash starts it, once its sync is done, then the Videos tab of the bottom bar. */
    private fun openVideoTab(intent: Intent? = null, tap: Boolean = true): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java, intent).setup()
        val main = controller.get()
        // A recorded lastSyncDate marks the startup sync as done; the bound is 30.
        TestApp.await(30) { Pref.lastSyncDate(app) != null }
        // tap = false leaves the tab to the launch intent, as the video-link test needs.
        if (tap) main.findViewById<BottomNavigationView>(R.id.bottomNavigationView).selectedItemId = R.id.videoFragment
        TestApp.await(10) { (main.videoList()?.adapter?.itemCount ?: 0) > 0 }
        return main
    }

    private fun RecyclerView.row(position: Int): View {
        // Scrolling first and idling gets the row laid out, so it has a view holder.
        scrollToPosition(position)
        TestApp.idle()
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Taps Play on the row with this title; returns the activity it started, if any. */
    private fun MainActivity.play(title: String): Intent? {
        val list = videoList()!!
        // The row index comes from the stored table's order, so this assumes the list shows videos
        // in that order.
        val position = storedVideos().indexOfFirst { it.title == title }
        list.row(position).findViewById<View>(R.id.btn_video_play).performClick()
        TestApp.idle()
        // Null when the tap started nothing, as when the coins fall short.
        return shadowOf(this).nextStartedActivity
    }

    private fun text(view: View, id: Int) = view.findViewById<TextView>(id).text.toString()

    /**
     * Depth-first search for the first WebView anywhere inside the player view.
     */
    private fun findWebView(view: View): WebView? = when (view) {
        is WebView -> view
        is ViewGroup -> (0 until view.childCount).asSequence().mapNotNull { findWebView(view.getChildAt(it)) }.firstOrNull()
        else -> null
    }

    @Test
    fun videoTabListsTheSyncedVideosByLevelWithProgressAndTheLockedSection() {
        // A user who has played two videos, and a playlist with no Pro video.
        FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().currentUser!!.uid)
            .set(UserData(100, mutableListOf(), mutableListOf("vid001", "vid002"), 0))
        val videos = File(data, "videos.json")
        // Edited before openVideoTab, so the sync reads the changed file.
        videos.writeText(videos.readText().replace("[**Level**]3", "[**Level**]2"))
        val main = openVideoTab()
        val root = main.videoList()!!.rootView
        val bar = root.findViewById<ProgressBar>(R.id.custom_progress)
        // Three videos, two of them played according to the user document written above.
        assertEquals(3, main.videoList()!!.adapter!!.itemCount)
        assertEquals("2/3 videos played", text(root, R.id.txt_video_played))
        // 2 of 3 is 66.7 percent, and the text shows 66, cut down rather than rounded.
        assertEquals("66% to complete", text(root, R.id.txt_progress))
        assertEquals(2 to 3, bar.progress to bar.max)
        val first = main.videoList()!!.row(0)
        assertEquals("Layouts in depth", text(first, R.id.txt_title1))
        assertEquals("Free", text(first, R.id.txt_coins))
        assertEquals("Beginner", text(first, R.id.txt_level))

        // Level chips: Advance keeps the level-2 videos, Pro none; All brings all back, the bar too.
        root.findViewById<View>(R.id.chip_level_advance).performClick()
        // Waits, since the adapter is updated after the click.
        TestApp.await(5) { main.videoList()!!.adapter!!.itemCount == 2 }
        assertEquals("Navigation component", text(main.videoList()!!.row(0), R.id.txt_title))
        // Back from a video, the list is reloaded for the level still checked.
        controller.pause().resume()
        TestApp.await(2)
        assertEquals(2, main.videoList()!!.adapter!!.itemCount)
        root.findViewById<View>(R.id.chip_level_pro).performClick()
        TestApp.await(5) { main.videoList()!!.adapter!!.itemCount == 0 }
        // With no rows, both counts are zero.
        assertEquals("0/0 videos played", text(root, R.id.txt_video_played))
        root.findViewById<View>(R.id.chip_level_all).performClick()
        TestApp.await(5) { main.videoList()!!.adapter!!.itemCount == 3 }
        // All restores the full counts, and the bar returns to 2 of 3.
        assertEquals("2/3 videos played", text(root, R.id.txt_video_played))
        assertEquals(2 to 3, bar.progress to bar.max)

        // The locked section shows the first badge until it is earned (3 completed lessons).
        val locked = root.findViewById<View>(R.id.linear_section_locked)
        assertEquals(View.VISIBLE, locked.visibility)
        (1..3).forEach { Pref.addCompletedLesson(app, it) }
        // The badges are refreshed by hand after the prefs change, and the wait gives the section
        // time to hide.
        main.updateBadges()
        TestApp.await(15) { locked.visibility == View.GONE }
        assertEquals(View.GONE, locked.visibility)
    }

    @Test
    fun playOpensAVideoTheCoinsCoverElseTheNotSufficientCoinsDialogLeadsToTheCoinSheet() {
        val main = openVideoTab()
        // The balance starts at 100, so 30 is left: below the 50 that Room database costs and
        // exactly the 30 of Navigation component.
        app.fireBaseUserDB.deductCoins(70) // 30 left

        assertEquals(null, main.play("Room database")) // 50 coins
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals("Not Sufficient Coins", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle)!!.text.toString())
        // The positive button leads to the coin sheet, a CoinDialogFragment added to the activity.
        dialog.getButton(Dialog.BUTTON_POSITIVE).performClick()
        TestApp.idle()
        assertTrue(main.supportFragmentManager.fragments.any { it is CoinDialogFragment })

        // Exactly the cost is enough; a free video always opens and says so.
        val opened = main.play("Navigation component")!!
        assertEquals(VideoDetailActivity::class.java.name, opened.component!!.className)
        val free = main.play("Layouts in depth")!!
        // The free video's toast appears only once its detail activity is actually set up.
        Robolectric.buildActivity(VideoDetailActivity::class.java, free).setup()
        assertEquals("you got a free video", ShadowToast.getTextOfLatestToast())
        // Still 30: the Navigation component intent was never run as an activity, and charging
        // happens only when VideoDetailActivity starts, as the next test shows.
        assertEquals(30, app.fireBaseUserDB.getCoins())
    }

    @Test
    fun videoLinkOpensTheVideoTabWithJustThatVideo() {
        // With VIDEO_ID on its intent, MainActivity opens the videos tab itself, hence tap =
        // false.
        val intent = Intent(app, MainActivity::class.java).putExtra(VideoDetailActivity.VIDEO_ID, "vid002")
        val main = openVideoTab(intent, tap = false)
        assertEquals(1, main.videoList()!!.adapter!!.itemCount)
        assertEquals("Navigation component", text(main.videoList()!!.row(0), R.id.txt_title))
    }

    @Test
    fun videoScreenPlaysChargesSeeksExpandsGoesFullScreenAndShowsAnInterstitialOnBack() {
        // This test keeps the full 100 coins.
        val intent = openVideoTab().play("Navigation component")!!
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        assertEquals("30 coins will be deducted", ShadowToast.getTextOfLatestToast())
        // Setting up the paid video's screen charges its 30 at once: 100 becomes 70.
        assertEquals(70, app.fireBaseUserDB.getCoins())
        // The purchase flag reaches the database later, so the test waits for it.
        TestApp.await(5) { storedVideos().first { it.videoId == "vid002" }.isPurchased }
        assertTrue(storedVideos().first { it.videoId == "vid002" }.isPurchased)

        // The player starts on the system's connectivity broadcast; its page reports itself ready
        // and the activity loads the video.
        app.sendBroadcast(Intent(ConnectivityManager.CONNECTIVITY_ACTION))
        TestApp.idle()
        val web = findWebView(activity.findViewById(R.id.youtube_player_view))!!
        // The player page calls the app through this JavaScript interface, so calling it directly
        // acts as the page would.
        val bridge = shadowOf(web).getJavascriptInterface("YouTubePlayerBridge") as YouTubePlayerBridge
        // API ready comes first, then player ready, after which the activity loads the video.
        bridge.sendYouTubeIFrameAPIReady()
        bridge.sendReady()
        TestApp.idle()
        // The first argument is the failure message, so a mismatch prints the URL that was
        // actually loaded.
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("loadVideo('vid002'"))

        // Title tap expands the links; a timestamp tap seeks ("1:02:03" is 3723 s).
        val title = activity.findViewById<TextView>(R.id.txt_title)
        assertEquals("Navigation component", title.text.toString())
        title.performClick()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txt_links).visibility)
        assertEquals("https://example.com/vid002", text(activity.window.decorView, R.id.txt_links))
        val stamps = activity.findViewById<RecyclerView>(R.id.recycler_view_timestamps)
        assertEquals(3, stamps.adapter!!.itemCount)
        val last = stamps.row(2)
        assertEquals("1:02:03", text(last, R.id.txt_timestamp))
        last.performClick()
        TestApp.idle()
        assertTrue(shadowOf(web).lastLoadedUrl, shadowOf(web).lastLoadedUrl.contains("seekTo(3723"))

        // The player's full-screen button hides the details in landscape; back leaves full screen first.
        val player = activity.findViewById<YouTubePlayerView>(R.id.youtube_player_view)
        // The button's id comes from the player library's own resources.
        player.findViewById<View>(com.pierfrancescosoffritti.androidyoutubeplayer.R.id.fullscreen_button).performClick()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.ll_content).visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, activity.requestedOrientation)
        assertFalse(activity.window.decorFitsSystemWindows()) // drawn behind the system bars
        // The first Back only leaves full screen: orientation, system-bar fitting and the details
        // all return, and the activity stays open.
        TestApp.pressBack(activity)
        assertTrue(activity.window.decorFitsSystemWindows())
        assertFalse(player.isFullScreen())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_content).visibility)
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT, activity.requestedOrientation)
        assertFalse(activity.isFinishing)

        // Back after more than 10 s of play shows the interstitial.
        assertTrue(IronSource.fillInterstitial())
        // 11 is the first whole second past the 10 s mark.
        bridge.sendVideoCurrentTime("11")
        TestApp.idle()
        // The count is read just before Back, so the check counts only the show that Back causes.
        val shows = IronSource.interstitialShows
        TestApp.pressBack(activity)
        assertEquals(shows + 1, IronSource.interstitialShows)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun openedByIdOnlyFetchesTheDetailsWithProgressAndRetriesAfterAnError() {
        val videos = File(data, "videos.json")
        val away = File(data, "away.json")
        // With videos.json moved away, the test expects the fetch to fail and the error layout to
        // show.
        videos.renameTo(away)
        val intent = Intent(app, VideoDetailActivity::class.java).putExtra(VideoDetailActivity.VIDEO_ID, "vid003")
        // Started with only an id, so the screen has to fetch the video's details itself.
        val activity = Robolectric.buildActivity(VideoDetailActivity::class.java, intent).setup().get()
        val progress = activity.findViewById<View>(R.id.progress_bar)
        val error = activity.findViewById<View>(R.id.layout_error)
        val content = activity.findViewById<View>(R.id.ll_content)

        TestApp.await(10) { error.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, error.visibility)
        assertEquals(View.GONE, content.visibility)

        // Restoring the file before Retry lets the second fetch succeed.
        away.renameTo(videos)
        activity.findViewById<View>(R.id.btnRepeat).performClick()
        // The progress bar shows as soon as Retry is tapped, before the fetch answers.
        assertEquals(View.VISIBLE, progress.visibility)
        TestApp.await(10) { content.visibility == View.VISIBLE }
        assertEquals(View.GONE, progress.visibility)
        assertEquals(View.GONE, error.visibility)
        assertEquals("Room database", text(content, R.id.txt_title))
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.recycler_view_timestamps).adapter!!.itemCount)
    }
}
