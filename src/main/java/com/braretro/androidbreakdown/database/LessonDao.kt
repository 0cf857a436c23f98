/*
 * Declares the Room queries for the lesson table: bulk and single writes, purchase and completion
 * flags, filtered reads and topic counts. Writes replace rows that share an lcode, and
 * getLastPublishedDate builds on getLastPublishedLesson to give a midnight timestamp.
 */
package com.braretro.androidbreakdown.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.room.Update
import androidx.sqlite.db.SimpleSQLiteQuery

@Dao
interface LessonDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMultipleRecord(lessonList: List<Lesson>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(lesson: Lesson)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateRecord(lesson: Lesson)

    @Delete
    fun delete(lesson: Lesson)

    @Query("DELETE FROM lesson_table WHERE lcode = :lCode")
    fun deleteById(lCode: Int)

    @Query("DELETE FROM lesson_table")
    fun deleteAll()

    @Query("SELECT * FROM lesson_table WHERE isLessonPurchased = 1")
    fun getPurchasedLessons(): List<Lesson>

    @Query("SELECT * FROM lesson_table WHERE isLessonPurchased = 0")
    fun getNotPurchasedLessons(): List<Lesson>

    @Query("SELECT * FROM lesson_table")
    fun getAll(): List<Lesson>

    /**
     * Free lessons, with zero coins, count as published even if not purchased; the highest lcode
     * comes first.
     */
    @Query("SELECT * FROM lesson_table WHERE isLessonPurchased = 1 or coins = 0 ORDER BY lcode DESC")
    fun getAllPublishedLessons(): List<Lesson>

    /**
     * The caller supplies the whole SQL, and result columns are mapped onto Lesson fields by name.
     */
    @RawQuery
    fun getFilteredLesson(query: SimpleSQLiteQuery): List<Lesson>

    @Query("SELECT * FROM lesson_table WHERE lcode = :lCode")
    fun getLessonById(lCode: Int): Lesson

    /**
     * Sorts the dates as text, so the newest lesson is found only when every date uses one
     * sortable format.
     */
    @Query("SELECT * FROM lesson_table ORDER BY lastUpdated DESC LIMIT 1")
    fun getLastPublishedLesson(): Lesson

    // Date part of the newest lesson at midnight, or a fixed fallback date
    fun getLastPublishedDate() =
        try {
            // Keeps the part before the first T and appends midnight, so 2021-05-03T10:20:30Z
            // becomes 2021-05-03T00:00:00z; any error thrown by the query gives the fallback
            // instead.
            getLastPublishedLesson()?.publishedDate?.split("T")?.get(0)
                ?.plus("T00:00:00z") ?: "2020-04-01T00:00:00z"
        } catch (error: Throwable) {
            "2020-04-01T00:00:00z"
        }

    @Query("SELECT COUNT() FROM lesson_table")
    fun getRowCount(): Int

    @Query("SELECT topic, COUNT(topic) as lessonCount FROM lesson_table WHERE topic != '' GROUP BY topic ORDER BY lessonCount DESC LIMIT 5")
    fun getTopics(): List<Topic>

    /**
     * The caller must put any LIKE wildcards into query; unlike getTopics, this query does not
     * exclude empty topics and has no limit.
     */
    @Query("SELECT topic, COUNT(topic) as lessonCount FROM lesson_table WHERE topic LIKE :query GROUP BY topic ORDER BY lessonCount DESC")
    fun getFilteredTopic(query: String): List<Topic>

    @Query("UPDATE lesson_table SET isLessonPurchased = 1 WHERE lcode = :lCode")
    fun updateLessonPurchased(lCode: Int)

    @Query("UPDATE lesson_table SET isLessonCompleted = 1 WHERE lcode = :lCode")
    fun updateLessonCompleted(lCode: Int)
}
