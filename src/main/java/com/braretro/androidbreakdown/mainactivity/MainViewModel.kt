/*
 * Holds the main screen's UI state: LiveData for the visibility of the bottom navigation and
 * toolbar, plus the list of earned badges. updateBadgeList counts completed lessons, purchased
 * videos and completed lessons per level on the IO dispatcher, and builds a fixed list of badges
 * from those counts. It then switches to the main thread, compares the new list entry by entry
 * with the previous one, and publishes any changed entries before the full list. The helper
 * methods below only combine the two visibility setters.
 */
package com.braretro.androidbreakdown.mainactivity

import android.app.Application
import android.view.View
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.sqlite.db.SimpleSQLiteQuery
import com.braretro.androidbreakdown.badge.BadgeDetail
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.firebaseserver.FirebaseUserDB
import com.braretro.androidbreakdown.pref.Pref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class MainViewModel(application: Application): AndroidViewModel(application) {

    val context = application.applicationContext
    val bottomNavigationVisibility = MutableLiveData<Int>()
    val toolbarVisibility = MutableLiveData<Int>()
    val badgeListLiveData = MutableLiveData<List<BadgeDetail>>()
    val diffBadgeListLiveData = MutableLiveData<List<BadgeDetail>>()
    /**
     * The cast requires the application to be a BaseApplication; any other type throws when the
     * ViewModel is created.
     */
    var fireBaseUserDB: FirebaseUserDB = (application as BaseApplication).fireBaseUserDB
    private val mDatabase: AppDatabase = AppDatabase(context)

    /**
     * The starting state is bottom navigation visible and toolbar hidden.
     */
    init {
        showBottomNav(true)
        showToolbar(false)
    }

    /**
     * Returns the launched Job, or null with nothing computed when getPurchasedLessonList returns
     * null.
     */
    fun updateBadgeList() =
        fireBaseUserDB.getPurchasedLessonList()?.let {

            viewModelScope.launch(Dispatchers.IO) {

                val completedLessonList = Pref.getCompletedLessonList(context)
                // Only videos whose isPurchased flag is set count toward the video badges.
                val videoList = mDatabase.videoDao().getAll().filter { video -> video.isPurchased }

                // One query per level (1, 2, 3), each limited to lessons marked completed; the
                // list sizes feed the level badges.
                val filteredBeginnerLessonList = mDatabase.lessonDao().getFilteredLesson(SimpleSQLiteQuery("SELECT * FROM lesson WHERE level=1 AND is_lesson_completed=1", null))
                val filteredIntermediateLessonList = mDatabase.lessonDao().getFilteredLesson(SimpleSQLiteQuery("SELECT * FROM lesson WHERE level=2 AND is_lesson_completed=1", null))
                val filteredAdvancedLessonList = mDatabase.lessonDao().getFilteredLesson(SimpleSQLiteQuery("SELECT * FROM lesson WHERE level=3 AND is_lesson_completed=1", null))

                val completedBadgeList: MutableList<BadgeDetail> = mutableListOf()
                // Each badge is passed its current count and target, and it is marked achieved
                // when count >= target; for example, 12 completed lessons earns initiator and
                // junior, while scholar stays at 12 of 25.
                completedBadgeList.add(BadgeDetail("initiator", "Take your first 3 lessons.", completedLessonList.size >= 3, completedLessonList.size, 3))
                completedBadgeList.add(BadgeDetail("junior", "Take any 10 lessons.", completedLessonList.size >= 10, completedLessonList.size, 10))
                completedBadgeList.add(BadgeDetail("scholar", "Take any 25 lessons.", completedLessonList.size >= 25, completedLessonList.size, 25))
                completedBadgeList.add(BadgeDetail("passionate", "Take any 50 lessons.", completedLessonList.size >= 50, completedLessonList.size, 50))
                completedBadgeList.add(BadgeDetail("curious", "Take at least 10 beginner lessons.", filteredBeginnerLessonList.size >= 10, filteredBeginnerLessonList.size, 10))
                completedBadgeList.add(BadgeDetail("mature", "Take at least 10 advanced lessons.", filteredIntermediateLessonList.size >= 10, filteredIntermediateLessonList.size, 10))
                completedBadgeList.add(BadgeDetail("expert", "Take at least 10 professional lessons.", filteredAdvancedLessonList.size >= 10, filteredAdvancedLessonList.size, 10))
                completedBadgeList.add(BadgeDetail("initiator (video)", "Play at least 3 videos.", videoList.size >= 3, videoList.size, 3))
                completedBadgeList.add(BadgeDetail("junior (video)", "Play any 10 videos.", videoList.size >= 10, videoList.size, 10))
                completedBadgeList.add(BadgeDetail("scholar (video)", "Play any 25 videos.", videoList.size >= 25, videoList.size, 25))
                completedBadgeList.add(BadgeDetail("passionate (video)", "Play any 50 videos.", videoList.size >= 50, videoList.size, 50))

                // LiveData.value may only be set on the main thread, which is why the comparison
                // and publishing happen in this nested launch.
                viewModelScope.launch(Dispatchers.Main) {
                    // On the first run there is no previous list, so no diff is sent; after that,
                    // entries are compared by index, which relies on the badge order and count
                    // staying the same on every run.
                    badgeListLiveData.value?.let { oldBadgeList ->
                        val diffList = mutableListOf<BadgeDetail>()
                        (0 until completedBadgeList.size).forEach {
                            if (completedBadgeList[it] != oldBadgeList[it])
                                diffList.add(completedBadgeList[it])
                        }

                        // The diff is published only when an entry changed; for example, a lesson
                        // count going from 2 to 3 changes the initiator entry.
                        if (diffList.isNotEmpty())
                            diffBadgeListLiveData.value = diffList
                    }

                    // The full list is set after the diff, so the next run compares against this
                    // one.
                    badgeListLiveData.value = completedBadgeList
                }
            }
        }


    fun showBottomNav(show: Boolean) {
        // postValue makes this safe to call from any thread, including init; the new value is
        // applied later on the main thread.
        bottomNavigationVisibility.postValue(if (show) View.VISIBLE else View.GONE)
    }

    fun showToolbar(show: Boolean) {
        toolbarVisibility.postValue(if (show) View.VISIBLE else View.GONE)
    }

    fun hideAll() {
        showBottomNav(false)
        showToolbar(false)
    }

    fun showBottomNavOnly() {
        showBottomNav(true)
        showToolbar(false)
    }

    fun showToolbarOnly() {
        showToolbar(true)
        showBottomNav(false)
    }

}
