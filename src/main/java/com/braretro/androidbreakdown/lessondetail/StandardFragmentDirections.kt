/*
 * Factory methods for the three navigation actions that leave the standard lesson screen: to the
 * quiz, to itself, and to lesson completion. Each one wraps a bare action id in
 * ActionOnlyNavDirections, so the actions carry no arguments.
 */
package com.braretro.androidbreakdown.lessondetail

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.braretro.androidbreakdown.R

class StandardFragmentDirections private constructor() {
  companion object {
    fun actionStandardFragmentToQuizFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_standardFragment_to_quizFragment)

    fun actionStandardFragmentSelf(): NavDirections =
        ActionOnlyNavDirections(R.id.action_standardFragment_self)

    fun actionStandardFragmentToCompleteLessonFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_standardFragment_to_completeLessonFragment)
  }
}
