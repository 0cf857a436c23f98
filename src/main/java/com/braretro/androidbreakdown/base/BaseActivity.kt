package com.braretro.androidbreakdown.base

import androidx.appcompat.app.AppCompatActivity

import com.braretro.androidbreakdown.pref.Pref

/*
    This is used to set a listener that only triggers if activity/fragment is opened the first time since app install
*/
open class BaseActivity : AppCompatActivity() {

    var isFirstTime = false
    var className: String? = null

    fun setFirstRunListener(className: String) {
        this.className = className
        val sp = Pref.getPref(applicationContext)
        // A missing key reads as true, so each distinct className gets its first-run callback
        // once, before the flag is stored as false.
        if(sp.getBoolean(className, true)) {
            isFirstRun()
            sp.edit().putBoolean(className, false).apply()
        }
    }

    open fun isFirstRun() {
        isFirstTime = true
    }

    open val baseApplication: BaseApplication get() = application as BaseApplication
}
