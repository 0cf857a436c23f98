/*
 * Fetches lessons and a video playlist from remote APIs, stores them in the local database and
 * tells a SyncListener when both are done. syncAll starts the two jobs side by side, and they
 * share a counter: the second success switches to the main dispatcher, calls onSynced and saves
 * today's date as the last sync date. The lesson job reads the newest stored publish date on a
 * background coroutine, makes one request and inserts the parsed rows with their purchased and
 * completed flags. The video job follows the playlist page by page through nextPageToken and
 * inserts each page. When the last page is stored it sets the new-video badge. Any failure goes
 * through onError to onSyncError, and the last sync date is then not saved.
 */
package com.braretro.androidbreakdown.sync

import android.content.Context
import android.util.Log

import com.google.gson.JsonObject
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.apis.SecretApis
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.database.Lesson
import com.braretro.androidbreakdown.database.Video
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.retrofit.ApiClient
import com.braretro.androidbreakdown.retrofit.ApiInterface
import com.braretro.androidbreakdown.retrofit.BaseInteractorImpl
import com.braretro.androidbreakdown.retrofit.BaseModel
import com.braretro.androidbreakdown.retrofit.ConnectionDetector
import com.braretro.androidbreakdown.retrofit.IBaseInteractor
import com.braretro.androidbreakdown.retrofit.OnRetrofitListener
import com.braretro.androidbreakdown.utils.Constant
import com.braretro.androidbreakdown.utils.Utils

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

import retrofit2.Response
import java.util.concurrent.atomic.AtomicInteger

class DataSync(var context: Context) {
    val TAG = "DataSync"
    internal val LESSONS_MAX_RESULT = 500
    /**
     * getAllLessons sends whatever this holds as the page token and does not follow further lesson
     * pages itself.
     */
    internal var lessonsPageToken = ""
    private val NEWS_MAX_RESULT = 60
    internal val VIDEO_LIST_MAX_RESULT = 50

    internal val mInteractor: IBaseInteractor = BaseInteractorImpl(context)
    internal val mApiService: ApiInterface = ApiClient.getClient().create(ApiInterface::class.java)
    internal val xmlParser = XmlParser()

    /**
     * The stored date is compared as a string with today's Utils.getDate() value. If they match,
     * onSynced fires at once and nothing is fetched. A null or empty stored date always leads to a
     * full sync.
     */
    fun syncOnlyOncePerDay(listener: SyncListener?) {
        val syncDateStr = Pref.lastSyncDate(context)
        if (!syncDateStr.isNullOrEmpty() && syncDateStr == Utils.getDate()) {
            listener?.onSynced()
        } else syncAll(listener)
    }

    /**
     * isSyncing fires before either request starts. An error from either job goes straight to the
     * listener, while onSynced needs both jobs to succeed.
     */
    fun syncAll(listener: SyncListener?) {
        listener?.isSyncing()
        // The two jobs finish on different threads, so the count is atomic.
        val serviceFinished = AtomicInteger(0)
        val onServiceFinished = {
            if (serviceFinished.incrementAndGet() >= 2) {
                // onSuccess is called from GlobalScope coroutines, so the listener and the date
                // write are moved onto the main dispatcher.
                CoroutineScope(Dispatchers.Main).launch {
                    listener?.onSynced()
                    Pref.setLastSyncDate(context, Utils.getDate())
                }
            }
        }

        getAllLessons(
            onSuccess = { onServiceFinished() },
            onError = { listener?.onSyncError(it) }
        )

        getVideoPlayList(
            onSuccess = { onServiceFinished() },
            onError = { listener?.onSyncError(it) }
        )
    }

