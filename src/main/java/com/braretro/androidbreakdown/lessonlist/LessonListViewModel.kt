/*
 * Holds the lesson and topic lists for the lesson list screen and refills them from the database
 * whenever a filter changes. Each public entry point sets the search, topic, level and
 * excludedLang fields, clearing the ones it does not use, and then launches a query. The query
 * runs on Dispatchers.IO, and its result is assigned to the matching LiveData on the main
 * dispatcher. Topics load once at construction and are reloaded only through performSearch.
 */
package com.braretro.androidbreakdown.lessonlist

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.sqlite.db.SimpleSQLiteQuery
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.database.Lesson
import com.braretro.androidbreakdown.database.Topic
import com.braretro.androidbreakdown.pref.Pref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class LessonListViewModel(application: Application) : AndroidViewModel(application) {

    private val context: Context = application.applicationContext
    /**
     * Because this scope is on the main dispatcher, launches without their own dispatcher assign
     * LiveData values on the main thread. It is not viewModelScope, so onCleared must cancel it.
     */
    private val scope: CoroutineScope = CoroutineScope(Dispatchers.Main)
    var search: String = ""

    var level: String = ""
    var excludedLang: String = ""
    var topic: String = ""

    private val mDatabase: AppDatabase = AppDatabase(context)

    private var mLessonList: MutableLiveData<List<Lesson>> = MutableLiveData<List<Lesson>>()
    private var mTopicList: MutableLiveData<List<Topic>> = MutableLiveData<List<Topic>>()

    val lessonList: LiveData<List<Lesson>>
        get()  = mLessonList

    val topicList:  LiveData<List<Topic>>
        get()  = mTopicList

    init {
        updateTopicList()
    }

    /**
     * Looks up the lesson with code lCode on the IO dispatcher, then runs performSearch with that
     * lesson's name.
     */
    fun performSearchById(lCode: Int): Job {
        return scope.launch(Dispatchers.IO) {
            val searchLesson = mDatabase.lessonDao().getLessonById(lCode)
            performSearch(searchLesson.lessonName)
        }
    }

    private fun updateLessonList(): Job {
        return scope.launch {
            mLessonList.value = withContext(Dispatchers.IO) {
                val lessonDao = mDatabase.lessonDao()

                // The SQL is built by appending clauses, and each value goes into args for a ?
                // placeholder. Values must be added in the same order as their placeholders.
                var query = "SELECT * FROM lesson"
                val args = mutableListOf<Any>()

                var containsCondition = false

                // The first condition opens the WHERE clause, later ones are joined with AND.
                fun applyConditionsAndUpdateQuery() {
                    if (containsCondition) {
                        query += " AND"
                    } else {
                        query += " WHERE"
                        containsCondition = true
                    }
                }

                // Developer mode adds its condition first and sets containsCondition, so any later
                // filter is joined with AND.
                if (Pref.isDeveloperMode(context)){
                    query += " WHERE lCode!=0"
                    containsCondition = true
                }

                if (search.isNotEmpty()) {
                    applyConditionsAndUpdateQuery()
                    query += " lesson_name LIKE ?"
                    args.add("%${search}%")
                }

                if (topic.isNotEmpty()) {
                    applyConditionsAndUpdateQuery()
                    query += " topic = ?"
                    args.add(topic)
                }

                // Example with developer mode off, level "A" and excludedLang "en": the query
                // reads SELECT * FROM lesson WHERE level = ? AND lang != ? ORDER BY ..., with args
                // ["A", "en"].
                if (level.isNotEmpty()) {
                    applyConditionsAndUpdateQuery()
                    query += " level = ?"
                    args.add(level)
                }

                if (excludedLang.isNotEmpty()) {
                    applyConditionsAndUpdateQuery()
                    query += " lang != ?"
                    args.add(excludedLang)
                }

                // Appended after all conditions so ORDER BY always follows the WHERE clause.
                query += " ORDER BY is_lesson_completed ASC, is_lesson_purchased ASC;"

                lessonDao.getFilteredLesson(SimpleSQLiteQuery(query, args.toTypedArray()))
            }
        }
    }

    /**
     * An empty query loads every topic. Otherwise the query is wrapped for a substring match, so
     * "ui" becomes "%ui%".
     */
    private fun updateTopicList(query: String = ""): Job {
        return scope.launch {
            mTopicList.value = withContext(Dispatchers.IO) {
                val lessonDao = mDatabase.lessonDao()

                if (query.isEmpty()) {
                    lessonDao.getTopics()
                } else {
                    lessonDao.getFilteredTopic("%$query%")
                }
            }
        }
    }

    /**
     * Clears the other filters so only the text search applies. Unlike the other filter methods,
     * it also reloads the topics.
     */
    fun performSearch(query: String){
        level = ""
        excludedLang = ""
        topic = ""
        search = query
        updateTopicList(query)
        updateLessonList()
    }

    /**
     * Level and excluded language are set together, and topic and search are cleared.
     */
    fun filterLevelAndLang(level: String, excludedLang: String){
        this.level = level
        this.excludedLang = excludedLang
        topic = ""
        search = ""
        updateLessonList()
    }

    fun selectTopic(topic: String){
        level = ""
        excludedLang = ""
        this.topic = topic
        search = ""
        updateLessonList()
    }

    /**
     * With clearAll set, every filter is cleared and topics are reloaded. Otherwise lessons are
     * reloaded with the current filters.
     */
    fun loadAllLessons(clearAll: Boolean = false){
        if(clearAll){
            performSearch("")
        } else {
            updateLessonList()
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Cancels any pending queries so they do not post results after the view model is cleared.
        scope.cancel()
    }

}
