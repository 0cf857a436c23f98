/*
 * Loads dashboard lesson figures from the local database as soon as the view model is created. On
 * an IO coroutine it stores the total lesson count and the first not-purchased lesson's name, or a
 * congratulation text when there is none. It then posts Unit to onLessonDetailReady so observers
 * can read both fields. Any Throwable is logged and no signal is sent.
 */
package com.braretro.androidbreakdown.dashboard

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class DashBoardViewModel(application: Application) : AndroidViewModel(application) {

    private val TAG = "DashBoardViewModel"
    private val context: Context = application.applicationContext

    private val mDatabase = AppDatabase(context)

    var onLessonDetailReady = MutableLiveData<Unit>()

    var totalLessonsCount: Int = 0

    var lessonNameToShow: String = ""

    fun getLessonDetails(): Job = viewModelScope.launch(Dispatchers.IO) {
        try {
            totalLessonsCount = mDatabase.lessonDao().getRowCount()

            val nonCompletedLessons = mDatabase.lessonDao().getNotPurchasedLessons()

            lessonNameToShow =
                    if (nonCompletedLessons.isNotEmpty()) nonCompletedLessons.first().lessonName
                    else "Congrats!! All Purchased."

            // LiveData's value setter must run on the main thread, hence the switch away from IO.
            viewModelScope.launch(Dispatchers.Main) {
                onLessonDetailReady.value = Unit
            }

        } catch (e: Throwable) {
            Utils.showLog(TAG, e.message, context)
        }
    }

    init {
        getLessonDetails()
    }
}
