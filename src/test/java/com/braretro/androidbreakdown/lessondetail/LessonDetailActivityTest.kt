/*
 * Exercises the lesson detail activity end to end: paying for a lesson and reading its cards,
 * answering the quiz, reaching the completion screen, and handling escaped text, sound, code
 * language and back navigation. Each test starts from the sample lessons synced in the before
 * hook, reads a lesson from the local database on a worker thread, and opens the activity with
 * that lesson as the intent extra. Helpers read the current card fragment, its title and its
 * content blocks. Taps and swipes are simulated by sending down and up touch events straight to
 * the activity and then letting pending main-thread work run.
 */
package com.braretro.androidbreakdown.lessondetail

import android.content.DialogInterface
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.TestApp
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.database.Lesson
import com.braretro.androidbreakdown.lessondetail.quizfragment.QuizDialogFragment
import com.braretro.androidbreakdown.lessondetail.quizfragment.QuizFragment
import com.braretro.androidbreakdown.lessonlist.syncSampleLessons
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.utils.currentShowingFragment
import com.braretro.androidbreakdown.views.CodeHighlighter
import com.braretro.androidbreakdown.views.CustomProgressBar
import com.braretro.androidbreakdown.views.CustomQuizTextView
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
import org.robolectric.shadows.ShadowDialog
import kotlin.concurrent.thread

@RunWith(RobolectricTestRunner::class)
class LessonDetailActivityTest {

    /**
     * Read on each access rather than kept, because Robolectric creates a fresh application for
     * every test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as BaseApplication
    private lateinit var activity: LessonDetailActivity

    @Before
    fun syncLessons() = syncSampleLessons()

    private fun stored(lCode: Int): Lesson {
        var lesson: Lesson? = null
        // The query runs on a separate thread, and join blocks until it ends, which also makes the
        // assigned lesson visible here; the !! fails the test if no row has that code.
        thread { lesson = AppDatabase(app).lessonDao().getLessonById(lCode) }.join()
        return lesson!!
    }

    /** Opens the lesson as the lesson list does: the lesson as the extra. */
    private fun open(lesson: Lesson) {
        val intent = Intent(app, LessonDetailActivity::class.java).putExtra("lesson", lesson)
        // setup() takes the activity through create, start, post-create, resume and visible, so
        // the first card is built before idle runs the remaining queued work.
        activity = Robolectric.buildActivity(LessonDetailActivity::class.java, intent).setup().get()
        TestApp.idle()
    }

    /**
     * The card is whichever fragment the nav host shows at the moment, so the helpers below always
     * read the visible card.
     */
    private fun card() = activity.supportFragmentManager.currentShowingFragment(R.id.nav_host_fragment)!!
    private fun title() = card().requireView().findViewById<TextView>(R.id.txt_title).text.toString()
    /**
     * Blocks are the container's children in order; each tap adds one more, so after one tap index
     * 1 is the newest block.
     */
    private fun blocks() = card().requireView().findViewById<ViewGroup>(R.id.ll_main_container).let { box ->
        (0 until box.childCount).map { box.getChildAt(it) }
    }

