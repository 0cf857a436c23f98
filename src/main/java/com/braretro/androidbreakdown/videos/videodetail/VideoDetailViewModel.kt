/*
 * Fetches one video's data from a remote API and posts its progress as Start, then Success or
 * Error, on videoLiveData for observers. getVideoDetail sends the request through the interactor,
 * whose callback reads the first item's snippet and, when the description holds tagged sections,
 * splits out the title, links and timestamps. The context held here is cleared in onCleared, so
 * requests must come before that.
 */
package com.braretro.androidbreakdown.videos.videodetail

import android.app.Application
import android.content.Context

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData

import com.google.gson.JsonObject
import com.braretro.androidbreakdown.apis.SecretApis
import com.braretro.androidbreakdown.retrofit.ApiClient
import com.braretro.androidbreakdown.retrofit.ApiInterface
import com.braretro.androidbreakdown.retrofit.BaseInteractorImpl
import com.braretro.androidbreakdown.retrofit.BaseModel
import com.braretro.androidbreakdown.retrofit.IBaseInteractor
import com.braretro.androidbreakdown.retrofit.OnRetrofitListener
import com.braretro.androidbreakdown.utils.Constant

import retrofit2.Response

class VideoDetailViewModel(application: Application) : AndroidViewModel(application) {

    private var context: Context? = application.applicationContext

    val videoLiveData = MutableLiveData<VideoResult<VideoDetailActivity.VideoResponse>>()
    private val mInteractor: IBaseInteractor = BaseInteractorImpl(application.applicationContext)
    private val mApiService: ApiInterface = ApiClient.getClient().create(ApiInterface::class.java)

    fun getVideoDetail(videoId: String?) {
        // Start is posted before the request so observers can show loading; setting value directly
        // means this must run on the main thread.
        videoLiveData.value = VideoResult.Start()
        val model = BaseModel()

        model.call = mApiService.getVideoDetail(
            SecretApis.getInstance(context!!).getVideoDetailURL(),
            SecretApis.getInstance(context!!).getApiVideos(),
            videoId
        )

        mInteractor.execute(model, object : OnRetrofitListener {
            override fun onServiceSuccess(response: Any, requestCode: Int) {
                try {
                    // A missing key, an empty items array or a body that is not a JSON object
                    // throws here and ends in the catch below.
                    val mainObject = (response as Response<*>).body() as JsonObject
                    val itemArray = mainObject["items"].asJsonArray
                    val itemObj = itemArray[0].asJsonObject
                    val snippet = itemObj["snippet"].asJsonObject

                    var title = snippet["title"].asString
                    var links = ""
                    var description = snippet["description"].asString


                    if (description.contains("[**AppDetails**]")) {

                        // Returns the trimmed text between "[**tag**]" and "[***tag***]" in the current description
                        fun getString(tagName: String): String {
                            // With tagName "X", the text "[**X**] a [***X***]" gives "a"; a
                            // missing end tag makes substring throw, which the catch handles.
                            val startTag = "[**$tagName**]"
                            val start = description.indexOf(startTag)
                            val end = description.indexOf("[***$tagName***]")

                            return description.substring(start + startTag.length, end).trim()
                        }

                        // Each call reads the current description, so after this line the title,
                        // links and timestamps tags are searched only inside the app-details
                        // section.
                        description = getString(Constant.VIDEO_APPDETAILS)
                        title = getString(Constant.VIDEO_TITLE)
                        links = getString(Constant.VIDEO_LINKS)
                        // The final description is the timestamps section, replacing the app
                        // details.
                        description = getString(Constant.VIDEO_TIMESTAMPS)
                    }



                    videoLiveData.value =
                        VideoResult.Success(
                            VideoDetailActivity.VideoResponse(
                                title,
                                links,
                                description
                            )
                        )
                } catch (e: Throwable) {
                    // A throw whose message is null posts nothing, leaving observers at Start.
                    e.message?.let { videoLiveData.value = VideoResult.Error("Issue with fetching video details: $it") }
                }
            }

            override fun onServiceFailure(error: String?, requestCode: Int) {
                // A null error likewise posts nothing.
                error?.let { videoLiveData.value = VideoResult.Error(it) }
            }
        })
    }

    override fun onCleared() {
        super.onCleared()
        // Any getVideoDetail call after this fails at context!!.
        context = null
    }
}
