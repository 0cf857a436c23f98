/*
 * Supplies the argument-free navigation action to the About destination; the private constructor
 * leaves the companion factory as the only entry point.
 */
package com.braretro.androidbreakdown.more

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import com.braretro.androidbreakdown.R

class MoreFragmentDirections private constructor() {
  companion object {
    fun actionMoreFragmentToAbout(): NavDirections =
        ActionOnlyNavDirections(R.id.action_moreFragment_to_about)
  }
}
