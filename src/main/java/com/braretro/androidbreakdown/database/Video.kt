/*
 * Stores one row of the "videos" Room table and is also Parcelable, so a video can travel between
 * components inside an Intent or Bundle. The parcel constructor reads fields in exactly the order
 * writeToParcel writes them, and CREATOR rebuilds instances through that constructor.
 */
package com.braretro.androidbreakdown.database

import android.os.Parcel
import android.os.Parcelable
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "videos")
data class Video(@PrimaryKey val videoId: String,
                 val imageUrl: String,
                 val title: String,
                 val description: String,
                 val privacyStatus: String,
                 val coins: Int,
                 val level: Int,
                 val links: String,
                 val isPurchased : Boolean = false): Parcelable {
    /**
     * Reads must follow writeToParcel's order field for field, or values land in the wrong
     * properties; each !! throws if a null string comes back.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readString()!!,
        parcel.readInt(),
        parcel.readInt(),
        parcel.readString()!!,
        parcel.readByte() != 0.toByte()) {
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoId)
        parcel.writeString(imageUrl)
        parcel.writeString(title)
        parcel.writeString(description)
        parcel.writeString(privacyStatus)
        parcel.writeInt(coins)
        parcel.writeInt(level)
        parcel.writeString(links)
        // The flag travels as one byte, and the constructor reads any nonzero byte as true.
        parcel.writeByte(if (isPurchased) 1 else 0)
    }

    override fun describeContents(): Int {
        return 0
    }

    // This method return video level
    fun getVideoLevelString(): String =
        when(level){
            // Only 1 and 2 have their own labels; any other level, such as 0 or 4, falls through
            // to "Professional".
            1 -> "Beginner"
            2 -> "Advanced"
            else -> "Professional"
        }

    /**
     * The Parcelable contract looks up a static field named CREATOR, so this companion must keep
     * that name.
     */
    companion object CREATOR : Parcelable.Creator<Video> {
        override fun createFromParcel(parcel: Parcel): Video {
            return Video(parcel)
        }

        override fun newArray(size: Int): Array<Video?> {
            return arrayOfNulls(size)
        }
    }
}
