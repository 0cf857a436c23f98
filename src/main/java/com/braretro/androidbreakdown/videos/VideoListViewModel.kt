package com.braretro.androidbreakdown.videos

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.database.Video
import com.braretro.androidbreakdown.utils.Utils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class VideoListViewModel(application: Application) : AndroidViewModel(application) {

    val TAG = "VideoListViewModel"

    val videoLiveData = MutableLiveData<List<Video>>()

    internal val mDatabase: AppDatabase = AppDatabase(application.applicationContext)

    fun getVideo(videoId: String): Job =
        //this method will fetch the video with the given id from database
        viewModelScope.launch(Dispatchers.IO) {
            try {
                // The single result is wrapped in a list so both fetches feed the same
                // videoLiveData.
                val videos = ArrayList<Video>()
                videos.add(mDatabase.videoDao().getVideo(videoId))
                Log.e(TAG, "getVideoWithId called")

                // LiveData.value may only be set on the main thread, so the result is handed back
                // there from the IO coroutine.
                viewModelScope.launch(Dispatchers.Main) {
                    //finally we will populate the view
                    videoLiveData.value = videos
                }
            } catch (e: Throwable) {
                // On failure it is only logged; observers keep whatever list they last received.
                Utils.showLog(TAG, e.message)
            }
        }

    fun getVideos(level: Int = 0): Job =
        //this method will fetch all the videos from database, filtered by level when it is above 0
        viewModelScope.launch(Dispatchers.IO) {
            try {
                var videos: List<Video> = mDatabase.videoDao().getAll()
                // A level of 0 or below keeps every video.
                if (level > 0) {
                    videos = videos.filter { it.level == level }
                }
                Log.e(TAG, "getVideos called")

                viewModelScope.launch(Dispatchers.Main) {
                    //finally we will populate the view
                    videoLiveData.value = videos
                }
            } catch (e: Throwable) {
                Utils.showLog(TAG, e.message)
            }
        }

}
