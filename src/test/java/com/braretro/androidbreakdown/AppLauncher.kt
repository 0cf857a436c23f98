/*
 * Drives the app's real start-up path in one Robolectric test and prints a text outline of the
 * last screen reached. Each pass of the loop builds the activity the previous one started. The
 * loop ends once no explicit intent follows, and show then walks the decor view depth first,
 * skipping hidden subtrees.
 */
package com.braretro.androidbreakdown

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import org.robolectric.RuntimeEnvironment
import org.junit.Test
import java.io.File
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The start command (see README): starts the content stand-in with the sample data, launches
 * the app under Robolectric as Android does, the Application first, then the manifest's launcher
 * activity, lets the splash finish (with -Dlaunch.skip=true it taps "skip"), follows the
 * activities it starts, and prints what the screen shows. It asserts nothing. It runs in
 * Robolectric's legacy graphics: under native graphics the splash's circular reveal never ends, so
 * no PNG is drawn.
 */
@RunWith(RobolectricTestRunner::class)
class AppLauncher {

    @Test
    fun launch() {
        TestApp.startContent()
        // Set before the first activity is built, so whatever reads this property during start-up
        // sees the sample folder.
        System.setProperty("firebase.storage.dir", File(TestApp.sampleData, "storage").path)
        val app = RuntimeEnvironment.getApplication()
        var intent: Intent? = app.packageManager.getLaunchIntentForPackage(app.packageName)
        var activity: Activity? = null
        while (intent != null) {
            // Every intent that reaches this line has a component, because the loop's last line
            // drops intents without one.
            val cls = Class.forName(intent.component!!.className).asSubclass(Activity::class.java)
            activity = Robolectric.buildActivity(cls, intent).setup().get()
            idle()
            // Taps only when the flag is on and the skip view exists and is shown; otherwise the
            // activity is left to go on by itself.
            if (skip) activity.findViewById<View>(R.id.txt_skip)?.takeIf { it.isShown }?.performClick()
            idle()
            // nextStartedActivity hands each started intent out once, so the same activity is not
            // built twice; null or a component-less intent ends the loop.
            intent = shadowOf(activity).nextStartedActivity?.takeIf { it.component != null }
        }
        show(activity!!)
    }

    /** -Dlaunch.skip=true taps "skip" on the sign-in screen. */
    private val skip = System.getProperty("launch.skip").toBoolean()

    private fun idle() = TestApp.await(5)

    private fun show(activity: Activity) {
        val root = activity.window.decorView
        println("== Screen: ${activity.javaClass.simpleName}")
        fun walk(view: View) {
            if (view.visibility != View.VISIBLE) return
            if (view is TextView && view.text.isNotBlank()) {
                // A clickable TextView is listed as a button, so tappable labels show up as
                // buttons in the outline.
                val kind = if (view is Button || view.isClickable) "button" else "text"
                println("  [$kind] ${view.text.toString().replace('\n', ' ')}")
            } else if (view !is ViewGroup && view.isClickable) {
                println("  [button] ${view.javaClass.simpleName} ${idName(view)}")
            }
            if (view is ViewGroup) for (i in 0 until view.childCount) walk(view.getChildAt(i))
        }
        walk(root)
    }

    private fun idName(view: View) =
        if (view.id == View.NO_ID) "" else view.resources.getResourceEntryName(view.id)
}
