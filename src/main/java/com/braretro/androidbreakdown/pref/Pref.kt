/*
 * Keeps app settings in one private SharedPreferences file, each under a key constant declared
 * here. Single values are read with a default (null strings, 0 numbers, false) and written with
 * apply(), which updates memory at once and saves to disk in the background. Lesson codes and
 * resume links are stored as Gson JSON arrays: adds read the whole list, append a missing item and
 * write it back. clearAll wipes the file but puts back the last reward date and the purchased
 * resume list. VideoPref uses this same file.
 */
package com.braretro.androidbreakdown.pref

import android.content.Context
import android.content.SharedPreferences
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

object Pref {

    /**
     * This is the preferences file name, not a key; changing it points every getter here and in
     * VideoPref at a different, empty file.
     */
    val PACKAGE_NAME = "com.example.androidbreakdown"
    val COMPLETED_LESSONS = "completed_lessons"
    val LAST_REWARD_DATE = "last_reward_date"
    val LAST_REWARD_ELAPSED_TIME = "last_reward_elapsed_time"
    val LAST_SYNC_DATE = "last_sync_date"
    val LAST_WATCH_AD_DATE = "last_watch_ad_date"
    val WATCH_AD_COUNT = "watch_ad_count"
    val IS_DEVELOPER_MODE = "is_developer_mode"
    val LOCAL_INTERVIEW_FILE_PATH = "local_interview_file_path"
    val LAST_INTERVIEW_QA_DATE = "last_interview_qa_date"
    val TOTAL_NUM_OF_INTERVIEW_QA = "total_num_of_interview_qa"
    val LOCAL_RESUME_FILE_PATH = "local_resume_file_path"
    val LAST_RESUME_DATE = "last_resume_date"
    val PURCHASED_RESUME = "purchased_resume"



    /**
     * Every read and write in this object and in VideoPref goes through this one named file.
     */
    fun getPref(context: Context): SharedPreferences {
        return context.getSharedPreferences(PACKAGE_NAME, Context.MODE_PRIVATE)
    }

    /**
     * Because VideoPref shares this file, clearAll also removes its video badge.
     */
    fun getVideoPref(context: Context): VideoPref {
        return VideoPref(getPref(context))
    }

    /**
     * A code already present is ignored and nothing is written; e.g. with stored [3,5], adding 5
     * changes nothing, while adding 7 stores "[3,5,7]".
     */
    fun addCompletedLesson(context: Context, lessonCode: Int) {
        val editor = getPref(context).edit()
        val lessonList = getCompletedLessonList(context)
        if (!lessonList.contains(lessonCode)) {
            lessonList.add(lessonCode)
            val json = Gson().toJson(lessonList)
            editor.putString(COMPLETED_LESSONS, json)
            editor.apply()
        }
    }

    /**
     * Only seeds an empty list, including a stored "[]"; an existing non-empty list is kept as is,
     * not merged with purchasedLessons.
     */
    fun addLessonListIfNotExist(context: Context, purchasedLessons: MutableList<Int>){
        if(getCompletedLessonList(context).isEmpty()){
            val editor = getPref(context).edit()
            val json = Gson().toJson(purchasedLessons)
            editor.putString(COMPLETED_LESSONS, json)
            editor.apply()
        }
    }

    /**
     * A missing key gives a new empty list; otherwise a new list is parsed each call, so changes
     * to it are lost until written back with a setter.
     */
    fun getCompletedLessonList(context: Context): MutableList<Int> {
        val json = getPref(context).getString(COMPLETED_LESSONS, null)
        return if (json == null) {
            mutableListOf()
        } else {
            // The anonymous TypeToken subclass keeps the Int element type, so Gson builds Ints
            // rather than the Doubles it makes for an untyped list.
            val type = object : TypeToken<MutableList<Int>>() {}.type
            Gson().fromJson(json, type)
        }
    }

    fun removeCompletedLessons(context: Context) {
        getPref(context).edit().remove(COMPLETED_LESSONS).apply()
    }

    fun isCompletedLessonExist(context: Context, lessonCode: Int): Boolean {
        val lessonList = getCompletedLessonList(context)
        return lessonList.contains(lessonCode)
    }

    fun lastRewardDate(context: Context): String? {
        return getPref(context).getString(LAST_REWARD_DATE, null)
    }

    /**
     * Returns 0 when no elapsed time has been stored.
     */
    fun lastRewardElapsedTime(context: Context): Long {
        return getPref(context).getLong(LAST_REWARD_ELAPSED_TIME, 0)
    }

    fun setLastRewardElapsedTime(context: Context, elapsedTime: Long){
        getPref(context).edit().putLong(LAST_REWARD_ELAPSED_TIME, elapsedTime).apply()
    }

    fun setLastRewardDate(context: Context, date: String) {
        getPref(context).edit().putString(LAST_REWARD_DATE, date).apply()
    }

    fun setLastInterviewQADate(
        context: Context,
        date: String,
    ) {
        getPref(context).edit().putString(LAST_INTERVIEW_QA_DATE, date).apply()
    }

