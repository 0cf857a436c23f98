/*
 * Gives the action-only navigation directions, with no arguments, for the
 * badge-list-to-lesson-list action.
 */
package com.braretro.androidbreakdown.badge

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braretro.androidbreakdown.R

class BadgeListFragmentDirections private constructor() {
  companion object {
    fun actionBadgeListFragmentToLessonListFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_badgeListFragment_to_lessonListFragment)
  }
}
