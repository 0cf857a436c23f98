/*
 * Shows one lesson as a sequence of cards parsed from the lesson's XML, switching between a
 * standard and a quiz fragment through a navigation graph whose start destination is the first
 * card's type. mPosition counts the cards shown so far, so the card on screen is
 * cardList[mPosition - 1]; nextCard moves it forward, onBackPressed moves it back, and both update
 * the custom progress bar. Horizontal swipes are turned into those two calls, and taps are passed
 * to the fragment on screen. Opening an unpurchased lesson charges its coins, and a text-to-speech
 * engine is set up for fragments to use through speakText.
 */
package com.braretro.androidbreakdown.lessondetail

import android.os.Build
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.speech.tts.Voice
import android.view.MotionEvent
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.database.Lesson
import com.braretro.androidbreakdown.firebaseserver.FirebaseUserDB
import com.braretro.androidbreakdown.lessondetail.quizfragment.QuizFragment
import com.braretro.androidbreakdown.utils.Utils
import com.braretro.androidbreakdown.utils.currentShowingFragment
import com.braretro.androidbreakdown.views.CustomProgressBar
import kotlinx.android.synthetic.main.activity_lesson_detail.*
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserFactory
import java.io.StringReader
import java.util.HashSet
import java.util.Locale
import kotlin.math.abs

class LessonDetailActivity : AppCompatActivity(), TextToSpeech.OnInitListener {

    /**
     * One past the index of the card on screen once onCreate has run, e.g. 1 while card 0 is
     * shown.
     */
    private var mPosition: Int = 0
    /**
     * Highest mPosition reached; a left swipe only advances while mPosition is below it, so
     * swiping replays visited cards and new cards come through nextCard from the Next button.
     */
    private var mFurthestPosition: Int = 0
    var lesson: Lesson? = null
    private var isLessonCompleted: Boolean = false
    lateinit var navController: NavController
    lateinit var cardList: MutableList<LessonDetail>
    /**
     * Position of the last ACTION_DOWN, compared with the ACTION_UP position to classify the
     * gesture.
     */
    private var x1: Float = 0F
    private var y1: Float = 0F
    var isSoundOn: Boolean = true
    /**
     * Minimum movement in pixels along one axis for a touch to count as a swipe rather than a tap.
     */
    val MIN_DISTANCE = 150
    val TAG = "LessonDetailActivity"
    lateinit var tts: TextToSpeech
    lateinit var scope: CoroutineScope
    lateinit var firebaseUserDB: FirebaseUserDB

    companion object {
        const val LESSON_ID = "lesson_id"
        const val LESSON = "lesson"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_lesson_detail)
        hideSystemUI()

        // Used only for the local database write in deductCoins, and cancelled in onDestroy.
        scope = CoroutineScope(Dispatchers.IO)
        firebaseUserDB = (application as BaseApplication).fireBaseUserDB

        tts = TextToSpeech(applicationContext, this, "com.google.android.tts")

        navController = findNavController(R.id.nav_host_fragment)
        lesson = intent.getParcelableExtra(LESSON)
        cardList = mutableListOf()
        // Parsing must come before the progress maximum and the graph start destination, which
        // both read cardList; XML with no card element leaves it empty, and the indexing below
        // then throws.
        xmlParser(lesson!!.lessonDetail)

        // The purchased flag comes from the Parcelable extra, so it reflects the lesson as it was
        // when the intent was built.
        if (!lesson!!.isLessonPurchased) {
            deductCoins(lesson!!)
        }

        //Initiate Custom progress bar
        custom_progress.max = cardList.size

        //Get Nav Graph
        val navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        val inflater = navHostFragment.navController.navInflater
        val graph = inflater.inflate(R.navigation.nav_graph_lesson_detail)

        //Set Card fragment id in graph
        graph.setStartDestination(cardList[mPosition].fragmentId)

        //Set graph to nav controller
        navHostFragment.navController.graph = graph

        //Increment position and store it as the furthest position
        mFurthestPosition = ++mPosition

        //Set Initial Progress
        custom_progress.setProgress(mPosition)