    fun lastInterviewQADate(context: Context): String? {
        return getPref(context).getString(LAST_INTERVIEW_QA_DATE, null)
    }

    fun setTotalNumOfInterviewQA(context: Context, totalNum: Int) {
        getPref(context).edit().putInt(TOTAL_NUM_OF_INTERVIEW_QA, totalNum).apply()
    }

    fun totalNumOfInterviewQA(context: Context): Int {
        return getPref(context).getInt(TOTAL_NUM_OF_INTERVIEW_QA, 0)
    }

    fun lastSyncDate(context: Context): String? {
        return getPref(context).getString(LAST_SYNC_DATE, null)
    }

    fun setLastSyncDate(context: Context, date: String) {
        getPref(context).edit().putString(LAST_SYNC_DATE, date).apply()
    }

    fun lastWatchAdDate(context: Context): String? {
        return getPref(context).getString(LAST_WATCH_AD_DATE, null)
    }

    fun setLastWatchAdDate(context: Context, date: String) {
        getPref(context).edit().putString(LAST_WATCH_AD_DATE, date).apply()
    }

    fun increaseWatchAdCountBy1(context: Context) {
        // Reads the current count and stores one more; with the key absent the count starts at 0,
        // so the first call stores 1.
        getPref(context).edit().putInt(WATCH_AD_COUNT, getWatchAdCount(context) + 1).apply()
    }

    fun getWatchAdCount(context: Context): Int {
        return getPref(context).getInt(WATCH_AD_COUNT, 0)
    }

    fun resetWatchAdCount(context: Context) {
        getPref(context).edit().putInt(WATCH_AD_COUNT, 0).apply()
    }

    fun setDeveloperMode(context: Context, enabled: Boolean) {
        // apply() returns Unit, so this return only passes Unit back.
        return getPref(context).edit().putBoolean(IS_DEVELOPER_MODE, enabled).apply()
    }

    fun isDeveloperMode(context: Context): Boolean {
        return getPref(context).getBoolean(IS_DEVELOPER_MODE, false)
    }

    /**
     * Interview Q&A file path local folder
     */
    fun getLocalInterviewFilePath(context: Context): String? {
        return getPref(context).getString(LOCAL_INTERVIEW_FILE_PATH, null)
    }

    fun setLocalInterviewFilePath(context: Context, filePath: String) {
        getPref(context).edit().putString(LOCAL_INTERVIEW_FILE_PATH, filePath).apply()
    }

    /**
     * Local path of the resume file
     */
    fun getLocalResumeFilePath(context: Context): String? {
        return getPref(context).getString(LOCAL_RESUME_FILE_PATH, null)
    }

    fun setLocalResumeFilePath(context: Context, filePath: String) {
        getPref(context).edit().putString(LOCAL_RESUME_FILE_PATH, filePath).apply()
    }

    fun setLastResumeDate(context: Context, date: String) {
        getPref(context).edit().putString(LAST_RESUME_DATE, date).apply()
    }

    fun lastResumeDate(context: Context): String? {
        return getPref(context).getString(LAST_RESUME_DATE, null)
    }

    /**
     * Links are matched by string equality; adding the same link twice stores it once.
     */
    fun addPurchasedResume(context: Context, downloadLink: String){
        val editor = getPref(context).edit()
        val purchasedResumeList = getPurchasedResumeList(context)
        if(!purchasedResumeList.contains(downloadLink)){
            purchasedResumeList.add(downloadLink)
            val json = Gson().toJson(purchasedResumeList)
            editor.putString(PURCHASED_RESUME, json)
            editor.apply()
        }
    }

    /**
     * Replaces the whole stored list with resumeList; nothing already stored is kept.
     */
    fun setPurchasedResumeList(context: Context, resumeList: MutableList<String>){
        val editor = getPref(context).edit()
        val json = Gson().toJson(resumeList)
        editor.putString(PURCHASED_RESUME, json)
        editor.apply()
    }

    fun getPurchasedResumeList(context: Context): MutableList<String> {
        val json = getPref(context).getString(PURCHASED_RESUME, null)
        return if (json == null) {
            mutableListOf()
        } else {
            val type = object : TypeToken<MutableList<String>>() {}.type
            Gson().fromJson(json, type)
        }
    }

    // Clears everything except the last reward date and the purchased resumes
    fun clearAll(context: Context){
        // Both values must be read before the clear, because afterwards the getters would return
        // null and an empty list.
        val lastRewardDate = lastRewardDate(context)
        val purchasedResumeList = getPurchasedResumeList(context)
        // The clear and the restores are separate edits; every other key, such as developer mode
        // and watch-ad count, is gone after this line.
        getPref(context).edit().clear().apply()
        // A null date is not written back, so the key stays absent.
        lastRewardDate?.let {
            setLastRewardDate(context, it)
        }
        // Written even when empty, so the key then holds "[]" rather than being absent.
        setPurchasedResumeList(context, purchasedResumeList)
    }
}
