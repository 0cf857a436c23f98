/*
 * Builds the dashboard screen. It greets the Firebase user, binds coin, lesson-progress and badge
 * LiveData to their widgets, shows a sponsor carousel read from Remote Config and wires the
 * buttons that navigate elsewhere. Every observer is tied to viewLifecycleOwner, so its callbacks
 * run only while this view exists. onSynced, the base-class hook, refreshes the lesson details and
 * the interview card and starts the one-time guided intro. The carousel's state (sponsorAdapter,
 * autoScrollCount, userTouched) is shared by the Remote Config callback, the self-rescheduling
 * scroll loop and a touch listener.
 */
package com.braretro.androidbreakdown.dashboard

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView
import com.elconfidencial.bubbleshowcase.BubbleShowCase
import com.elconfidencial.bubbleshowcase.BubbleShowCaseBuilder
import com.elconfidencial.bubbleshowcase.BubbleShowCaseListener
import com.elconfidencial.bubbleshowcase.BubbleShowCaseSequence
import com.google.android.gms.common.SignInButton
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.ktx.Firebase
import com.google.firebase.remoteconfig.ktx.remoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseFragment
import com.braretro.androidbreakdown.coins.CoinDialogFragment
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.firebaseserver.remoteconfig.FirebaseRemoteConfigKey
import com.braretro.androidbreakdown.firebaseserver.remoteconfig.SponsorLink
import com.braretro.androidbreakdown.interviewquestions.InterviewFragment
import com.braretro.androidbreakdown.mainactivity.MainActivity
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.splashlogin.SplashLoginActivity
import com.braretro.androidbreakdown.utils.Utils
import com.braretro.androidbreakdown.utils.setUrl
import com.braretro.androidbreakdown.views.BadgeView
import com.braretro.androidbreakdown.views.CoinView
import java.util.Random
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Relies on BaseFragment for getBaseApplication and getMainActivity, whose user database, badge
 * list and sync entry point supply most of what this screen shows.
 */
class DashBoardFragment : BaseFragment() {

    private val TAG = "DashBoardFragment"

    private val viewModel: DashBoardViewModel by viewModels()

    /**
     * Set to true by the carousel's first touch and never reset in this class; once true, the
     * auto-scroll chain stops for the life of this fragment instance.
     */
    var userTouched = false
    /**
     * Position the carousel was last scrolled to. Because it is a fragment field, it outlives a
     * destroyed view, and a rebuilt carousel's loop continues counting from it.
     */
    var autoScrollCount = 0

    /**
     * Stays null until the carousel is first built; the Remote Config callback checks it to choose
     * between building the carousel and swapping its list.
     */
    var sponsorAdapter: SponsorAdapter? = null

