/*
 * Base fragment that reaches the shared application and main activity by casting its host.
 */
package com.braretro.androidbreakdown.base

import androidx.fragment.app.Fragment

import com.braretro.androidbreakdown.mainactivity.MainActivity

open class BaseFragment : Fragment() {
    open fun getBaseApplication(): BaseApplication {
        // Works only while attached; a null activity makes the cast throw.
        return getActivity()?.getApplication() as BaseApplication
    }

    open fun getMainActivity(): MainActivity {
        return getActivity() as MainActivity
    }

    open fun onBackPressed(): Boolean {
        return true
    }

    open fun onSynced() {
    }
}
