package com.braretro.androidbreakdown.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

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
         * Checked once without the lock and again inside it, so threads racing on first use build
         * only one database.
         */
        operator fun invoke(context: Context) = instance ?: synchronized(LOCK) {
            instance ?: getDatabase(context).also {
                instance = it
            }
        }

        /**
         * A version bump with no migration drops every table, losing the purchased and completed
         * flags.
         */
        private fun getDatabase(context: Context) =
            Room.databaseBuilder(
                context,
                AppDatabase::class.java, DB_NAME
            )
                .fallbackToDestructiveMigration()
                .build()

    }
}