    /**
     * Used as the minimum fetch interval, so within 1800 seconds (30 minutes) of a fetch,
     * fetchAndActivate serves cached values.
     */
    val SPONSOR_REFRESH_RATE: Long = 1800       //In seconds


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        return inflater.inflate(
            R.layout.fragment_dashboard,
            container, false
        )
    }


    /**
     * Every setup call below uses requireView, so they belong here and not in onCreateView, before
     * the view has been returned.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        greetingUser()
        setUpCoinsWithObserver()
        setUpLessonDetailObserver()
        setUpInterviewQA()
        fetchSponsors()
        setUpBadge()

        setListener()
        setVersionName()
        setMoreLIstner(view)
    }

    private fun greetingUser() {
        val greetingMsg: String

        // With no current user, the greeting keeps the layout's text and nothing else in this
        // method runs.
        val currUser = FirebaseAuth.getInstance().currentUser ?: return

        // An anonymous user gets a generic greeting, the app icon as avatar and a visible sign-in
        // card; a signed-in user gets their photo and first name, and the card is hidden.
        if (currUser.isAnonymous) {
            greetingMsg = "Hi there, ${Utils.getGreetingMsg()}!"

            val imgProfile = requireView().findViewById<ImageView>(R.id.img_profile)
            imgProfile?.setUrl(R.drawable.ic_ab)

            val cardViewLogin = requireView().findViewById<CardView>(R.id.cardViewLogin)
            cardViewLogin?.visibility = View.VISIBLE

            val btn_sign_in = requireView().findViewById<SignInButton>(R.id.btn_sign_in)
            btn_sign_in?.setOnClickListener {
                gotoLoginScreen()
            }
        } else {
            val cardViewLogin = requireView().findViewById<CardView>(R.id.cardViewLogin)
            cardViewLogin?.visibility = View.GONE

            val imgProfile = requireView().findViewById<ImageView>(R.id.img_profile)
            imgProfile?.setUrl(currUser.photoUrl)

            // A null display name becomes "", and split then yields [""], so index 0 always
            // exists; "Ada Lovelace" produces the greeting word "Ada".
            val userNameArray = currUser.displayName.orEmpty().split(" ").toTypedArray()

            greetingMsg = "${Utils.getGreetingMsg()}, ${userNameArray[0]}"
        }

        requireView().findViewById<TextView>(R.id.txt_greeting).text = greetingMsg

    }

    private fun setUpCoinsWithObserver() {
        val fireBaseUserDB = getBaseApplication().fireBaseUserDB

        // Captured by the observer below: the first emission only sets the value, and later ones
        // animate the change.
        var onFirstTime = true

        // The emitted value is ignored; the count is re-read from fireBaseUserDB.getCoins() each
        // time.
        fireBaseUserDB.liveDataCoins.observe(viewLifecycleOwner, { coins ->

            if (onFirstTime) {
                requireView().findViewById<CoinView>(R.id.coin_view)?.setCoinsWithoutAnimation(fireBaseUserDB.getCoins())
                onFirstTime = false
            } else {
                requireView().findViewById<CoinView>(R.id.coin_view)?.setCoins(fireBaseUserDB.getCoins())
            }
        })
        // Seeds the counter at once, before the observer's first delivery, which also sets the
        // value without animation.
        requireView().findViewById<CoinView>(R.id.coin_view)?.setCoinsWithoutAnimation(fireBaseUserDB.getCoins())
    }


    private fun setUpInterviewQA() {
        val fireBaseUserDB = getBaseApplication().fireBaseUserDB

        // When the last number is 0, the status waits for the first coin emission, which signals
        // the user data has loaded. The observer is tied to this view and goes with it.
        if (fireBaseUserDB.getLastInterviewQANum() != 0) {
            showInterViewStatus()
        } else {
            fireBaseUserDB.liveDataCoins.observe(viewLifecycleOwner, { coins ->
                if (view != null) showInterViewStatus()
            })
        }
    }

    private fun showInterViewStatus() {
        val fireBaseUserDB = getBaseApplication().fireBaseUserDB

        // The card depends on three values: the date the last question was opened (prefs), the
        // last question number (user database) and the total number of questions (prefs).
        val lastInterviewDate = Pref.lastInterviewQADate(requireContext())
        val lastInterviewQANum = fireBaseUserDB.getLastInterviewQANum()
        val totalNumOfInterviewQA = Pref.totalNumOfInterviewQA(requireContext())

        var interviewQANum = lastInterviewQANum

        // If a question was already opened today, the card says the next one comes tomorrow, but a
        // tap still opens the last question, because interviewQANum stays lastInterviewQANum.
        if (!lastInterviewDate.isNullOrEmpty() && lastInterviewDate == Utils.getDate()) {
            requireView().findViewById<ImageView>(R.id.img_interview_qa)?.setBackgroundColor(
                ContextCompat.getColor(requireContext(), R.color.colorOnPrimary)
            )

            requireView().findViewById<TextView>(R.id.txt_interview_qa)?.text =
                getString(R.string.next_interview_question_tomorrow)
        } else {
            // Once every question is used (last >= total, with the total known), a random number
            // in 1..total-1 is picked; with a total of 50, nextInt(49) + 1 gives 1 to 49.
            if (totalNumOfInterviewQA != 0 && lastInterviewQANum >= totalNumOfInterviewQA) {
                requireView().findViewById<ImageView>(R.id.img_interview_qa)?.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.colorOnPrimary)
                )
                val newNum = Random().nextInt(totalNumOfInterviewQA - 1) + 1
                interviewQANum = newNum
            } else {
                requireView().findViewById<ImageView>(R.id.img_interview_qa)?.setBackgroundColor(
                    ContextCompat.getColor(requireContext(), R.color.colorPrimary)
                )
                // Otherwise the next question follows in order, e.g. last 7 gives 8. A total of 0
                // always lands here.
                interviewQANum = lastInterviewQANum + 1
            }
            requireView().findViewById<TextView>(R.id.txt_interview_qa)?.text =
                getString(R.string.your_daily_interview_question_is_ready)
        }


        // The listener keeps the interviewQANum computed above. When onSynced runs this method
        // again, the new listener replaces the old one with the fresh number.
        requireView().findViewById<CardView>(R.id.card_interview_qa)?.setOnClickListener {
            val bundle = bundleOf(InterviewFragment.INTERVIEW_QA_NUM to interviewQANum)
            view?.findNavController()?.navigate(R.id.action_dashBoardFragment_to_interviewFragment, bundle)

            Firebase.analytics.logEvent("interview_button_click", null)
        }


        // The section is made visible only after one of the branches above has filled it in.
        requireView().findViewById<LinearLayout>(R.id.ll_interview_que).visibility = View.VISIBLE
    }


    private fun setUpLessonDetailObserver() {
        // The emitted value is unused; the callback reads totalLessonsCount and lessonNameToShow
        // from the view model instead.
        viewModel.onLessonDetailReady.observe(viewLifecycleOwner, {
            // A count of zero or less means no lessons are available yet, so a wait-for-sync
            // message replaces the status block.
            if (viewModel.totalLessonsCount <= 0) {
                requireView().findViewById<ConstraintLayout>(R.id.const_lesson_status).visibility = View.INVISIBLE
                requireView().findViewById<TextView>(R.id.txt_wait_for_sync).visibility = View.VISIBLE
            } else {
                requireView().findViewById<TextView>(R.id.txt_wait_for_sync).visibility = View.GONE
                requireView().findViewById<ConstraintLayout>(R.id.const_lesson_status).visibility = View.VISIBLE
            }

            // Also keeps setProgressBitmap from dividing by a zero total.
            if (viewModel.totalLessonsCount <= 0) return@observe


            setProgressBitmap(
                requireContext(),
                Pref.getCompletedLessonList(requireContext()).size,
                viewModel.totalLessonsCount
            )

            requireView().findViewById<TextView?>(R.id.txt_lesson_name)?.text = viewModel.lessonNameToShow

        })
    }


    /**
     * Asks for lesson details again (answered through onLessonDetailReady), re-runs the interview
     * card setup, tries the intro and refreshes badges. If MainActivity holds a non-empty
     * dynamicLinkLessonId, it then goes straight to the lesson list.
     */
    override fun onSynced() {

        viewModel.getLessonDetails()
        setUpInterviewQA()
        showIntro()

        getMainActivity().updateBadges()

        if (getMainActivity().dynamicLinkLessonId.isNotEmpty()) {
            view?.findNavController()?.navigate(
                R.id.action_dashBoardFragment_to_lessonListFragment
            )
        }
    }

    private fun setUpBadge() {

        // Each emission makes the badge section visible and redraws the featured badge.
        getMainActivity().badgeListLiveData().observe(viewLifecycleOwner, { list ->
            requireView().findViewById<TextView>(R.id.txt_badge_label).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.txt_view_all_badge).visibility = View.VISIBLE
            requireView().findViewById<BadgeView>(R.id.badge_view).visibility = View.VISIBLE

            val incompleteBadges = list.filter {
                !it.isCompleted
            }

            // Shows the first badge in list order that isn't completed; when all are completed,
            // the last badge is shown instead.
            if (incompleteBadges.isNotEmpty()) {
                requireView().findViewById<BadgeView?>(R.id.badge_view)?.setBadge(list.first { !it.isCompleted })
            } else {
                requireView().findViewById<BadgeView?>(R.id.badge_view)?.setBadge(list.last())
            }


            requireView().findViewById<BadgeView?>(R.id.badge_view)?.setOnClickListener {
                view?.findNavController()?.navigate(R.id.action_dashBoardFragment_to_lessonListFragment)
            }
        })
    }

    /**
     * Opens the login activity without finishing the current one; logout finishes the activity
     * itself before calling this.
     */
    fun gotoLoginScreen() {
        startActivity(Intent(context, SplashLoginActivity::class.java))
    }

    private fun setUpCarousal(imgList: List<SponsorLink>) {
        // The Remote Config callback can arrive after the view is destroyed, so setup stops here
        // in that case.
        if(view == null) return
        // A horizontal LinearLayoutManager together with the PagerSnapHelper below makes the list
        // page one sponsor at a time.
        sponsorAdapter = SponsorAdapter(requireContext(), imgList).also { adapter ->
            val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_timestamps)
            recyclerView?.let {
                it.adapter = adapter
                it.layoutManager = LinearLayoutManager(it.context, LinearLayoutManager.HORIZONTAL, false)
                it.visibility = View.VISIBLE
            }
        }

        PagerSnapHelper().attachToRecyclerView(requireView().findViewById(R.id.recycler_view_timestamps))
        // Starts the loop that advances one page every 5 seconds until the user touches the list.
        autoScrollRecycler(sponsorAdapter!!)

        requireView().findViewById<RecyclerView>(R.id.recycler_view_timestamps)?.let {
            // The first touch stops auto-scroll and removes this listener. Returning false lets
            // the RecyclerView still handle that touch as a normal scroll.
            it.setOnTouchListener { view, event ->
                userTouched = true
                requireView().findViewById<RecyclerView>(R.id.recycler_view_timestamps)?.setOnTouchListener(null)
                false
            }
        }

    }

    /**
     * Any sponsors already activated by an earlier fetch are shown at once; fetchAndActivate then
     * refreshes them.
     */
    private fun fetchSponsors() {

        val remoteConfig = Firebase.remoteConfig
        remoteConfig.setConfigSettingsAsync(
            remoteConfigSettings {
                minimumFetchIntervalInSeconds = SPONSOR_REFRESH_RATE
            }
        )

        // Returns null when the key is missing or empty; otherwise Gson parses the JSON array into
        // a list of SponsorLink.
        fun getSponsorsList(): List<SponsorLink>? {
            val sponsorsJson = remoteConfig.getString(FirebaseRemoteConfigKey.SPONSORS)

            if (sponsorsJson.isNullOrEmpty()) return null

            val type = object : TypeToken<List<SponsorLink?>?>() {}.type
            return Gson().fromJson(sponsorsJson, type)
        }


        getSponsorsList()?.let { setUpCarousal(it) }

        remoteConfig.fetchAndActivate()
            .addOnCompleteListener { task ->
                if (task.isSuccessful) {
                    val sponsors = getSponsorsList()

                    sponsors?.let {
                        // On the first list, the carousel is built. If a cached list already built
                        // it, only the adapter's data changes, so the RecyclerView and its scroll
                        // loop stay in place.
                        if (sponsorAdapter == null) setUpCarousal(sponsors) else sponsorAdapter?.setList(sponsors)
                    }

                } else {
                    // On failure, any carousel already built from cached values stays as it is.
                    Utils.showLog(TAG, "remote config not successful", context)
                }
            }

    }

    private fun setListener() {
        // Long-pressing the avatar is the only route to logout in this class.
        requireView().findViewById<ImageView>(R.id.img_profile).setOnLongClickListener {
            logout()
            true
        }

        requireView().findViewById<Button?>(R.id.btn_get_coins)?.setOnClickListener {
            // The coin dialog is shown on the activity's fragment manager rather than on this
            // fragment's child manager.
            activity?.supportFragmentManager?.let { fragmentManager ->
                CoinDialogFragment().let {
                    it.show(fragmentManager, it.getTag())
                }

                Firebase.analytics.logEvent("coins_get_coins_click", null)

            }
        }


        requireView().findViewById<Button>(R.id.btn_continue)?.setOnClickListener {
            view?.findNavController()?.navigate(
                R.id.action_dashBoardFragment_to_lessonListFragment
            )
        }

        requireView().findViewById<CardView>(R.id.card_shortcut)?.setOnClickListener {
            view?.findNavController()?.navigate(
                R.id.action_dashBoardFragment_to_shortcutFragment
            )
        }

        requireView().findViewById<TextView>(R.id.txt_view_all_badge)?.setOnClickListener {
            view?.findNavController()?.navigate(
                R.id.action_dashBoardFragment_to_badgeListFragment
            )
        }
    }


    private fun logout() {
        val currUser = FirebaseAuth.getInstance().currentUser!!
        // Anonymous sessions return here, so logout never runs for them.
        if (currUser.isAnonymous) return

        Utils.showDialog(requireContext(),
            getString(R.string.logout),
            getString(R.string.logout_msg),
            {
                // Runs first, while the user is still signed in.
                getBaseApplication().fireBaseUserDB.updateFirebaseDBOnline()

                // The context is taken now: the fragment is gone by the time the wipe runs.
                val appContext = requireContext().applicationContext
                // The table wipes run on the IO dispatcher in a scope not tied to this fragment,
                // so they can finish after the activity is closed. The steps below don't wait for
                // them.
                CoroutineScope(Dispatchers.IO).launch {
                    AppDatabase(appContext).lessonDao().deleteAll()
                    AppDatabase(appContext).videoDao().deleteAll()
                }

                // Sign-out, clearing prefs, finishing the activity and opening login all run
                // immediately on the calling thread.
                FirebaseAuth.getInstance().signOut()
                requireContext().let { Pref.clearAll(it) }
                activity?.finish()
                gotoLoginScreen()
            }, getString(R.string.logout)
        )
    }

    /**
     * Reschedules itself every 5000 ms and wraps to 0 after the last item; with 3 items the
     * positions go 1, 2, 0, 1, and so on. The chain ends on the first tick after userTouched
     * becomes true, or after the view is gone.
     */
    private fun autoScrollRecycler(adapter: SponsorAdapter) {
        view?.findViewById<RecyclerView>(R.id.recycler_view_timestamps)?.postDelayed({
            if (userTouched) return@postDelayed
            // itemCount is read on every tick, so a list swapped in by setList moves the point
            // where the count wraps to 0.
            if (autoScrollCount < adapter.itemCount - 1) {
                autoScrollCount += 1
            } else {
                autoScrollCount = 0
            }
            view?.findViewById<RecyclerView>(R.id.recycler_view_timestamps)?.smoothScrollToPosition(
                autoScrollCount)

            autoScrollRecycler(adapter)
        }, 5000)
    }

    /**
     * Draws a gauge into a square bitmap: a 275-degree empty arc from 135 degrees, a filled arc
     * over it in proportion to completed/total, and the "completed/total" text centred inside.
     */
    private fun setProgressBitmap(context: Context, completed: Int, total: Int) {
        val width = resources.getDimension(R.dimen.progress_size).toInt()
        val height = resources.getDimension(R.dimen.progress_size).toInt()
        val radius = resources.getDimension(R.dimen.progress_stroke)
        val paint = Paint(Paint.ANTI_ALIAS_FLAG or Paint.FILTER_BITMAP_FLAG or Paint.DITHER_FLAG)
        paint.strokeWidth = radius
        paint.style = Paint.Style.STROKE
        paint.strokeCap = Paint.Cap.ROUND
        val textPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        textPaint.textSize = resources.getDimension(R.dimen.progress_textsize)
        textPaint.color = ContextCompat.getColor(context, R.color.progressFull)
        textPaint.textAlign = Paint.Align.CENTER
        val rectF = RectF()
        // The inset is 5 px plus half the stroke width on each side, so the round-capped stroke
        // stays inside the bitmap.
        rectF.set(5 + radius / 2,
            5 + radius / 2,
            width - 5 - radius / 2,
            height - 5 - radius / 2)
        val mbitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(mbitmap)
        val totalProgress = 275
        paint.color = ContextCompat.getColor(context, R.color.progressEmpty)
        canvas.drawArc(rectF, 135f, totalProgress.toFloat(), false, paint)
        // Integer math with the percent truncated first: 3 of 10 gives 3*100/10 = 30, then
        // 30*275/100 = 82 degrees.
        val completedProgress = completed * 100 / total * totalProgress / 100
        paint.color = ContextCompat.getColor(context, R.color.progressFull)
        canvas.drawArc(rectF, 135f, completedProgress.toFloat(), false, paint)
        val text = completed.toString() + "/" + total.toString()
        // ascent() is negative, so a baseline at (height - ascent)/2 roughly centres the text
        // vertically.
        canvas.drawText(text,
            (mbitmap.width / 2).toFloat(),
            (mbitmap.height - textPaint.ascent()) / 2,
            textPaint)

        requireView().findViewById<ImageView>(R.id.img_progress).setImageBitmap(mbitmap)
    }


    /**
     * Runs once per install. The "firstIntro" flag in the package-named preferences turns false
     * after the sequence is shown.
     */
    private fun showIntro() {
        val prefs = requireActivity().getSharedPreferences(
            requireActivity().packageName,
            Context.MODE_PRIVATE
        )
        if (prefs.getBoolean("firstIntro", true)) {

            try {

                // Each bubble runs its listener after a tap on the target, the close icon or the
                // bubble itself; a tap on the dimmed background does nothing.
                fun buildBubble(
                    title: String,
                    desc: String,
                    targetView: View,
                    highlightMode: BubbleShowCase.HighlightMode = BubbleShowCase.HighlightMode.VIEW_SURFACE,
                    listener: () -> Unit
                ): BubbleShowCaseBuilder {
                    return BubbleShowCaseBuilder(requireActivity())
                        .highlightMode(highlightMode)
                        .title(title)
                        .description(desc)
                        .backgroundColor(Color.WHITE)
                        .textColor(Color.BLACK)
                        .targetView(targetView)
                        .listener(object : BubbleShowCaseListener {
                            override fun onTargetClick(bubbleShowCase: BubbleShowCase) {
                                listener.invoke()
                            }

                            override fun onCloseActionImageClick(bubbleShowCase: BubbleShowCase) {
                                listener.invoke()
                            }

                            override fun onBubbleClick(bubbleShowCase: BubbleShowCase) {
                                bubbleShowCase.dismiss()
                                listener.invoke()
                            }

                            override fun onBackgroundDimClick(bubbleShowCase: BubbleShowCase) {
                            }

                        })
                }


                val bubble1 =
                    buildBubble(
                        "Welcome!!",
                        "This is your dashboard.",
                        requireView().findViewById<TextView>(R.id.txt_greeting)
                    ) {
                    }

                val bubble2 = buildBubble(
                    "Daily Interview Question",
                    "This section recharges everyday.",
                    requireView().findViewById<ImageView>(R.id.img_interview_qa)
                ) {
                }

                val bubble3 =
                    buildBubble("Coins",
                        "This is your coin balance to take lessons.",
                        requireView().findViewById<CoinView>(R.id.coin_view)
                    ) {
                    }

                val bubble4 =
                    buildBubble("Earn Coins",
                        "You can earn coin whenever needed.",
                        requireView().findViewById<Button>(R.id.btn_get_coins)
                    ) {
                        // Asks the carousel's parent to focus it; inside a scrolling container
                        // this brings it on screen before later bubbles appear.
                        val view = requireView().findViewById<RecyclerView>(R.id.recycler_view_timestamps)
                        view.parent.requestChildFocus(view,
                            requireView().findViewById<RecyclerView>(R.id.recycler_view_timestamps))
                    }

                val bubble5 =
                    buildBubble("Lesson status",
                        "Here, you can know the status of your lesson.",
                        requireView().findViewById<CardView>(R.id.card_lesson)
                    ) {
                    }

                val bubble6 =
                    buildBubble("Take Lesson",
                        "You'll find list of lessons here.",
                        requireView().findViewById<Button>(R.id.btn_continue)
                    ) {
                        val view = requireView().findViewById<TextView>(R.id.txt_more)
                        view.parent.requestChildFocus(view,
                            requireView().findViewById<TextView>(R.id.txt_more))
                    }
                        .arrowPosition(BubbleShowCase.ArrowPosition.BOTTOM)


                // The target is the videos item in the activity's bottom navigation, outside this
                // fragment's own view.
                val bubble7 =
                    buildBubble("Videos",
                        "This section contains collection of videos.",
                        getMainActivity().findViewById<BottomNavigationView>(R.id.bottomNavigationView)
                            .findViewById(R.id.videoFragment)
                    ) {
                    }

                val showCaseSequence = BubbleShowCaseSequence()
                showCaseSequence.addShowCase(bubble1)
                    .addShowCase(bubble2)
                    .addShowCase(bubble3)
                    .addShowCase(bubble4)
                    .addShowCase(bubble5)
                    .addShowCase(bubble6)
                    .addShowCase(bubble7)
                    .show()

                // Written right after show() returns, so the intro isn't repeated even if the user
                // leaves partway through.
                prefs.edit().putBoolean("firstIntro", false).apply()

            } catch (e: Throwable) {
                // Any exception thrown above is logged here instead of passed on. The flag write
                // comes after show(), so a failure before it leaves the intro to be tried again on
                // the next onSynced.
                Log.e(TAG, e.message!!)
            }

        }
    }


    private fun setVersionName() {
        requireView().findViewById<TextView>(R.id.txt_version).text =
            "Version 5.8"
    }

    private fun setMoreLIstner(view: View) {
        requireView().findViewById<CardView>(R.id.card_about)?.setOnClickListener {
            view.findNavController().navigate(R.id.action_dashBoardFragment_to_aboutFragment)
        }

        requireView().findViewById<CardView>(R.id.card_request_lesson)?.setOnClickListener {
            Utils.sendMail(
                requireContext(),
                "Lesson Request"
            )
        }

        requireView().findViewById<CardView>(R.id.card_invite_friend)?.setOnClickListener {
            inviteFriend()

            Firebase.analytics.logEvent("invite_friend_click", null)
        }

        // Manual sync asks for confirmation first. On confirm, it calls updateFirebaseDBOnline on
        // the activity's fireStoreDB, then startSyncing(false, false) if the fragment still has an
        // activity.
        requireView().findViewById<CardView>(R.id.card_manual_data_sync)?.setOnClickListener {
            Utils.showDialog(requireContext(),
                "Note",
                "Use this feature, only If app crashes somewhere.\n\nOtherwise database syncing works automatically.",
                {
                    getMainActivity().fireStoreDB
                        .updateFirebaseDBOnline()

                    if (activity != null) (activity as MainActivity).startSyncing(false, false)
                },
                "Sync")
        }

        requireView().findViewById<TextView>(R.id.txt_privacy)?.setOnClickListener {
            Utils.openInWeb(
                requireContext(),
                getString(R.string.privacy_url)
            )
        }

        requireView().findViewById<TextView>(R.id.txt_terms)?.setOnClickListener {
            Utils.openInWeb(
                requireContext(),
                getString(R.string.terms_url)
            )
        }

    }

    private fun inviteFriend() {
        // Sends a plain-text message with the store link built from this package name through the
        // system chooser, so the user picks the target app.
        val sharingIntent = Intent(Intent.ACTION_SEND)
        sharingIntent.type = "text/plain"
        sharingIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.app_name))
        val shareText = "\nAndroid Learning App : \n\nhttps://play.google.com/store/apps/details?id=" +
                requireContext().packageName + "\n"
        sharingIntent.putExtra(Intent.EXTRA_TEXT, shareText)
        startActivity(Intent.createChooser(sharingIntent, "Choose one"))
    }

}