        setListener()

    }

    private fun deductCoins(lesson: Lesson) {
        Toast.makeText(
            applicationContext,
            "${lesson.coins} coins will be deducted",
            Toast.LENGTH_LONG
        ).show()

        // The remote charge and the local purchased flag are written separately; the local write
        // runs on the IO scope, and its failure is only logged.
        firebaseUserDB.lessonPurchased(lesson.coins, lesson.lCode)
        scope.launch {
            try {
                AppDatabase(applicationContext)
                    .lessonDao()
                    .updateLessonPurchased(lesson.lCode)
            } catch (e: Throwable) {
                Utils.showLog(TAG, e.message, applicationContext)
            }
        }
    }

    private fun setListener() {
        chk_sound.setOnCheckedChangeListener { _, isChecked ->
            isSoundOn = isChecked
        }
        img_close.setOnClickListener { showQuitDialog() }
    }

    /**
     * Relies on mPosition being one-based, as set in onCreate and kept by nextCard and
     * onBackPressed.
     */
    fun getLessonDetail(): LessonDetail {
        return cardList[mPosition - 1]
    }

    /**
     * btn_next is hidden either way; contentFinish shows it again.
     */
    fun showTapToContinue(value: Boolean) {
        if (value) {
            txt_tap_to_continue.visibility = View.VISIBLE
        } else {
            txt_tap_to_continue.visibility = View.GONE
        }
        btn_next.visibility = View.GONE
    }

    /**
     * Each card element becomes one LessonDetail: type "standard" selects standardFragment, any
     * other or missing type selects quizFragment, and the inner markup is written back as text
     * into detail. For example <card type="quiz" title="Q"><p>Hi</p><ans
     * correct="true">A</ans></card> gives detail "<p>Hi</p><ans correct='true'>A</ans>".
     */
    private fun xmlParser(xml: String) {

        val xmlPullParserFactory = XmlPullParserFactory.newInstance()
        // With namespace awareness, name gives the local element name without its prefix, which
        // the matches below compare against.
        xmlPullParserFactory.isNamespaceAware = true
        val xmlPullParser = xmlPullParserFactory.newPullParser()
        xmlPullParser.setInput(StringReader(xml))

        // nextToken is used instead of next so that COMMENT events are reported and copied into
        // the card text. Entity references and CDATA sections are copied as written, so the card
        // text parses the same again. Other token kinds fall through and are dropped.
        var eventType = xmlPullParser.eventType
        // Holds the current card's inner markup; reset at each card start tag, so text between
        // cards is discarded.
        var text = ""
        var lessonDetail: LessonDetail? = null
        while (eventType != XmlPullParser.END_DOCUMENT) {

            when (eventType) {
                XmlPullParser.START_TAG -> {
                    when (xmlPullParser.name) {
                        "card" -> {
                            // Attributes of the card element other than type and title are not
                            // kept.
                            lessonDetail = LessonDetail()
                            lessonDetail.fragmentId =
                                if (xmlPullParser.getAttributeValue(
                                        null,
                                        "type"
                                    ) == "standard"
                                ) R.id.standardFragment else R.id.quizFragment
                            lessonDetail.title = xmlPullParser.getAttributeValue(null, "title")
                            text = ""
                        }
                        "img" -> {
                            // Only src is kept, and the img end tag is skipped below, so every
                            // image is written self-closed.
                            text += "<img src='${xmlPullParser.getAttributeValue(null, "src")}'/>"
                            eventType = xmlPullParser.nextToken()
                            continue
                        }
                        "ans" -> {
                            // Only the correct attribute is kept; a missing attribute is
                            // interpolated as correct='null'.
                            text += "<ans correct='${xmlPullParser.getAttributeValue(
                                null,
                                "correct"
                            )}'>"
                            eventType = xmlPullParser.nextToken()
                            continue
                        }
                        else -> {
                            // Other elements are copied by name only, so their attributes are
                            // dropped.
                            text += "<${xmlPullParser.name}>"
                        }
                    }
                }

                XmlPullParser.END_TAG -> {
                    when (xmlPullParser.name) {
                        "card" -> {
                            //Store detail and add card to list
                            lessonDetail!!.detail = text
                            // The card end tag itself is not added to the text; the continue skips
                            // the shared nextToken call because the token was already advanced.
                            cardList.add(lessonDetail)
                            eventType = xmlPullParser.nextToken()
                            continue
                        }
                        "img" -> {
                            eventType = xmlPullParser.nextToken()
                            continue
                        }
                        else -> {
                            text += "</${xmlPullParser.name}>"
                        }
                    }
                }

                XmlPullParser.TEXT -> {
                    text += xmlPullParser.text
                }

                XmlPullParser.COMMENT -> {
                    text += "<!--${xmlPullParser.text}-->"
                }

                XmlPullParser.ENTITY_REF -> {
                    // Rebuilt from the entity name, so &amp; stays &amp; in the card text rather
                    // than being decoded.
                    text += "&${xmlPullParser.name};"
                }

                XmlPullParser.CDSECT -> {
                    text += "<![CDATA[${xmlPullParser.text}]]>"
                }
            }

            eventType = xmlPullParser.nextToken()
        }
    }

    /**
     * One parsed card: fragmentId is the navigation destination, title comes from the card
     * attribute and detail is the markup string built by xmlParser.
     */
    class LessonDetail {
        var fragmentId = 0
        var title = ""
        var detail = ""
    }

    /**
     * Picks the navigation action from the current destination and the next card's type;
     * consecutive cards of the same type use a self action. With cards [standard, quiz, quiz] and
     * mPosition 1, the standard-to-quiz action runs and mPosition becomes 2; the next call uses
     * the quiz self action and mPosition becomes 3; a further call finds 3 equal to the size and
     * opens the completion screen.
     */
    fun nextCard() {
        if (mPosition < cardList.size) {
            if (navController.currentDestination?.id == cardList[mPosition].fragmentId) {
                //Next Card being clicked while fragment has same id
                if (cardList[mPosition].fragmentId == R.id.quizFragment) {
                    //Next Quiz card being clicked
                    navController.navigate(R.id.action_quizFragment_self)
                    // mPosition is incremented before maxOf compares, so advancing after stepping
                    // back keeps the earlier furthest value.
                    mFurthestPosition = maxOf(mFurthestPosition, ++mPosition)
                    //Set Progress
                    custom_progress.setProgress(mPosition)
                } else {
                    //Next Standard card being clicked
                    navController.navigate(R.id.action_standardFragment_self)
                    mFurthestPosition = maxOf(mFurthestPosition, ++mPosition)
                    //Set Progress
                    custom_progress.setProgress(mPosition)
                }
            } else {
                //Next Card being clicked while fragment has different id
                if (cardList[mPosition].fragmentId == R.id.quizFragment) {
                    //Next Quiz card being clicked
                    navController.navigate(R.id.action_standardFragment_to_quizFragment)
                    mFurthestPosition = maxOf(mFurthestPosition, ++mPosition)
                    //Set Progress
                    custom_progress.setProgress(mPosition)
                } else {
                    //Next Standard card being clicked
                    navController.navigate(R.id.action_quizFragment_to_standardFragment)
                    mFurthestPosition = maxOf(mFurthestPosition, ++mPosition)
                    //Set Progress
                    custom_progress.setProgress(mPosition)
                }
            }

        } else {
            // From here the back button finishes the activity and touches are no longer handled.
            isLessonCompleted = true
            //If Position greater equal to card size navigate to complete fragment
            navController.navigate(R.id.completeLessonFragment)
            onLessonCompleted()
        }
    }

    override fun onBackPressed() {
        if (isLessonCompleted) {
            finish()
        } else {
            // Card 1 has no earlier card to return to, so back asks whether to quit.
            if (mPosition == 1) //Back clicked on first card
            {
                showQuitDialog()
            } else {
                // super pops the navigation back stack to the previous card, and mPosition is
                // decremented to match; mFurthestPosition is left unchanged so a left swipe can
                // return.
                super.onBackPressed()
                mPosition--
                //Set Progress
                custom_progress.setProgress(mPosition)
            }
        }
    }

    /**
     * finish is the callback passed to Utils.showDialog for the quit choice.
     */
    private fun showQuitDialog() =
        Utils.showDialog(
            this,
            "Quit Lesson?",
            "You will lose your progress in the ongoing topic.",
            { finish() },
            "Quit"
        )

    /**
     * Horizontal movement is checked first. For example, down at x 400 and up at x 200 gives
     * valueX -200, beyond 150 with x2 below x1, so it advances if mPosition is below
     * mFurthestPosition; movement within 150 on both axes is a tap.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {

        if (isLessonCompleted) {
            return false
        }

        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                x1 = event.x
                y1 = event.y
            }

            MotionEvent.ACTION_UP -> {
                val x2 = event.x
                val y2 = event.y
                val valueX: Float = x2 - x1
                val valueY: Float = y2 - y1
                if (abs(valueX) > MIN_DISTANCE) {
                    if (x2 > x1) {
                        // A right swipe on the first card does nothing, unlike the back button,
                        // which offers to quit.
                        if (mPosition > 1)
                            onBackPressed()
                    } else {
                        if (mPosition < mFurthestPosition)
                            nextCard()
                    }
                } else if (abs(valueY) > MIN_DISTANCE) {
                    //Vertical swipes are ignored
                } else {
                    onTap()
                }
            }
        }
        return super.onTouchEvent(event)
    }

    private fun onTap() {

        // Any fragment other than StandardFragment is cast to QuizFragment; the completion
        // fragment is not reached here because the completed check returns first.
        if (supportFragmentManager.currentShowingFragment(R.id.nav_host_fragment) is StandardFragment) {
            (supportFragmentManager.currentShowingFragment(R.id.nav_host_fragment) as StandardFragment).onTap()
        } else {
            (supportFragmentManager.currentShowingFragment(R.id.nav_host_fragment) as QuizFragment).onTap()
        }
    }

    /**
     * Immersive mode is reapplied each time the window regains focus, for example after the quit
     * dialog closes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideSystemUI()
        }
    }

    fun hideSystemUI() {
        // Enables sticky immersive mode.
        val decorView = window.decorView
        decorView.systemUiVisibility =
            // Set the content to appear under the system bars so that the
            // content doesn't resize when the system bars hide and show.
            (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    // Hide the nav bar and status bar
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
    }

    /**
     * Each call replaces the click listener, so repeated calls do not stack; a click advances
     * exactly one card and hides the button.
     */
    fun contentFinish() {
        btn_next.visibility = View.VISIBLE
        btn_next.setOnClickListener {
            nextCard()
            btn_next.visibility = View.GONE
        }
    }

    /**
     * Called by the engine once it is bound; on success it sets US English, then on API 21 and
     * later a high-quality voice requesting the female feature, and a rate of 0.9, slightly below
     * the normal 1.0.
     */
    override fun onInit(status: Int) {
        if (status == TextToSpeech.SUCCESS) {
            val result = tts.setLanguage(Locale.US)
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Toast.makeText(
                    applicationContext,
                    "The Language specified is not supported!",
                    Toast.LENGTH_SHORT
                ).show()
            } else {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    val features = HashSet<String>()
                    features.add("female")
                    val voice =
                        Voice("en-IN-language", Locale("en", "US"), Voice.QUALITY_HIGH, Voice.LATENCY_LOW, true, features)
                    tts.voice = voice
                }
                tts.setSpeechRate(0.9f)
            }

        } else
            Toast.makeText(applicationContext, "Initilization Failed!", Toast.LENGTH_SHORT).show()
    }


    /**
     * QUEUE_FLUSH drops any speech still playing, so each new text replaces the last; below API 21
     * or with sound off nothing is spoken.
     */
    fun speakText(text: String) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && isSoundOn) {
            tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "")
        }
    }

    /**
     * Hides the progress bar and all controls so the completion screen stands alone.
     */
    fun onLessonCompleted() {
        custom_progress.visibility = View.GONE
        ll_control.visibility = View.GONE
        txt_tap_to_continue.visibility = View.GONE
        btn_next.visibility = View.GONE
    }

    /**
     * Stopping and shutting down releases the speech engine, and cancelling the scope cancels a
     * database update that has not finished.
     */
    override fun onDestroy() {
        super.onDestroy()
        tts.stop()
        tts.shutdown()
        scope.cancel()
    }
}
