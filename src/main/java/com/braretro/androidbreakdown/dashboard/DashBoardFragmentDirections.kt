/*
 * Builds navigation actions from the dashboard fragment to the lesson list, shortcut, interview,
 * badge list and about screens. Each companion function wraps one action id in an
 * ActionOnlyNavDirections that carries no arguments. The private constructor leaves the companion
 * as the only way in.
 */
package com.braretro.androidbreakdown.dashboard

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braretro.androidbreakdown.R

class DashBoardFragmentDirections private constructor() {
    companion object {
        fun actionDashBoardFragmentToLessonListFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_dashBoardFragment_to_lessonListFragment)

        fun actionDashBoardFragmentToShortcutFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_dashBoardFragment_to_shortcutFragment)

        fun actionDashBoardFragmentToInterviewFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_dashBoardFragment_to_interviewFragment)

        fun actionDashBoardFragmentToBadgeListFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_dashBoardFragment_to_badgeListFragment)

        fun actionDashBoardFragmentToAboutFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_dashBoardFragment_to_aboutFragment)
    }
}
