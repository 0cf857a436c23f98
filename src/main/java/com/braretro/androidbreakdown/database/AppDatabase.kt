/*
 * Builds one shared Room database holding lesson, news and video tables and hands out their DAOs.
 * Callers invoke the companion with a context. The first call builds the database, and later calls
 * return that same instance.
 */
package com.braretro.androidbreakdown.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase

@Database(entities = [Lesson::class, News::class, Video::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {

    abstract fun lessonDao(): LessonDao
    abstract fun newsDao(): NewsDao
    abstract fun videoDao(): VideoDao

    companion object {

        private const val DB_NAME = "android_breakdown_db"

        @Volatile
        private var instance: AppDatabase? = null
        private val LOCK = Any()

        /**
         * The volatile read skips the lock once the database is built, and the second check under
         * the lock stops two threads that both saw null from building two databases.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: getDatabase(context).also {
                instance = it
            }
        }

        /**
         * A schema version change without a migration drops and recreates the tables, losing
         * stored rows.
         */
        private fun getDatabase(context: Context) =
            Room.databaseBuilder(
                context,
                AppDatabase::class.java, DB_NAME
            )
                .fallbackToDestructiveMigration()
                .addCallback(lessonView)
                .build()

        /** The lessons as the view models' SQL reads them: view "lesson", snake_case columns. */
        private val lessonView = object : RoomDatabase.Callback() {
            override fun onOpen(db: SupportSQLiteDatabase) {
                db.execSQL("CREATE VIEW IF NOT EXISTS lesson AS SELECT *, lessonName AS lesson_name, " +
                    "isLessonPurchased AS is_lesson_purchased, isLessonCompleted AS is_lesson_completed FROM lesson_table")
            }
        }

    }
}
