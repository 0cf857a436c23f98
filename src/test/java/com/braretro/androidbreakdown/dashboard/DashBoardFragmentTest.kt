/*
 * Drives the dashboard of MainActivity under Robolectric. Most tests sign in, start the content
 * server through TestApp, and wait for Pref to record the first sync before reading views. Helpers
 * move to the about screen and back so the dashboard builds a new view, run Room calls on a worker
 * thread, and press the positive button of the latest AlertDialog. Remote Config values come from
 * a properties file named by FirebaseRemoteConfig.SOURCE_PROPERTY, which tearDown clears when it
 * stops the server. The tests cover the greeting, coins, interview card, sponsors carousel and its
 * auto-scroll, intro bubbles, more-section buttons, logout and greeting hours.
 */
package com.braretro.androidbreakdown.dashboard

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.navigation.findNavController
import androidx.recyclerview.widget.RecyclerView
import org.robolectric.RuntimeEnvironment
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.firebaseserver.UserData
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.splashlogin.SplashLoginActivity
import com.braretro.androidbreakdown.utils.Utils
import com.braretro.androidbreakdown.utils.currentShowingFragment
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.firestore.FirebaseFirestore
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import contentserver.ContentServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.awt.image.BufferedImage
import java.io.File
import javax.imageio.ImageIO
import java.util.TimeZone

@RunWith(RobolectricTestRunner::class)
class DashBoardFragmentTest {

    private val app = RuntimeEnvironment.getApplication() as BaseApplication
    /**
     * Kept so tearDown can stop whatever server launch started.
     */
    private var server: ContentServer? = null

    @After
    fun tearDown() {
        server?.stop()
        System.clearProperty(FirebaseRemoteConfig.SOURCE_PROPERTY)
    }

    /** MainActivity on its start destination, after the first sync from the content stand-in. */
    private fun launch(intro: Boolean = false): MainActivity {
        // Marks the intro as already seen, in preferences named after the package, so its bubbles
        // stay hidden; the intro test passes true to keep them.
        if (!intro) app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().putBoolean("firstIntro", false).apply()
        server = TestApp.startContent()
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Waits until the first sync has stored its date.
        TestApp.await(30) { Pref.lastSyncDate(app) != null }
        TestApp.idle()
        return activity
    }

    private val MainActivity.nav get() = findNavController(R.id.fragNavHostContainerView)
    private val MainActivity.dashboard
        get() = supportFragmentManager.currentShowingFragment(R.id.fragNavHostContainerView) as DashBoardFragment

    private fun MainActivity.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun MainActivity.click(id: Int) = findViewById<View>(id).performClick().also { TestApp.idle() }

    /** Leaves the dashboard and comes back to it, so it builds a new view. */
    private fun MainActivity.reopen(whileAway: () -> Unit = {}) {
        // Leaving for the about screen and popping back makes the dashboard build a new view;
        // whileAway runs while it is gone.
        nav.navigate(R.id.aboutFragment); TestApp.idle()
        whileAway(); TestApp.idle()
        nav.popBackStack(); TestApp.idle()
    }

    /** Room refuses the main thread. */
    private fun <T> io(block: () -> T): T {
        var result: Result<T>? = null
        // runCatching carries any exception from the worker thread back, so getOrThrow rethrows it
        // on the test thread instead of it being lost.
        Thread { result = runCatching(block) }.apply { start(); join() }
        return result!!.getOrThrow()
    }

    private fun lessons() = io { AppDatabase(app).lessonDao().getAll() }

    private fun positive() = (ShadowDialog.getLatestDialog() as AlertDialog)
        .getButton(DialogInterface.BUTTON_POSITIVE).performClick().also { TestApp.idle() }

