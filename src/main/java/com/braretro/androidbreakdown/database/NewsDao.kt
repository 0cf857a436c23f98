/*
 * Declares the Room reads and writes for the news table. Inserts replace any row with the same id,
 * so saving the same news again refreshes it rather than duplicating it.
 */
package com.braretro.androidbreakdown.database

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface NewsDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertMultipleRecord(newsList: List<News>)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertRecord(news: News)

    @Update(onConflict = OnConflictStrategy.REPLACE)
    fun updateRecord(news: News)

    @Delete
    fun delete(news: News)

    @Query("DELETE FROM news_table WHERE id = :newsId")
    fun deleteById(newsId : String)

    @Query("SELECT * FROM news_table")
    fun getAll(): List<News>
}