    /**
     * Control runs from a background read of the last published date, to the lesson request, to a
     * background insert. Exactly one of onSuccess or onError ends each path.
     */
    private fun getAllLessons(onSuccess: () -> Unit, onError: (String) -> Unit) {
        val dao = AppDatabase(context).lessonDao()

        // Rows are inserted before the purchased and completed flags are applied, so the flag
        // updates can reach lessons that arrived in this same response.
        val insertLessons = { lessons: List<Lesson> ->
            GlobalScope.launch {
                try {
                    // The cast needs context to be the BaseApplication. Any other Context throws
                    // here, and the catch reports it as an insert error.
                    val fireBaseUserDB = (context as BaseApplication).fireBaseUserDB
                    dao.insertMultipleRecord(lessons)

                    // A null purchased list skips both the row updates and the merge into
                    // preferences.
                    fireBaseUserDB.getPurchasedLessonList()?.let { purchasedLessonList ->
                        purchasedLessonList.forEach { dao.updateLessonPurchased(it) }
                        Pref.addLessonListIfNotExist(context, purchasedLessonList)
                    }

                    // Completed lessons come from local preferences rather than the remote user
                    // store, so they are reapplied after every insert.
                    val completedLessonIntegerList = Pref.getCompletedLessonList(context)
                    if (completedLessonIntegerList.isNotEmpty()) {
                        completedLessonIntegerList.forEach { dao.updateLessonCompleted(it) }
                    }

                    onSuccess()
                } catch (e: Throwable) {
                    onError("Issue with inserting lessons: ${e.message}")
                }
            }
        }

        val callLessonApi = { latestPublishDate: String ->
            val model = BaseModel().apply {
                call = mApiService.getLessonList(
                    SecretApis.getInstance(context).getLessonListURL(),
                    SecretApis.getInstance(context).getApiContent(),
                    latestPublishDate,
                    LESSONS_MAX_RESULT,
                    lessonsPageToken
                )
            }
            mInteractor.execute(model, object : OnRetrofitListener {
                override fun onServiceSuccess(response: Any, requestCode: Int) {
                    try {
                        val jsonObject = (response as Response<*>).body() as JsonObject
                        val jsonArray = jsonObject.get("items").asJsonArray
                        // An empty items array still counts as success, with no database work.
                        if (jsonArray.size() > 0) {
                            insertLessons(xmlParser.getLessonList(jsonArray))
                        } else {
                            onSuccess()
                        }
                    } catch (e: Throwable) {
                        onError("Issue with lessons response: ${e.message}")
                    }
                }

                override fun onServiceFailure(error: String?, requestCode: Int) {
                    // The no-internet message is passed through unchanged, and any other failure
                    // text is replaced with a generic one.
                    val e = when (error) {
                        ConnectionDetector.NO_INTERNET -> error
                        else -> "Issue with fetching lessons."
                    }
                    onError(e)
                }
            })
        }

        // The DAO read must not run on the calling thread, so it happens in a coroutine, and the
        // API call is made from there.
        GlobalScope.launch {
            try {
                val lastPublishedDate = dao.getLastPublishedDate()
                callLessonApi(lastPublishedDate)
            } catch (e: Throwable) {
                onError("Issue with fetching lessons: ${e.message}")
            }
        }
    }

