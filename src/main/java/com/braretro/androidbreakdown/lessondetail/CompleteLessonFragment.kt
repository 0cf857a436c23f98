/*
 * Shows the lesson-complete screen inside LessonDetailActivity. When the view is created, it marks
 * the activity's current lesson as completed, fills in the lesson name and a greeting, and wires
 * the close button. The lesson is recorded in two places: at once in Pref, then in the app
 * database through a coroutine on the activity's scope. The close button requests an interstitial
 * ad and then goes back.
 */
package com.braretro.androidbreakdown.lessondetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.google.firebase.auth.FirebaseAuth
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.base.BaseFragment
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.database.Lesson
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.utils.Utils

import kotlinx.coroutines.launch

class CompleteLessonFragment : BaseFragment() {

    val TAG = "CompleteLessonFragment"
    lateinit var parentActivity: LessonDetailActivity

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(
            R.layout.fragment_complete_lesson,
            container,
            false
        )
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        parentActivity = activity as LessonDetailActivity

        // parentActivity has to be assigned first, because setLessonCompletedInDB launches on
        // parentActivity.scope. The !! throws if the activity holds no lesson.
        setLessonCompletedInDB(parentActivity.lesson!!)

        requireView().findViewById<TextView>(R.id.txt_lesson_name).text = parentActivity.lesson?.lessonName

        val currentUser = FirebaseAuth.getInstance().currentUser

        // Signed-out and anonymous users, and users without a display name, keep the layout's
        // default greeting.
        if(currentUser?.displayName != null && !currentUser.isAnonymous){
            // Greet the user by the first word of the display name
            val name = currentUser.displayName!!.split(" ")[0]
            requireView().findViewById<TextView>(R.id.txt_user_name).text = "Great, $name\nKeep it up!"
        }

        setListeners()
    }

    private fun setListeners() {
        requireView().findViewById<Button>(R.id.btn_close).setOnClickListener {
            (activity?.application as BaseApplication).adManager.showInterstitialAd(callback = null)
            activity?.onBackPressed()
        }
    }

    private fun setLessonCompletedInDB(lesson : Lesson){
        activity?.let {
            // The preference write runs synchronously before the database update is launched, so
            // the lesson stays recorded in Pref even if the update later fails.
            Pref.addCompletedLesson(it, lesson.lCode)

            parentActivity.scope.launch {
                // Any Throwable from the update is only logged and then dropped, so a database
                // failure never reaches the screen.
                try{
                    AppDatabase(it.applicationContext).lessonDao().updateLessonCompleted(lesson.lCode)
                }catch (e : Throwable){
                    Utils.showLog(TAG, e.message, it.applicationContext)
                }
            }

        }
    }


}
