/*
 * Describes one lesson row in the lesson table and lets it pass between Android components as a
 * Parcelable. The parcel constructor and writeToParcel read and write the same ten fields in the
 * same order, and the level number maps to a display label.
 */
package com.braretro.androidbreakdown.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Keyed by lcode, so inserting an existing code replaces that lesson; publishedDate is stored in
 * the lastUpdated column.
 */
@Entity(tableName = "lesson_table")
data class Lesson(
    @PrimaryKey @ColumnInfo(name = "lcode") val lCode: Int,
    @ColumnInfo(name = "lessonName") val lessonName: String,
    @ColumnInfo(name = "coins") val coins: Int,
    @ColumnInfo(name = "level") val level: Int,
    @ColumnInfo(name = "lang") val lang: String,
    @ColumnInfo(name = "topic") val topic: String,
    @ColumnInfo(name = "lessonDetail") val lessonDetail: String,
    @ColumnInfo(name = "lastUpdated") val publishedDate: String,
    @ColumnInfo(name = "isLessonPurchased") var isLessonPurchased: Boolean = false,
    @ColumnInfo(name = "isLessonCompleted") var isLessonCompleted: Boolean = false
) : Parcelable {
    /**
     * Reads fields in writeToParcel's exact order; a null string fails the non-null assertion.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(lCode)
        parcel.writeString(lessonName)
        parcel.writeInt(coins)
        parcel.writeInt(level)
        parcel.writeString(lang)
        parcel.writeString(topic)
        parcel.writeString(lessonDetail)
        parcel.writeString(publishedDate)
        // Booleans are written as one byte, 1 or 0, and read back as true for any non-zero byte.
        parcel.writeByte(if (isLessonPurchased) 1 else 0)
        parcel.writeByte(if (isLessonCompleted) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<Lesson> {
        override fun createFromParcel(parcel: Parcel): Lesson {
            return Lesson(parcel)
        }

        override fun newArray(size: Int): Array<Lesson?> {
            return arrayOfNulls(size)
        }
    }

    /**
     * Level 1 gives Beginner, 2 gives Advanced, and every other value, such as 0 or 3, gives
     * Professional.
     */
    fun getLessonLevelString() =
        when (level) {
            1 -> "Beginner"
            2 -> "Advanced"
            else -> "Professional"
        }
}
