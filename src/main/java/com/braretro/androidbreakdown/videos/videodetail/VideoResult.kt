package com.braretro.androidbreakdown.videos.videodetail

/**
 * Models a video fetch as starting, succeeded with data, or failed.
 */
sealed class VideoResult<T> {
    class Start<T> : VideoResult<T>()
    class Success<T>(var data: T) : VideoResult<T>()
    class Error<T>(val error: String) : VideoResult<T>()
}