    /**
     * Sends a down at fromX and an up at toX 10 ms later. Equal x is a tap, 100 to 400 is a swipe
     * right (previous card) and 400 to 100 is a swipe left. A settleSeconds of 0 skips the wait,
     * so the next event lands before the tap's block settles.
     */
    private fun touch(fromX: Float, toX: Float, settleSeconds: Long = 1) {
        activity.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 100f, 0))
        activity.onTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_UP, toX, 100f, 0))
        TestApp.idle(settleSeconds)
    }
    /**
     * Pairs the bar's progress with its max, for example 1 to 3 on the first of the lesson's three
     * cards.
     */
    private fun progress() = activity.findViewById<CustomProgressBar>(R.id.custom_progress).let { it.progress to it.max }
    private fun tap() = touch(100f, 100f)
    /**
     * Asserts that the next button is visible before clicking it, so the test fails at once if the
     * card is not ready to move on.
     */
    private fun next() = activity.findViewById<View>(R.id.btn_next).also { assertEquals(View.VISIBLE, it.visibility) }.performClick().also { TestApp.idle(1) }
    private fun answer(letter: String) {
        // Picks the option whose count label shows the given letter; first throws if no option has
        // it.
        blocks().filterIsInstance<CustomQuizTextView>()
            .first { it.findViewById<TextView>(R.id.txt_quiz_count).text == letter }.performClick()
        TestApp.idle()
    }
    /**
     * last() takes the most recently added sheet when more than one is in the fragment list.
     */
    private fun sheet() = activity.supportFragmentManager.fragments.filterIsInstance<QuizDialogFragment>().last().requireView()

    @Test
    fun userTapsThroughALessonToTheCompleteScreen() {
        open(stored(2)) // "Fragments basics", 20 coins, not paid yet
        // The purchase flag is written in the background, so the test polls for it; the new user's
        // 100 coins minus the lesson's 20 gives the 80 checked next.
        TestApp.await(2) { stored(2).isLessonPurchased }
        assertEquals(80, app.fireBaseUserDB.getCoins())
        assertTrue(stored(2).isLessonPurchased)

        assertEquals("Fragments basics", title())
        assertEquals(1 to 3, progress())
        assertEquals(listOf("Fragments basics is one of the first things to learn."), blocks().map { (it as TextView).text.toString() })
        // Opening the lesson reads the first block aloud, so the speech shadow holds its text.
        assertEquals("Fragments basics is one of the first things to learn.", shadowOf(activity.tts).lastSpokenText)
        tap()
        assertEquals("It keeps state across configuration changes.", (blocks()[1] as TextView).text.toString())
        tap()
        // The third block holds a code view.
        assertTrue(blocks()[2].findViewById<View>(R.id.code_highligher) is CodeHighlighter)
        next()

        assertEquals("Remember", title())
        assertEquals(2 to 3, progress())
        assertEquals(1, blocks().size)
        next()

        assertTrue(card() is QuizFragment)
        assertEquals("Q. Which one is right about Fragments basics?", (blocks()[1] as TextView).text.toString())
        // A wrong answer opens the sheet with the failure text, and closing it allows another try;
        // the right answer then offers the next button, which leads to the completion card.
        answer("B")
        assertEquals("Oops! wrong Answer.", sheet().findViewById<TextView>(R.id.txt_status).text)
        assertEquals("No: the system calls it.", sheet().findViewById<TextView>(R.id.txt_msg).text)
        sheet().findViewById<View>(R.id.txt_close).performClick()
        TestApp.idle()
        answer("A")
        assertEquals("Right: the system calls it.", sheet().findViewById<TextView>(R.id.txt_msg).text)
        sheet().findViewById<View>(R.id.btn_next).performClick()
        TestApp.idle()

        assertTrue(card() is CompleteLessonFragment)
        assertEquals("Fragments basics", activity.findViewById<TextView>(R.id.txt_lesson_name).text)
        // Completion lands in preferences at once, but the database flag is written later, hence
        // the wait before it is asserted.
        assertTrue(Pref.getCompletedLessonList(app).contains(2))
        TestApp.await(2) { stored(2).isLessonCompleted }
        assertTrue(stored(2).isLessonCompleted)
        activity.findViewById<View>(R.id.btn_close).performClick()
        assertTrue(activity.isFinishing)
    }

    /** Lesson 1 with two standard cards: escaped characters and CDATA, then two plain blocks. */
    private fun escapedLesson() = stored(1).copy(isLessonPurchased = true, lessonDetail =
        """<lesson code="1" name="Activity lifecycle" coins="0" level="1" lang="kotlin" topic="Activity">""" +
        """<card type="standard" title="Escapes"><text>a &lt; b &amp;&amp; c</text><code><![CDATA[if (a < b) {}]]></code></card>""" +
        """<card type="standard" title="Two"><text>first</text><text>second</text></card></lesson>""")

    @Test
    fun escapedCharactersAndCdataShowAsWritten() {
        open(escapedLesson())
        // The entities &lt; and &amp;&amp; come out as < and && in the text block.
        assertEquals("a < b && c", (blocks()[0] as TextView).text.toString())
        tap()
        val code = shadowOf(blocks()[1].findViewById<CodeHighlighter>(R.id.code_highligher)).lastLoadDataWithBaseURL.data
        // Only the text around < is matched, so the check holds whether or not the web view data
        // escapes that character; the data is also the assertion message on failure.
        assertTrue(code, code.contains("if (a ") && code.contains(" b) {}"))
    }

    @Test
    fun leavingACardRightAfterATapThenCompletingWithoutADisplayName() {
        // Signs in with an empty display name, which the completion screen's greeting must handle.
        TestApp.signInGoogle("u2", "")
        open(escapedLesson())
        tap(); next()
        assertEquals("Two", title())
        touch(100f, 100f, settleSeconds = 0) // a tap, and a swipe back before its block settles
        // Even before the tap's block settles, a swipe right must still return to the first card.
        touch(100f, 400f)
        assertEquals("Escapes", title())

        touch(400f, 100f)
        assertEquals("Two", title())
        tap(); next()
        assertTrue(card() is CompleteLessonFragment)
        // With no display name, the greeting holds only this text and no name.
        assertEquals("Great!\nKeep it up!", activity.findViewById<TextView>(R.id.txt_user_name).text.toString())
    }

    @Test
    fun soundSwitchStopsReadingAndCodeTogglesBetweenJavaAndKotlin() {
        open(stored(1))
        activity.findViewById<View>(R.id.chk_sound).performClick() // sound off
        tap(); tap()
        // With sound off, the taps speak nothing, so the last spoken text is still the first block
        // read on open.
        assertEquals("Activity lifecycle is one of the first things to learn.", shadowOf(activity.tts).lastSpokenText)
        val code = blocks()[2]
        val shown = { shadowOf(code.findViewById<CodeHighlighter>(R.id.code_highligher)).lastLoadDataWithBaseURL.data }
        assertEquals(View.VISIBLE, code.findViewById<View>(R.id.radio_lang).visibility)
        // Java is the code shown by default; choosing Kotlin reloads the view with the Kotlin text
        // and drops the Java line.
        assertTrue(shown().contains("int x = 1;"))
        code.findViewById<View>(R.id.radio_kotlin).performClick()
        assertTrue(shown().contains("val x = 1"))
        assertFalse(shown().contains("int x"))
    }

    @Test
    fun swipesBackAndCloseMoveBetweenCardsOrAskToQuit() {
        open(stored(2).copy(isLessonPurchased = true))
        assertEquals(100, app.fireBaseUserDB.getCoins()) // a paid lesson costs nothing again

        // Two taps reveal all three blocks of the first card, after which the next button is
        // shown.
        tap(); tap(); next()
        assertEquals("Remember", title())
        touch(100f, 400f) // swipe right: previous card
        assertEquals("Fragments basics", title())
        touch(400f, 100f) // swipe left: replays the card already reached
        assertEquals("Remember", title())
        touch(400f, 100f) // but goes no further than that
        assertEquals("Remember", title())

        // On a later card, back moves to the previous card instead of leaving.
        activity.onBackPressed()
        TestApp.idle()
        assertEquals("Fragments basics", title())
        activity.onBackPressed() // on the first card back asks first
        val dialog = ShadowDialog.getLatestDialog()
        // alertTitle is the title view of the AppCompat alert dialog.
        assertEquals("Quit Lesson?", dialog.findViewById<TextView>(androidx.appcompat.R.id.alertTitle).text)
        assertFalse(activity.isFinishing)

        // The close icon asks the same question; only the positive button finishes the activity.
        activity.findViewById<View>(R.id.img_close).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        TestApp.idle()
        assertTrue(activity.isFinishing)
    }
}
