/*
 * Shows the templates that ResumeListViewModel supplies through LiveData and hides the loading
 * views whenever any result arrives. Taps go to openTemplate. For a priced template it checks the
 * purchased list kept in Pref, keyed by download URL. If the URL is not there, it compares the
 * application's user coin balance against the price, deducts and records the purchase, and then
 * opens the URL. The binding exists only between onCreateView and onDestroyView, so the observer
 * reaches the views through null-safe calls.
 */
package com.braretro.androidbreakdown.resumetemplates

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseFragment
import com.braretro.androidbreakdown.coins.CoinDialogFragment
import com.braretro.androidbreakdown.databinding.FragmentResumeListBinding
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.utils.Utils

/**
 * The resume templates tab: the template sheet as a list. A tap opens the template's download
 * link; a template with a price costs its coins once, as lessons and videos do.
 */
class ResumeListFragment : BaseFragment() {

    private val viewModel: ResumeListViewModel by viewModels()
    /**
     * Set in onCreateView and cleared in onDestroyView, so the fragment holds no views after they
     * are destroyed while it lives on.
     */
    private var binding: FragmentResumeListBinding? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentResumeListBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observed with viewLifecycleOwner, so delivery stops when the view is destroyed and a
        // recreated view registers its own observer.
        viewModel.resumeTemplateList.observe(viewLifecycleOwner) { resumeList: List<ResumeDetail>? ->
            binding?.imgLoading?.visibility = View.GONE
            binding?.progressBar?.visibility = View.GONE
            // A null list means the sheet could not be listed, downloaded or read.
            if (resumeList == null) {
                binding?.txtSwipeForMore?.text = getString(R.string.resume_templates_failed)
                return@observe
            }
            binding?.recyclerViewTimestamps?.layoutManager = LinearLayoutManager(context)
            binding?.recyclerViewTimestamps?.adapter = ResumeAdapter(requireContext(), resumeList) { resume, _ ->
                openTemplate(resume)
            }
        }
        viewModel.fetchResumeTemplatesIfNotExist()
    }

    private fun openTemplate(resume: ResumeDetail) {
        // Coins of 0 or less mean a free template. A template whose URL is already recorded is
        // never charged again.
        if (resume.coins > 0 && !Pref.getPurchasedResumeList(requireContext()).contains(resume.downloadUrl)) {
            val fireBaseUserDB = getBaseApplication().fireBaseUserDB
            // With too few coins, the dialog offers the coin screen, and nothing is deducted,
            // recorded or opened.
            if (fireBaseUserDB.getCoins() < resume.coins) {
                Utils.showDialog(activity, "Not Sufficient Coins", "You need more coins to get this template.", {
                    CoinDialogFragment().show(requireActivity().supportFragmentManager, null)
                }, "Get Coins", null)
                return
            }
            fireBaseUserDB.deductCoins(resume.coins)
            Pref.addPurchasedResume(requireContext(), resume.downloadUrl)
        }
        Utils.openInWeb(requireContext(), resume.downloadUrl)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }
}
