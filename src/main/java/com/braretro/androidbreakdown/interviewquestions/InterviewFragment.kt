/*
 * Shows one numbered set of interview questions and answers as a swipeable card stack. When the
 * view is created, it reads the set number from the arguments and starts a banner ad in the banner
 * container. It then asks the view model for that set and observes the list it publishes. The
 * first list that arrives builds the cards. When the user has swiped every card away, the
 * end-of-set views appear, and today's date and the set number are saved. Destroying the view
 * releases the ad and drops the adapter, so a recreated view builds its stack again.
 */
package com.braretro.androidbreakdown.interviewquestions

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseFragment
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.utils.Utils
import com.braretro.androidbreakdown.utils.ads.IronSourceBannerAds
import link.fls.swipestack.SwipeStack

class InterviewFragment : BaseFragment() {
    private var interviewQAAdapter:InterviewQAAdapter?=null
    /**
     * Stays 1 only when the fragment has no arguments bundle at all.
     */
    var mInterviewQANum = 1
    private val viewModel: InterviewViewModel by viewModels()
    private var ironSourceBannerAds: IronSourceBannerAds?=null

    companion object{
        val INTERVIEW_QA_NUM = "interview_qa_num"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_interview, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showLoading(true)
        // `getInt` returns 0 when the key is absent. A set number of 0 later stops
        // `updateInterviewQANumAndDate` from saving the number.
        arguments?.let { bundle->
            mInterviewQANum = bundle.getInt(INTERVIEW_QA_NUM)
        }
        val layout = requireView().findViewById<FrameLayout>(R.id.banner_container)
        ironSourceBannerAds = IronSourceBannerAds(getMainActivity(), layout)

        // The request is made before observing. Because LiveData hands its current value to a new
        // active observer, a list that is already loaded still reaches `setCards`.
        viewModel.getInterviewQAIfNotExist(mInterviewQANum)
        viewModel.interviewQAList.observe(viewLifecycleOwner){ interviewQAList->
            showLoading(false)
            setCards(interviewQAList)
        }
        requireView().findViewById<Button>(R.id.btn_back).setOnClickListener {
            getMainActivity().onBackPressed()
        }
    }
    private fun setCards(interviewQAList:List<String>){
        // Cards are built only once for each view. Later emissions of the list never replace the
        // adapter or restart the stack.
        if(interviewQAAdapter==null){
            interviewQAAdapter = InterviewQAAdapter(requireContext(), interviewQAList)
            val swipeStack = requireView().findViewById<SwipeStack>(R.id.swipeStack)
            swipeStack.setAdapter(interviewQAAdapter)
            swipeStack.setListener(object : SwipeStack.SwipeStackListener{
                override fun onViewSwipedToLeft(position: Int) {

                }

                override fun onViewSwipedToRight(position: Int) {

                }

                // Replaces the swipe hint with the check mark, end text, back button and banner
                // container, then records the user's progress.
                override fun onStackEmpty() {
                    requireView().findViewById<TextView>(R.id.txt_swipe_for_more).visibility = View.GONE
                    requireView().findViewById<ImageView>(R.id.img_check).visibility = View.VISIBLE
                    requireView().findViewById<TextView>(R.id.txt_end).visibility = View.VISIBLE
                    requireView().findViewById<Button>(R.id.btn_back).visibility = View.VISIBLE
                    requireView().findViewById<FrameLayout>(R.id.banner_container).visibility = View.VISIBLE
                    updateInterviewQANumAndDate()
                }

            })
            swipeStack.resetStack()
        }
    }
    /**
     * The loading image and the progress bar always switch together. `requireView` means this must
     * only run while the view exists.
     */
    private fun showLoading(isLoading:Boolean){
        requireView().findViewById<ImageView>(R.id.img_loading).visibility = if(isLoading) View.VISIBLE else View.GONE
        requireView().findViewById<ProgressBar>(R.id.progress_bar).visibility = if(isLoading) View.VISIBLE else View.GONE
    }

    /**
     * The date is always saved. The set number is written only when it is non-zero and differs
     * from the stored one. For example, 3 against a stored 2 writes 3, 3 against 3 writes nothing,
     * and 0 writes nothing.
     */
    fun updateInterviewQANumAndDate(){
        Pref.setLastInterviewQADate(requireContext(), Utils.getDate())
        if(mInterviewQANum!=0 && mInterviewQANum != getBaseApplication().fireBaseUserDB.getLastInterviewQANum()){
            getBaseApplication().fireBaseUserDB.setLastInterviewQANum(mInterviewQANum)
        }
    }
    /**
     * Releases the banner ad that was tied to this view's container.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        ironSourceBannerAds?.destroyAd()
        // A new view builds its own stack, so it needs the cards set again.
        interviewQAAdapter = null
    }
}
