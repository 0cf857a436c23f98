package com.braretro.androidbreakdown.database

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update

@Dao
interface VideoDao {
    /**
     * Sorted by title, so the order does not follow insertion.
     */
    @Query("SELECT * FROM videos ORDER BY title ASC")
    fun getAll(): List<Video>

    // This method get Video object by VideoId
    @Query("SELECT * FROM videos WHERE videoId= :videoId")
    fun getVideo(videoId: String): Video

    // This method update Video object by VideoId and set purchase to true
    @Query("UPDATE videos SET isPurchased=1 WHERE videoId= :videoId")
    fun updateVideoPurchased(videoId: String)

    // This method delete all videos from database
    @Query("DELETE FROM videos")
    fun deleteAll()

    @Update(entity = Video::class)
    fun updateRecord(video: Video)

    /**
     * Uses Room's default ABORT conflict strategy, so an existing videoId throws.
     */
    @Insert(entity = Video::class)
    fun insertRecord(video: Video)

    /**
     * A video already stored is replaced, so its purchased flag must be applied again.
     */
    @Insert(entity = Video::class, onConflict = OnConflictStrategy.REPLACE)
    fun insertMultipleRecord(videoList: List<Video>)
}
