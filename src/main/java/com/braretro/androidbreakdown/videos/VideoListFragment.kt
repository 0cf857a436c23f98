/*
 * Shows the video list, filtered by a level chip or narrowed to one video from a dynamic link,
 * with a progress summary and a locked-section banner. Chips, onResume and the sync snackbar ask
 * the view model to load, and each videoLiveData emission drives setUpProgress and setList.
 * setList rebuilds the adapter and layout manager every time. A click opens the detail screen if
 * the video is purchased or affordable, else offers coins. The binding exists only between
 * onCreateView and onDestroyView, and the main activity's dynamicLinkVideoId decides the load path
 * until a video is opened.
 */
package com.braretro.androidbreakdown.videos

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseApplication
import com.braretro.androidbreakdown.base.BaseFragment
import com.braretro.androidbreakdown.coins.CoinDialogFragment
import com.braretro.androidbreakdown.database.Video
import com.braretro.androidbreakdown.databinding.FragmentVideoBinding
import com.braretro.androidbreakdown.utils.Utils
import com.braretro.androidbreakdown.utils.analytics.AnalyticsVideo.VIDEO_NAME
import com.braretro.androidbreakdown.utils.analytics.AnalyticsVideo.VIDEO_START_CLICK
import com.braretro.androidbreakdown.videos.videodetail.VideoDetailActivity

class VideoListFragment : BaseFragment() {
    val TAG = "VideoListFragment"

    /**
     * Non-null only while the view exists; the !! uses in onCreateView, setList and onSynced rely
     * on that window.
     */
    private var binding: FragmentVideoBinding? = null
    /**
     * Set in onViewCreated so onResume can scroll before the first list arrives, then replaced by
     * each setList.
     */
    private lateinit var layoutManager: LinearLayoutManager
    /**
     * Scoped to this fragment, so it survives view recreation but not the fragment itself.
     */
    val viewModel: VideoListViewModel by viewModels()
    /**
     * Built once per view and reused by every sync.
     */
    var snackBar: Snackbar? = null
    /**
     * The level of the checked chip, 0 for all; every reload of the list keeps to it.
     */
    private var level = 0
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentVideoBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        layoutManager = LinearLayoutManager(context)

        // Observing with viewLifecycleOwner stops updates once the view is destroyed, so the
        // binding is not touched after it is nulled.
        viewModel.videoLiveData.observe(viewLifecycleOwner) {
            setUpProgress(it)
            setList(it)
        }

        setUpChips()
        getMainActivity().badgeListLiveData().observe(viewLifecycleOwner) {
            // Reads only the first badge, so the list must not be empty. If it is not completed,
            // the app bar collapses and the locked section shows that badge.
            if (it[0].isCompleted) {
                binding?.linearSectionLocked?.visibility = View.GONE
            } else {
                binding?.appbarLayout?.setExpanded(false, true)
                binding?.linearSectionLocked?.visibility = View.VISIBLE
                binding?.badgeView?.setBadge(it[0])
            }
        }
    }

    private fun setUpChips() {
        binding?.chipLevelGroup?.setOnCheckedChangeListener { chipGroup, checkedId ->
            level = when (checkedId) {
                R.id.chip_level_beginner -> 1
                R.id.chip_level_advance -> 2
                R.id.chip_level_pro -> 3
                else -> 0
            }
            viewModel.getVideos(level)
            Log.e(TAG, "getVideos called from setUpChips")
        }
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so coins spent or videos bought elsewhere show up on return.
        getVideosBasedOnCondition()
        binding?.apply {
            recyclerView?.apply {
                this@VideoListFragment.layoutManager.scrollToPositionWithOffset(0, 0)
            }
        }
    }

    private fun getVideosBasedOnCondition() {
        // A pending dynamic link loads just that video and collapses the app bar. The id is
        // cleared only when a video is opened, so until then every reload stays on it.
        if (getMainActivity().dynamicLinkVideoId.isNotEmpty()) {
            binding?.appbarLayout?.setExpanded(false, true)
            viewModel.getVideo(getMainActivity().dynamicLinkVideoId)
        } else {
            viewModel.getVideos(level)
        }
    }

    private fun setUpProgress(videoList: List<Video>) {
        val videoSize = videoList.size
        // Purchased videos count as played.
        val videoPlayedSize = videoList.filter { it.isPurchased }.size
        binding?.txtProgress?.text =
            if (videoPlayedSize == videoSize) "100% completed"
            else "${(videoPlayedSize * 100) / videoSize}% to complete"
        binding?.txtVideoPlayed?.text = "$videoPlayedSize/$videoSize videos played"
        binding?.customProgress?.setProgress(videoPlayedSize)
        binding?.customProgress?.setMax(videoSize)
        binding?.customProgress?.setProgressColor(R.color.colorPrimary)
    }

    private fun setList(videoList: List<Video>) {
        // Kept in layoutManager too, so a resume scrolls the manager the list really has.
        val videoLayoutManager = LinearLayoutManager(context).also { layoutManager = it }
        binding
            ?.recyclerView
            ?.adapter = VideosAdapter(requireContext(), videoList) { position, video ->
            if (video == null) {
                videoLayoutManager.scrollToPositionWithOffset(position, 0)
                binding?.appbarLayout?.setExpanded(false, true)
            } else if (video.isPurchased || isCoinAvailable(video.coins)) {
                startActivity(VideoDetailActivity.newIntent(requireContext(), video))
                // Clearing the id returns later loads to level filtering.
                getMainActivity().dynamicLinkVideoId = ""

                Firebase.analytics.logEvent(
                    VIDEO_START_CLICK,
                    bundleOf(VIDEO_NAME to "${video.videoId} - ${video.title}")
                )
            } else {
                showNotSufficientCoinDialog()
            }
        }
        binding?.recyclerView?.layoutManager = videoLayoutManager
        binding?.recyclerView?.setEmptyView(binding!!.recyclerEmptyView.root)
        binding?.recyclerView?.setHasFixedSize(true)
    }

    private fun isCoinAvailable(coins: Int): Boolean {
        // Only checks the balance; nothing here deducts coins.
        val remainingCoins = (requireActivity().application as BaseApplication).fireBaseUserDB.getCoins()
        // The cost may equal the balance. With 10 coins, a cost of 10 passes (0 >= 0) but 11
        // fails.
        if (remainingCoins - coins >= 0) {
            return true
        }
        return false
    }

    private fun showNotSufficientCoinDialog() {
        // A detached fragment has no context for the dialog, so it shows nothing.
        if (activity == null) {
            return
        }
        Utils.showDialog(activity as Context,
            "Not Sufficient Coins",
            "You need more coins to start this video.",
            {
                // Opens the coin screen on the activity's fragment manager from the dialog's
                // action.
                val coinDialogFragment = CoinDialogFragment()
                coinDialogFragment.show(requireActivity().supportFragmentManager, coinDialogFragment.tag)
            }, "Get Coins", null)
    }

    override fun onSynced() {
        if (snackBar == null) snackBar = Snackbar.make(binding!!.root, getString(R.string.synced_successfully), Snackbar.LENGTH_INDEFINITE)
        // Setting the action on each sync replaces the previous one. Tapping it reloads by the
        // same rule as onResume.
        snackBar?.setAction(getString(R.string.update)) {
            getVideosBasedOnCondition()
            snackBar?.dismiss()
        }
        snackBar?.show()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        snackBar?.dismiss()
        // The next sync builds its bar on the new view.
        snackBar = null
        // Dropping the binding releases the destroyed view hierarchy.
        binding = null
    }
}
