/*
 * Shows lessons in a list and topics in a horizontal bar, filled from LiveData in
 * LessonListViewModel, with level and language chips and an app-bar search that each ask the view
 * model for a new list. Chips, topic choice and search reset one another before asking for a list.
 * Two flags mute the chip and search listeners while the code changes those widgets itself. A
 * tapped lesson opens LessonDetailActivity when it is bought or the coin balance covers it;
 * otherwise a dialog leads to CoinDialogFragment. Back presses undo search first, then the topic
 * choice, then the chips, and only then reach the base fragment.
 */
package com.braretro.androidbreakdown.lessonlist

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.View
import android.view.ViewGroup
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import android.widget.SearchView
import android.widget.TextView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.chip.ChipGroup
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.base.BaseFragment
import com.braretro.androidbreakdown.coins.CoinDialogFragment
import com.braretro.androidbreakdown.database.Lesson
import com.braretro.androidbreakdown.database.Topic
import com.braretro.androidbreakdown.lessondetail.LessonDetailActivity
import com.braretro.androidbreakdown.views.RecyclerViewEmptySupport

class LessonListFragment : BaseFragment(), LessonTopicAdapter.OnSelectListener {

    // Get a new or existing ViewModel from the ViewModelProvider.
    private val viewModel : LessonListViewModel by viewModels()
    /**
     * Null until the first lessonList emission for the current view, and set back to null in
     * onDestroyView.
     */
    var lessonListAdapter : LessonListAdapter?=null
    var lessonTopicAdapter : LessonTopicAdapter?=null
    var snackBar : Snackbar?=null
    /**
     * Set only once onCreateOptionsMenu runs, so clearSearch and lesson clicks must allow it to be
     * null.
     */
    var searchView: SearchView?=null
    /**
     * True only inside resetChipGroups when fireListener is false, so checking chips from code
     * does not call filterLevelAndLang.
     */
    private var chipGroupsListenerDisabled = false
    /**
     * True only inside clearSearch when fireQuery is false, so its setQuery and iconify calls skip
     * performQuery, hideChips and showChips.
     */
    private var searchListenerDisabled = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_lesson_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Needed for onCreateOptionsMenu to run, which is where searchView is assigned.
        setHasOptionsMenu(true)
        setUpChips()
        setUpObservers()
        // A non-empty id is searched again each time the view is created, until a lesson click
        // clears it.
        openDynamicLinkLessonIfAvailable()
    }

    private fun openDynamicLinkLessonIfAvailable() {
        if(getMainActivity().dynamicLinkLessonId.isNotEmpty()){
            viewModel.performSearchById(getMainActivity().dynamicLinkLessonId.toInt())
        }
    }

    private fun setUpObservers() {
        viewModel.lessonList.observe(viewLifecycleOwner) { lessonList ->
            setList(lessonList)
        }
        viewModel.topicList.observe(viewLifecycleOwner){topicList ->
            setTopicList(topicList)
        }
    }

    override fun onResume() {
        super.onResume()
        // Lessons reload on every resume, including the return from LessonDetailActivity.
        viewModel.loadAllLessons()
        val recyclerView: RecyclerViewEmptySupport? = requireView().findViewById(R.id.recycler_view)
        // The adapter is still null on the first resume before any emission, so no scroll happens
        // then.
        recyclerView?.let {
            lessonListAdapter?.scrollToPosition(it, true)
        }
    }

    /**
     * The "all" chip, or no checked chip, gives "", which filterLevelAndLang gets as the level.
     */
    private fun getLevel() = when(requireView().findViewById<ChipGroup>(R.id.chip_level_group).checkedChipId){
        R.id.chip_level_beginner-> "1"
        R.id.chip_level_advance-> "2"
        R.id.chip_level_pro-> "3"
        else -> ""
    }

    /**
     * Returns the language to leave out, not the one chosen: the Kotlin chip gives "java". Neither
     * chip gives "".
     */
    private fun getExcludedLang() = when(requireView().findViewById<ChipGroup>(R.id.chip_lang_group).checkedChipId){
        R.id.chip_lang_kotlin-> "java"
        R.id.chip_lang_java-> "kotlin"
        else -> ""
    }

    private fun setUpChips() {
        // Both groups share this listener and it reads both groups each time, so level and
        // language filters combine; search is closed silently first so its text does not linger
        // over filtered results.
        val checkChangeListener = ChipGroup.OnCheckedChangeListener { group, checkedId ->
            if(chipGroupsListenerDisabled) return@OnCheckedChangeListener
            clearSearch(closeImmediately = true, fireQuery = false)
            viewModel.filterLevelAndLang(getLevel(), getExcludedLang())
        }

        // The defaults are checked before the listener is attached, so they start no filter query.
        requireView().findViewById<ChipGroup>(R.id.chip_level_group).check(R.id.chip_level_all)
        requireView().findViewById<ChipGroup>(R.id.chip_lang_group).check(R.id.chip_lang_all)

        requireView().findViewById<ChipGroup>(R.id.chip_level_group)
            .setOnCheckedChangeListener(checkChangeListener)

        requireView().findViewById<ChipGroup>(R.id.chip_lang_group)
            .setOnCheckedChangeListener(checkChangeListener)
    }

    /**
     * Hides the level chips, language chips and their dividers while searching; the list ends
     * visible.
     */
    override fun hideChips() {
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.recycler_view).visibility = View.GONE
        requireView().findViewById<HorizontalScrollView>(R.id.scroll_level_chips).visibility = View.GONE
        requireView().findViewById<View>(R.id.view1).visibility = View.GONE
        requireView().findViewById<LinearLayout>(R.id.ll_lang_chips).visibility = View.GONE
        requireView().findViewById<View>(R.id.view2).visibility = View.GONE
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.recycler_view).visibility = View.VISIBLE
    }
    override fun showChips() {
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.recycler_view).visibility = View.GONE
        requireView().findViewById<HorizontalScrollView>(R.id.scroll_level_chips).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.view1).visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_lang_chips).visibility = View.VISIBLE
        requireView().findViewById<View>(R.id.view2).visibility = View.VISIBLE
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.recycler_view).visibility = View.VISIBLE
    }

    /**
     * The snackbar is built once and reused, and its indefinite length keeps it up until Update is
     * tapped, back leaves the screen or the view is destroyed.
     */
    override fun onSynced() {
        if(snackBar==null) {
            snackBar = Snackbar.make(
                requireView().findViewById<CoordinatorLayout>(R.id.main_layout),
                getString(R.string.synced_successfully),
                Snackbar.LENGTH_INDEFINITE
            )
        }
        snackBar?.setAction(getString(R.string.update)) {
            viewModel.loadAllLessons()
            snackBar?.dismiss()
        }
        snackBar?.show()
    }

    private fun setTopicList(topicList: List<Topic>) {
        lessonTopicAdapter?.let {
            it.setList(topicList)
        } ?: kotlin.run {
            // Built once per view; choosing a topic silently closes search and silently resets
            // chips, so neither listener sends a query that would replace the topic's list.
            lessonTopicAdapter = LessonTopicAdapter(
                requireContext(),
                requireView().findViewById<TextView>(R.id.txt_topic_selected), topicList,
                this) { topic: Topic ->
                clearSearch(closeImmediately = true, fireQuery = false)
                resetChipGroups()
                viewModel.selectTopic(topic.topic)
            }
            requireView().findViewById<RecyclerView>(R.id.recycler_topics).apply {
                adapter = lessonTopicAdapter
                layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
            }
            requireView().findViewById<RecyclerView>(R.id.recycler_topics).setHasFixedSize(true)
        }
    }

    private fun setList(lessonList: List<Lesson>) {
        // The list is hidden during the update and shown again at the end of this method.
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.recycler_view)?.visibility = View.GONE
        // The adapter is built on the first emission for each view. Later emissions reuse it
        // through setList, so the click handler and the empty view are attached once.
        lessonListAdapter?.let {
            it.setList(lessonList)
        } ?:kotlin.run {
            lessonListAdapter = LessonListAdapter(requireContext(), lessonList){ lesson: Lesson ->
                searchView?.clearFocus()
                // A lesson opens if it is bought, or if the balance covers its cost.
                if(!lesson.isLessonPurchased && !isCoinAvailable(lesson.coins)){
                    showNotSufficientCoinDialog()
                }else {
                    val intent = Intent(context, LessonDetailActivity::class.java)
                    intent.putExtra("lesson", lesson)
                    context?.startActivity(intent)
                    // Cleared so a later view creation does not search for the linked lesson
                    // again.
                    getMainActivity().dynamicLinkLessonId = ""
                    Firebase.analytics.logEvent("lesson_start_click",
                        bundleOf("lesson_name" to "${lesson.lCode} - ${lesson.lessonName}"))
                }
            }
            requireView().findViewById<RecyclerViewEmptySupport>(R.id.recycler_view).apply {
                adapter = lessonListAdapter
                layoutManager = LinearLayoutManager(context)
            }
            requireView().findViewById<RecyclerViewEmptySupport>(R.id.recycler_view).setHasFixedSize(true)
            requireView().findViewById<RecyclerViewEmptySupport>(R.id.recycler_view).setEmptyView(requireView().findViewById(R.id.recycler_empty_view))
        }
        requireView().findViewById<RecyclerViewEmptySupport>(R.id.recycler_view)?.visibility = View.VISIBLE
    }

    private fun isCoinAvailable(coins : Int): Boolean {
        val application = (requireActivity().application as BaseApplication)
        // The balance is only checked here, not reduced. Example: balance 10, cost 10 gives 0 >=
        // 0, which is true; cost 11 gives -1, which is false.
        return application.fireBaseUserDB.getCoins() - coins >= 0
    }

    private fun showNotSufficientCoinDialog() {
        // With no attached activity, no dialog is shown.
        val context = activity
        if (context != null) {
            val dialogView = layoutInflater.inflate(R.layout.alert_not_sufficient_coins, null)
            val builder = MaterialAlertDialogBuilder(context)
            builder.setView(dialogView)
            val dialog = builder.show()
            // OK opens the coin purchase dialog and closes this alert.
            dialogView?.findViewById<TextView>(R.id.btn_ok)?.setOnClickListener {
                val coinDialogFragment = CoinDialogFragment()
                coinDialogFragment.show(requireActivity().supportFragmentManager, coinDialogFragment.tag)
                dialog.dismiss()
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        super.onCreateOptionsMenu(menu, inflater)
        inflater.inflate(R.menu.menu, menu)
        searchView =
            (menu.findItem(R.id.app_bar_search).actionView as SearchView)
        searchView?.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                searchView?.clearFocus()
                performQuery(query)
                // Returning false leaves the SearchView to do its own default handling as well.
                return false
            }

            // Every keystroke queries, so results follow the text as it is typed.
            override fun onQueryTextChange(query: String?): Boolean {
                performQuery(query)
                return false
            }

            private fun performQuery(query: String?) {
                // The chips are reset silently so their listener sends no filter that would
                // override the search.
                if(query==null || searchListenerDisabled) return
                resetChipGroups()
                viewModel.performSearch(query)
            }
        })
        searchView?.setOnSearchClickListener {
            if(searchListenerDisabled) return@setOnSearchClickListener
            hideChips()
        }
        // Returning false lets the SearchView collapse itself after the chips are shown.
        searchView?.setOnCloseListener {
            if(searchListenerDisabled) return@setOnCloseListener false
            showChips()
            false
        }
    }

    //returns true if backPressed event is being dealt, false otherwise
    private fun clearSearch(closeImmediately : Boolean = false, fireQuery : Boolean = true): Boolean {
        // Each back press undoes one step: first it clears the text, which fires a query for "",
        // then it collapses the view, then it returns false. closeImmediately does both steps at
        // once.
        var result = false
        if(searchView!=null){
            // When fireQuery is false, the listeners are muted for the changes below, so the text
            // change sends no query and collapsing does not call showChips.
            searchListenerDisabled = !fireQuery
            result = true
            if(closeImmediately){
                if (searchView!!.query.isNotEmpty()) {
                    searchView?.setQuery("",fireQuery)
                }
                searchView!!.isIconified = true
                searchView!!.clearFocus()
            }else if (searchView!!.query.isNotEmpty()) {
                searchView?.setQuery("",true)
            } else if(!searchView!!.isIconified){
                searchView!!.isIconified = true
            }else{
                result = false
            }
            // Always set back, so later user input reaches the listeners.
            searchListenerDisabled = false
        }
        return result
    }

    private fun resetChipGroups(fireListener : Boolean = false): Boolean {
        var result: Boolean
        // With fireListener true, as on back, checking the level group runs the listener while the
        // language group still holds its old value, and then checking the language group runs it
        // again with both groups at "all".
        chipGroupsListenerDisabled = !fireListener
        if(requireView().findViewById<ChipGroup>(R.id.chip_level_group).checkedChipId != R.id.chip_level_all
            || requireView().findViewById<ChipGroup>(R.id.chip_lang_group).checkedChipId != R.id.chip_lang_all)
        {
            //Checking the chips triggers the OnCheckedChangeListener unless it is disabled
            requireView().findViewById<ChipGroup>(R.id.chip_level_group).check(R.id.chip_level_all)
            requireView().findViewById<ChipGroup>(R.id.chip_lang_group).check(R.id.chip_lang_all)
            // True only if either group was off "all", so back is used up here only when there was
            // a filter to undo.
            result = true
        }else{
            result = false
        }
        chipGroupsListenerDisabled = false
        return result
    }

    override fun onBackPressed(): Boolean {
        var result = false
        // Search is undone before the topic or chips, one step per press.
        if(clearSearch())//searchView has priority over filter
            return result
        // A selected topic is left by showing the chips again and reloading all lessons with true.
        if(lessonTopicAdapter?.isSelected() == true) {
            showChips()
            viewModel.loadAllLessons(true)
            return result
        }
        if(resetChipGroups(fireListener = true)){
            return result
        }else{
            // The indefinite sync snackbar is dismissed before the base fragment handles back.
            snackBar?.dismiss()
            result = super.onBackPressed()
        }
        return result
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A new view has new lists and a new layout for the bar: each is built again for it.
        lessonListAdapter = null
        lessonTopicAdapter = null
        // The snackbar is tied to the old view's main_layout, so it is dismissed and dropped;
        // onSynced builds a new one.
        snackBar?.dismiss()
        snackBar = null
    }
}
