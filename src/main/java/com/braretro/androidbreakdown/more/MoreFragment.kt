/*
 * Adds nothing to BaseFragment; all its behaviour comes from the base class.
 */
package com.braretro.androidbreakdown.more

import com.braretro.androidbreakdown.base.BaseFragment

class MoreFragment : BaseFragment()
