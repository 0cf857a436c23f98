/*
 * Shows the signed-in user's profile and the badge list. It observes the activity's badge
 * LiveData, puts completed badges first, and shows an earned/total count. Each update builds a new
 * adapter whose click opens the lesson list.
 */
package com.braretro.androidbreakdown.badge

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.Observer
import androidx.navigation.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.firebase.auth.FirebaseAuth
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseFragment
import com.braretro.androidbreakdown.utils.setUrl

class BadgeListFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_badge_list, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val currentUser = FirebaseAuth.getInstance().currentUser
        // When no one is signed in, the profile views keep their visibility from the layout.
        // Anonymous users have the picture and name hidden.
        if (currentUser != null) {
            if (currentUser.isAnonymous) {
                requireView().findViewById<ImageView>(R.id.img_profile).visibility = View.GONE
                requireView().findViewById<TextView>(R.id.txt_user_name).visibility = View.GONE
            } else {
                requireView().findViewById<ImageView>(R.id.img_profile).visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.txt_user_name).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.img_profile)
                    .setUrl(currentUser.photoUrl, true, 100)
                requireView().findViewById<TextView>(R.id.txt_user_name).text =
                    currentUser.displayName
            }
        }
        // The observer is tied to viewLifecycleOwner, so updates stop when the view is destroyed
        // and requireView is valid inside it.
        getMainActivity().badgeListLiveData().observe(viewLifecycleOwner, Observer {
            val sortedBadges = it.toMutableList()

            if (sortedBadges.size > 1) {
                // false sorts before true, so completed badges come first. sortBy is stable, so
                // badges keep their incoming order within each group. For example, [A open, B
                // done, C done] becomes [B, C, A].
                sortedBadges.sortBy {
                    !it.isCompleted
                }
            }
            // Counts from the unsorted list, which holds the same items as sortedBadges.
            requireView().findViewById<TextView>(R.id.txt_badge_count).text = "Badges Earned ${
                it.filter {
                    it.isCompleted
                }.size
            }/${it.size}"
            // The count shows, for example, "Badges Earned 2/3" for that list.
            setList(sortedBadges)
        })
    }

    private fun setList(badgeList: List<BadgeDetail>) {

        val recyclerView = requireView().findViewById<RecyclerView>(R.id.recycler_view_timestamps)

        if (recyclerView != null) {
            // A new adapter is made on every emission instead of updating the old one. view?.
            // makes the click do nothing once the fragment has no view.
            recyclerView.adapter = BadgeAdapter(recyclerView.context, badgeList, {
                view?.findNavController()
                    ?.navigate(R.id.action_badgeListFragment_to_lessonListFragment)
            })
            recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
            recyclerView.hasFixedSize()
        }

    }

}
