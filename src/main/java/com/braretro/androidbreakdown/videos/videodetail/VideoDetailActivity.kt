/*
 * Shows one video: it plays the video in an embedded YouTube player, shows its title, an
 * expandable links block and a tappable list of timestamps that seek the player. The activity gets
 * its data in one of two ways. A parcelled Video extra is shown at once, and coins are deducted if
 * it is not yet purchased. A bare id extra is fetched through the view model, whose LiveData
 * drives the progress, content and error views. Full-screen callbacks switch between a landscape
 * layout with the system bars hidden and a portrait layout, and the back button leaves full screen
 * before it leaves the screen.
 */
package com.braretro.androidbreakdown.videos.videodetail

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.WindowManager
import android.widget.Toast
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.database.AppDatabase
import com.braretro.androidbreakdown.database.Video
import com.braretro.androidbreakdown.databinding.ActivityVideoDetailBinding
import com.braretro.androidbreakdown.utils.Utils
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.YouTubePlayer
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.AbstractYouTubePlayerListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.listeners.YouTubePlayerFullScreenListener
import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.utils.YouTubePlayerTracker
import com.pierfrancescosoffritti.androidyoutubeplayer.core.ui.DefaultPlayerUiController
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class VideoDetailActivity : AppCompatActivity() {
    val TAG = "VideoDetailActivity"

    /**
     * The three fields follow the same order as the parameters of setDetails.
     */
    data class VideoResponse(val title: String, val links: String, val timeStamp: String)

    private var mYoutubePlayer: YouTubePlayer? = null
    private lateinit var binding: ActivityVideoDetailBinding
    /**
     * Added to the player in onReady; onBackPressed reads its currentSecond to decide whether to
     * show an ad.
     */
    private val tracker = YouTubePlayerTracker()
    /**
     * Set in onCreate from either extra; it must be non-null by the time the player is ready,
     * because onReady applies !! to it.
     */
    private var currentlySelectedId: String? = null
    private var video: Video? = null
    private val viewModel: VideoDetailViewModel by viewModels()
    /**
     * Used only for the Room write in deductCoins, so the database call runs off the main thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        private val INTENT_VIDEO_OBJ = "video_obj"
        val VIDEO_ID = "video_id"
        // Packs the whole Video under INTENT_VIDEO_OBJ; a caller that has only an id puts it under
        // VIDEO_ID instead.
        fun newIntent(context: Context, videoObj: Video): Intent {
            return Intent(context, VideoDetailActivity::class.java).apply {
                this.putExtra(INTENT_VIDEO_OBJ, videoObj)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityVideoDetailBinding.inflate(layoutInflater)
        setContentView(binding.root)
        (application as BaseApplication).adManager.loadInterstitialAd(null)

        // The parcel path skips the network fetch and the progress UI entirely.
        if (intent.hasExtra(INTENT_VIDEO_OBJ)) {
            video = intent.getParcelableExtra(INTENT_VIDEO_OBJ)!!
            currentlySelectedId = video!!.videoId
            // The Video's description is passed in the timeStamp slot, so it is split into
            // timestamp entries the same way a fetched timeStamp is.
            setDetails(video!!.title, video!!.links, video!!.description)
        } else {
            currentlySelectedId = intent.getStringExtra(VIDEO_ID)
            viewModel.getVideoDetail(currentlySelectedId)

            // LiveData delivers its latest value when an observer becomes active, so a result set
            // before this registration still reaches the UI.
            viewModel.videoLiveData.observe(this, Observer {
                when (it) {
                    is VideoResult.Start -> showProgress()
                    is VideoResult.Success -> {
                        hideProgress()
                        val response = it.data
                        setDetails(response.title, response.links, response.timeStamp)
                    }
                    is VideoResult.Error -> {
                        showError(it.error)
                        Toast.makeText(applicationContext, it.error, Toast.LENGTH_LONG).show()
                    }

                }

            })

        }

        // Only the parcel path assigns video, so coins are deducted only for videos passed in
        // whole and not yet purchased.
        video?.let {
            if (!it.isPurchased) {
                deductCoins()
            }
        }

        setUpVideo()
    }

    private fun setDetails(title: String, links: String, timeStamp: String) {
        binding.txtTitle.text = title
        // An empty string leaves the timestamp list unset.
        if (timeStamp.isNotEmpty()) {
            setTimeStampList(timeStamp)
        }
        if (links.isNotEmpty()) showLinks(links)
    }

    /**
     * Updates the remote record first, then marks the video purchased in Room on the IO scope; a
     * Room failure is only logged. With coins == 0 the toast reads "you got a free video", but
     * videoPurchased is still called with 0.
     */
    private fun deductCoins() {
        // Updating local & remote db
        val message = if (video!!.coins == 0) {
            "you got a free video"
        } else "${video!!.coins} coins will be deducted"
        Toast.makeText(applicationContext, message, Toast.LENGTH_LONG).show()

        val fireBaseUserDB = (application as BaseApplication).fireBaseUserDB
        fireBaseUserDB.videoPurchased(video!!.coins, video!!.videoId)
        scope.launch {
            try {
                AppDatabase(applicationContext).videoDao().updateVideoPurchased(video!!.videoId)
            } catch (e: Throwable) {
                Utils.showLog(TAG, e.message, applicationContext)

            }
        }


    }

    private fun setUpVideo() {
        lifecycle.addObserver(binding.youtubePlayerView)
        binding.youtubePlayerView.addYouTubePlayerListener(object :
            AbstractYouTubePlayerListener() {
            override fun onReady(youTubePlayer: YouTubePlayer) {
                mYoutubePlayer = youTubePlayer
                // The custom UI needs the ready player instance, so it is attached here rather
                // than in setUpVideo.
                binding.youtubePlayerView.setCustomPlayerUi(DefaultPlayerUiController(binding.youtubePlayerView, youTubePlayer).rootView)
                // Starts playback from second 0.
                youTubePlayer.loadVideo(currentlySelectedId!!, 0F)
                youTubePlayer.addListener(tracker)
            }
        })

        binding.youtubePlayerView.addFullScreenListener(object :
            YouTubePlayerFullScreenListener {
            override fun onYouTubePlayerEnterFullScreen() {
                hideUILandscape()
            }

            override fun onYouTubePlayerExitFullScreen() {
                showUIPortrait()
            }
        })

    }

    private fun setTimeStampList(timeStamp: String) {
        // Kotlin's split with a String delimiter matches it literally, so this splits on the three
        // characters "[+]": "0:30 Intro[+]1:05:10 Outro" gives two entries.
        var timeStampList = timeStamp.split("[+]")
        val mLayoutManager = LinearLayoutManager(applicationContext)
        val adapter = TimeStampAdapter(applicationContext, timeStampList) {
            // Convert "h:mm:ss" / "mm:ss" into seconds
            var seconds = 0f
            for (t in it.split(":")) {
                seconds = 60 * seconds + Integer.parseInt(t)
            }
            // If the player is not ready yet, mYoutubePlayer is null and the tap does nothing.
            mYoutubePlayer?.seekTo(seconds)
        }
        binding.recyclerViewTimestamps.adapter = adapter
        binding.recyclerViewTimestamps.layoutManager = mLayoutManager
        binding.recyclerViewTimestamps.setHasFixedSize(true)
    }

    private fun showLinks(links: String) {
        // The down arrow marks the links as collapsed; each title tap flips txtLinks between GONE
        // and VISIBLE and swaps the arrow to match.
        binding.txtTitle.setCompoundDrawablesWithIntrinsicBounds(
            0,
            0,
            R.drawable.ic_arrow_down,
            0
        )
        binding.txtLinks.text = links
        binding.txtTitle.setOnClickListener {
            if (binding.txtLinks.visibility == View.GONE) {
                binding.txtLinks.visibility = View.VISIBLE
                binding.txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_up,
                    0
                )
            } else {
                binding.txtLinks.visibility = View.GONE
                binding.txtTitle.setCompoundDrawablesWithIntrinsicBounds(
                    0,
                    0,
                    R.drawable.ic_arrow_down,
                    0
                )
            }
        }
    }

    private fun hideUILandscape() {
        // From API 30 on, edge-to-edge layout replaces the deprecated fullscreen and system UI
        // flags used below.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.setDecorFitsSystemWindows(false)
        } else {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = (SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or SYSTEM_UI_FLAG_IMMERSIVE)
        }
        // Hides the details so the player fills the screen, then forces landscape.
        binding.llContent.visibility = View.GONE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    private fun showUIPortrait() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // Undoes hideUILandscape on each API path, then restores the content and portrait
            // orientation.
            window.setDecorFitsSystemWindows(true)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            @Suppress("DEPRECATION")
            window.decorView.systemUiVisibility = SYSTEM_UI_FLAG_LAYOUT_STABLE
        }

        binding.llContent.visibility = View.VISIBLE
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }



    /**
     * The loading state hides both the content and the retry layout.
     */
    private fun showProgress() {
        binding.llContent.visibility = View.GONE
        binding.layoutError.llRetry.visibility = View.GONE
        binding.progressBar.visibility = View.VISIBLE
    }

    private fun hideProgress() {
        binding.progressBar.visibility = View.GONE
        binding.llContent.visibility = View.VISIBLE
    }

    private fun showError(error: String) {
        binding.progressBar.visibility = View.GONE
        binding.llContent.visibility = View.GONE
        binding.layoutError.llRetry.visibility = View.VISIBLE
        // A retry sends a new request; its results come back through the observer registered in
        // onCreate.
        binding.layoutError.btnRepeat.setOnClickListener {
            viewModel.getVideoDetail(
                currentlySelectedId
            )
        }
    }

    override fun onBackPressed() {
        // In full screen, back leaves full screen and restores the portrait UI instead of closing
        // the activity.
        if (binding.youtubePlayerView.isFullScreen()) {
            binding.youtubePlayerView.exitFullScreen()
            showUIPortrait()
        } else {
            // The interstitial loaded in onCreate is shown only when the tracker reports a
            // position past 10 seconds.
            if (tracker.currentSecond > 10) {
                (application as BaseApplication).adManager.showInterstitialAd(null)
            }
            super.onBackPressed()
        }
    }


}