    @Test
    fun greetingCoinsAndLessonProgressForAGoogleUser() {
        TestApp.signInGoogle(name = "Ada Lovelace")
        val activity = launch()

        // The greeting uses only the first word of the display name.
        assertEquals("${Utils.getGreetingMsg()}, Ada", activity.text(R.id.txt_greeting))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.cardViewLogin).visibility)
        assertEquals("100", activity.text(R.id.txt_coins))
        assertEquals(View.GONE, activity.findViewById<View>(R.id.txt_wait_for_sync).visibility)
        assertTrue(activity.findViewById<ImageView>(R.id.img_progress).drawable is BitmapDrawable)
        // The lesson card names the first lesson, in database order, that is not purchased.
        val next = lessons().first { !it.isLessonPurchased }.lessonName
        assertEquals(next, activity.text(R.id.txt_lesson_name))
        // no Remote Config values: no sponsors carousel
        assertEquals(View.GONE, activity.findViewById<View>(R.id.recycler_view_timestamps).visibility)
    }

    @Test
    fun anonymousUserSeesLoginCardThatOpensSignIn() {
        TestApp.signInAnonymously()
        TestApp.stopContent()
        TestApp.freshDatabase()
        io { AppDatabase(app).lessonDao().deleteAll() } // lessons left by an earlier test in this JVM
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        TestApp.await(3)

        assertEquals("Hi there, ${Utils.getGreetingMsg()}!", activity.text(R.id.txt_greeting))
        // no content server: no lessons yet
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.txt_wait_for_sync).visibility)
        // A long press on the profile by an anonymous user shows no new dialog, so the latest
        // dialog is still the same object.
        val shown = ShadowDialog.getLatestDialog()
        activity.findViewById<View>(R.id.img_profile).performLongClick()
        assertEquals(shown, ShadowDialog.getLatestDialog())
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.cardViewLogin).visibility)
        // The clickable view is the first child inside btn_sign_in.
        activity.findViewById<ViewGroup>(R.id.btn_sign_in).getChildAt(0).performClick()
        assertEquals(SplashLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun interviewCardOpensTheNextQuestion() {
        TestApp.signInGoogle()
        val activity = launch()

        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.ll_interview_que).visibility)
        assertEquals(activity.getString(R.string.your_daily_interview_question_is_ready), activity.text(R.id.txt_interview_qa))
        activity.click(R.id.card_interview_qa)
        assertEquals(R.id.interviewFragment, activity.nav.currentDestination!!.id)
        assertEquals(1, activity.nav.currentBackStackEntry!!.arguments!!.getInt("interview_qa_num"))
    }

    @Test
    fun interviewCardFollowsLastNumberAndDate() {
        TestApp.signInGoogle()
        // The stored user document starts with 7 as its last value, the interview number the card
        // continues from.
        FirebaseFirestore.getInstance().collection("users").document(FirebaseAuth.getInstance().currentUser!!.uid)
            .set(UserData(100, mutableListOf(), mutableListOf(), 7))
        // 50 questions in total, so once number 50 is reached the next one must wrap into 1..49.
        Pref.setTotalNumOfInterviewQA(app, 50)
        val activity = launch()
        // Checks the icon colour and label, taps the card to read the number passed as
        // interview_qa_num, then goes back.
        fun check(colour: Int, text: Int, number: (Int) -> Boolean) {
            assertEquals(ContextCompat.getColor(app, colour),
                (activity.findViewById<View>(R.id.img_interview_qa).background as ColorDrawable).color)
            assertEquals(activity.getString(text), activity.text(R.id.txt_interview_qa))
            activity.click(R.id.card_interview_qa)
            val num = activity.nav.currentBackStackEntry!!.arguments!!.getInt("interview_qa_num")
            assertTrue("question $num", number(num))
            activity.nav.popBackStack(); TestApp.idle()
        }

        // Not read today: primary colour, and the next number is 7 + 1 = 8.
        check(R.color.colorPrimary, R.string.your_daily_interview_question_is_ready) { it == 8 }

        Pref.setLastInterviewQADate(app, Utils.getDate())
        activity.reopen()
        // Already read today: muted colour, the tomorrow message, and the card opens question 7
        // again.
        check(R.color.colorOnPrimary, R.string.next_interview_question_tomorrow) { it == 7 }

        Pref.setLastInterviewQADate(app, "01/01/2000")
        app.fireBaseUserDB.setLastInterviewQANum(50)
        activity.reopen()
        // Past date with the last number at 50 of 50: the next number falls in 1..49, never 51.
        check(R.color.colorOnPrimary, R.string.your_daily_interview_question_is_ready) { it in 1..49 }
    }

    @Test
    fun sponsorsCarouselFromRemoteConfig() {
        // An 8x4 PNG on disk serves as the banner, and both sponsors use it with the same link.
        val banner = File.createTempFile("banner", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", banner)
        val config = File.createTempFile("remoteconfig", ".properties").apply { deleteOnExit() }
        config.writeText("""sponsors=[{"banner":"$banner","link":"example.org/a"},{"banner":"$banner","link":"example.org/a"}]""")
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, config.path)
        TestApp.signInGoogle()
        val activity = launch()
        TestApp.await(3)

        val carousel = { activity.findViewById<RecyclerView>(R.id.recycler_view_timestamps) }
        assertEquals(View.VISIBLE, carousel().visibility)
        assertEquals(2, carousel().adapter!!.itemCount)
        carousel().getChildAt(0).findViewById<View>(R.id.img_banner).performClick()
        assertEquals("http://example.org/a", shadowOf(activity).nextStartedActivity.dataString)

        val scroll = { activity.dashboard.autoScrollCount }
        val before = scroll()
        TestApp.idle(5)
        // autoScrollCount steps modulo the item count: with 2 items, 0 becomes 1 and 1 becomes 0.
        assertEquals((before + 1) % 2, scroll())
        activity.reopen { TestApp.idle(6) } // an auto-scroll tick while the dashboard is away
        val now = SystemClock.uptimeMillis()
        // A touch on the carousel stops the auto-scroll, so the count stays the same through a
        // longer idle.
        carousel().dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        val touched = scroll()
        TestApp.idle(11)
        assertEquals(touched, scroll())
    }

    @Test
    fun sponsorsThatArriveAfterTheDashboardIsLeftShowOnItsReturn() {
        val banner = File.createTempFile("banner", ".png").apply { deleteOnExit() }
        ImageIO.write(BufferedImage(8, 4, BufferedImage.TYPE_INT_RGB), "png", banner)
        val config = File.createTempFile("remoteconfig", ".properties").apply { delete() } // first fetch fails
        System.setProperty(FirebaseRemoteConfig.SOURCE_PROPERTY, config.path)
        TestApp.signInGoogle()
        val activity = launch()
        activity.nav.navigate(R.id.aboutFragment); TestApp.idle()
        // The file appears only after the dashboard has been left, so the sponsors can only come
        // from a later fetch.
        config.apply { deleteOnExit() }.writeText("""sponsors=[{"banner":"$banner","link":"example.org/a"}]""")

        // Back on the dashboard, the user leaves again before its fetch completes.
        val screens = activity.supportFragmentManager.findFragmentById(R.id.fragNavHostContainerView)!!.childFragmentManager
        activity.nav.popBackStack(); screens.executePendingTransactions()
        activity.nav.navigate(R.id.aboutFragment); screens.executePendingTransactions()
        TestApp.idle()
        activity.nav.popBackStack(); TestApp.idle()
        // On the final return the carousel is shown with its one sponsor.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.recycler_view_timestamps).visibility)
        assertEquals(1, activity.findViewById<RecyclerView>(R.id.recycler_view_timestamps).adapter!!.itemCount)
    }

    @Test
    fun introRunsOnceAfterTheFirstSync() {
        TestApp.signInGoogle()
        val activity = launch(intro = true)
        val content = activity.findViewById<ViewGroup>(android.R.id.content)
        // An intro bubble is added to the content view after the layout, so when there is more
        // than one child the last one is the bubble.
        fun bubble() = if (content.childCount > 1) content.getChildAt(content.childCount - 1) else null
        fun shownTitle(text: String): TextView? {
            // Searches the view tree depth first for a TextView with exactly the given text.
            fun find(v: View): TextView? = when {
                v is TextView && v.text.toString() == text -> v
                v is ViewGroup -> (0 until v.childCount).asSequence().mapNotNull { find(v.getChildAt(it)) }.firstOrNull()
                else -> null
            }
            return bubble()?.let { find(it) }
        }
        // Titles in the order they appear; tapping each bubble moves on to the next, and after the
        // last one no bubble is left.
        val titles = listOf("Welcome!!", "Daily Interview Question", "Coins", "Earn Coins",
            "Lesson status", "Take Lesson", "Videos")
        for (title in titles) {
            val bubble = shownTitle(title)!!.parent as View
            bubble.performClick(); TestApp.idle()
        }
        assertNull(bubble())

        // A later sync does not start the intro again.
        activity.onSynced(); TestApp.idle()
        assertNull(bubble())
    }

    @Test
    fun moreSectionButtons() {
        TestApp.signInGoogle()
        val activity = launch()
        val started = shadowOf(activity)

        assertEquals("Version 5.8", activity.text(R.id.txt_version))
        // Each button must navigate to its destination; popping back returns to the dashboard for
        // the next one.
        for ((button, destination) in listOf(R.id.card_about to R.id.aboutFragment,
                R.id.btn_continue to R.id.lessonListFragment, R.id.card_shortcut to R.id.shortcutFragment)) {
            activity.click(button)
            assertEquals(destination, activity.nav.currentDestination!!.id)
            activity.nav.popBackStack(); TestApp.idle()
        }

        activity.click(R.id.card_request_lesson)
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_SEND, it.action)
            assertEquals("Lesson Request", it.getStringExtra(Intent.EXTRA_SUBJECT))
        }
        activity.click(R.id.card_invite_friend)
        started.nextStartedActivity.let {
            assertEquals(Intent.ACTION_CHOOSER, it.action)
            val share = it.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
            // The invite text carries the app's package name as an id parameter.
            assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("id=${app.packageName}"))
        }
        activity.click(R.id.txt_privacy)
        assertEquals(activity.getString(R.string.privacy_url), started.nextStartedActivity.dataString)
        activity.click(R.id.txt_terms)
        assertEquals(activity.getString(R.string.terms_url), started.nextStartedActivity.dataString)

        // Empties the lessons, then confirming the manual sync must fill them again from the
        // content server.
        io { AppDatabase(app).lessonDao().deleteAll() }
        activity.click(R.id.card_manual_data_sync)
        positive()
        TestApp.await(20) { lessons().isNotEmpty() }
        assertTrue(lessons().isNotEmpty())
    }

    @Test
    fun longPressLogsOutASignedInUser() {
        TestApp.signInGoogle()
        val uid = FirebaseAuth.getInstance().currentUser!!.uid
        val activity = launch()
        // 100 + 5 = 105 must reach the stored document before logout completes.
        app.fireBaseUserDB.addCoins(5)
        Pref.addCompletedLesson(app, 1)

        assertTrue(activity.findViewById<View>(R.id.img_profile).performLongClick())
        TestApp.idle()
        positive()
        val videos = { io { AppDatabase(app).videoDao().getAll() } }
        // Logout confirmed by the dialog empties both the lesson and video tables.
        TestApp.await(10) { lessons().isEmpty() && videos().isEmpty() }

        assertTrue(lessons().isEmpty())
        assertTrue(videos().isEmpty())
        val stored = FirebaseFirestore.getInstance().collection("users").document(uid).get()
        TestApp.idle()
        assertEquals(105.0, stored.result.data!!["coins"])
        // After logout no user is signed in, completed lessons are cleared, and the activity
        // finishes and starts the splash screen.
        assertNull(FirebaseAuth.getInstance().currentUser)
        assertTrue(Pref.getCompletedLessonList(app).isEmpty())
        assertTrue(activity.isFinishing)
        assertEquals(SplashLoginActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun coinBalanceFollowsChangesAndANewViewShowsItAtOnce() {
        TestApp.signInGoogle()
        val activity = launch()
        assertEquals("100", activity.text(R.id.txt_coins))

        // The shown balance follows a change on the same view: 100 + 20 = 120.
        app.fireBaseUserDB.addCoins(20); TestApp.idle(2)
        assertEquals("120", activity.text(R.id.txt_coins))

        // A change made while the dashboard is away, 120 + 30 = 150, shows as soon as the new view
        // is built.
        activity.reopen { app.fireBaseUserDB.addCoins(30) }
        assertEquals("150", activity.text(R.id.txt_coins))
    }

    @Test
    fun greetingFollowsTheHour() {
        val saved = TimeZone.getDefault()
        try {
            // Current hour of the day in UTC, 0..23, taken from epoch milliseconds.
            val utcHour = ((System.currentTimeMillis() / 3_600_000) % 24).toInt()
            fun at(hour: Int): String {
                // The offset that turns utcHour into hour: with utcHour 10 and hour 3, (3 - 10 +
                // 36) % 24 = 5, and 5 - 12 = -7, so 10 - 7 = 3. The +36 keeps the operand of %
                // positive.
                val offset = ((hour - utcHour + 36) % 24) - 12   // -12..+11
                // Builds IDs such as GMT-07:00 or GMT+05:00; %+03d always writes the sign and two
                // digits.
                TimeZone.setDefault(TimeZone.getTimeZone("GMT%+03d:00".format(offset)))
                return Utils.getGreetingMsg()
            }
            // Boundaries: morning runs from 4 through 11, afternoon from 12 through 15, and
            // evening from 16 through 3.
            assertEquals(listOf("Good Evening", "Good Morning", "Good Morning", "Good Afternoon", "Good Afternoon", "Good Evening", "Good Evening"),
                listOf(3, 4, 11, 12, 15, 16, 23).map { at(it) })
        } finally {
            // Restores the default time zone so other tests in the same JVM see the original one.
            TimeZone.setDefault(saved)
        }
    }
}