    private fun getVideoPlayList(onSuccess: () -> Unit, onError: (String) -> Unit) {
        val dao = AppDatabase(context).videoDao()
        // -1 means the existing rows have not been counted yet.
        var alreadyVideoCount = -1

        // Returns false after reporting an error, so the page handler can stop paging.
        val insertVideoList = { videos: List<Video> ->
            try {
                // The row count is taken once, before the first page is inserted, so the badge can
                // show the growth across the whole sync.
                if (alreadyVideoCount == -1) alreadyVideoCount = dao.getAll().size
                dao.insertMultipleRecord(videos)
                val fireBaseUserDB = (context as BaseApplication).fireBaseUserDB
                fireBaseUserDB.getPurchasedVideoList()?.let { purchasedVideoList ->
                    purchasedVideoList.forEach { dao.updateVideoPurchased(it) }
                }
                true
            } catch (e: Throwable) {
                onError("Issue with inserting videos: ${e.message}")
                false
            }
        }

        // Each successful page fetches the next one with its token, which makes the whole playlist
        // a chain of calls. The first call uses an empty token.
        fun fetchPlaylistPage(pageToken: String = "") {
            val model = BaseModel().apply {
                call = mApiService.getPlaylist(
                    SecretApis.getInstance(context).getPlaylistURL(),
                    SecretApis.getInstance(context).getApiVideos(),
                    context.getString(R.string.app_video_playlist),
                    VIDEO_LIST_MAX_RESULT,
                    pageToken
                )
            }
            mInteractor.execute(model, object : OnRetrofitListener {
                override fun onServiceSuccess(response: Any, requestCode: Int) {
                    // Parsing and database access move off the callback thread into a coroutine.
                    GlobalScope.launch {
                        try {
                            val jsonObject = (response as Response<*>).body() as JsonObject
                            val jsonArray = jsonObject.get("items").asJsonArray

                            val videos = ArrayList<Video>()
                            // A missing field in any item throws and ends the whole video sync
                            // with the response error.
                            for (item in jsonArray) {
                                val videoSnippet = item.asJsonObject.get("snippet").asJsonObject
                                val videoId = videoSnippet.get("resourceId").asJsonObject.get("videoId").asString
                                val thumbnail = videoSnippet.get("thumbnails").asJsonObject.get("high").asJsonObject.get("url").asString
                                val privacyStatus = item.asJsonObject.get("status").asJsonObject.get("privacyStatus").asString
                                var title = videoSnippet.get("title").asString
                                var description = videoSnippet.get("description").asString
                                var links = ""
                                // These defaults remain when the description has no AppDetails
                                // marker.
                                var level = 2
                                var priceCoins = 0

                                // Get details from description
                                fun getDetails(tag: String): String {
                                    // With tag "Title", the opening marker "[**Title**]" found at
                                    // index i gives start = i + 5 + 6, just past the marker. The
                                    // closing marker uses three asterisks on each side.
                                    val startIndex =
                                        description.indexOf("[**${tag}**]") + tag.length + 6
                                    val endIndex = description.indexOf("[***${tag}***]")
                                    return description.substring(startIndex, endIndex).trim()
                                }

                                if (description.contains("[**AppDetails**]")) {
                                    // getDetails reads the current description, so after this line
                                    // the later tags are searched only inside the AppDetails
                                    // section. Timestamps replace the description last.
                                    description = getDetails(Constant.VIDEO_APPDETAILS)
                                    title = getDetails(Constant.VIDEO_TITLE)
                                    // Non-numeric level or coin text throws NumberFormatException,
                                    // which is caught below.
                                    level = getDetails(Constant.VIDEO_LEVEL).toInt()
                                    priceCoins = getDetails(Constant.VIDEO_COINS).toInt()
                                    links = getDetails(Constant.VIDEO_LINKS)
                                    description = getDetails(Constant.VIDEO_TIMESTAMPS)
                                }
                                videos.add(
                                    Video(
                                        videoId, thumbnail, title, description, privacyStatus, priceCoins, level, links
                                    )
                                )
                            }
                            // A failed insert has reported its error: no more pages, no success.
                            if (!insertVideoList(videos)) return@launch

                            // Paging continues only after this page was inserted, so the rows land
                            // in page order.
                            if (jsonObject.has("nextPageToken")) {
                                val nextPageToken = jsonObject.get("nextPageToken").asString
                                fetchPlaylistPage(nextPageToken)
                            } else {
                                // End of fetching all pages
                                val newVideoCount = dao.getAll().size
                                // With 40 rows before the sync and 100 after the last page, the
                                // badge is set to 60.
                                val newVideos = newVideoCount - alreadyVideoCount
                                Pref.getVideoPref(context).setVideoBadge(newVideos)

                                Log.e(
                                    TAG,
                                    "newVideoCount= $newVideoCount | alreadyVideoCount= $alreadyVideoCount"
                                )

                                onSuccess()
                            }
                        } catch (e: Throwable) {
                            onError("Issue with video list response: ${e.message}")
                        }
                    }
                }

                override fun onServiceFailure(error: String?, requestCode: Int) {
                    val e = when (error) {
                        ConnectionDetector.NO_INTERNET -> error
                        else -> "Issue with fetching video list."
                    }
                    onError(e)
                }
            })
        }

        // Starts the chain at the first page.
        fetchPlaylistPage()
    }

    /**
     * The callbacks may arrive more than once per sync, because each job can report its own error.
     */
    interface SyncListener {
        fun newUserCreated()
        fun isSyncing()
        fun onSynced()
        fun onSyncError(error: String?)
    }
}
