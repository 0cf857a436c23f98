/*
 * Factory methods for the three navigation actions that leave the quiz screen: to the standard
 * lesson screen, to itself, and to lesson completion. Each one wraps a bare action id in
 * ActionOnlyNavDirections, with no arguments.
 */
package com.braretro.androidbreakdown.lessondetail.quizfragment

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import com.braretro.androidbreakdown.R

class QuizFragmentDirections private constructor() {
  companion object {
    fun actionQuizFragmentToStandardFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_quizFragment_to_standardFragment)

    fun actionQuizFragmentSelf(): NavDirections =
        ActionOnlyNavDirections(R.id.action_quizFragment_self)

    fun actionQuizFragmentToCompleteLessonFragment(): NavDirections =
        ActionOnlyNavDirections(R.id.action_quizFragment_to_completeLessonFragment)
  }
}
