/*
 * Shows the About screen: its banner image turns a developer-mode flag in Pref on and off, and its
 * other icons open mail or web links through Utils. onCreateView inflates the layout, and
 * onViewCreated attaches the listeners afterwards, once the view exists. The field count carries
 * the tap total between banner clicks.
 */
package com.braretro.androidbreakdown.more

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Toast
import com.braretro.androidbreakdown.R
import com.braretro.androidbreakdown.base.BaseFragment
import com.braretro.androidbreakdown.pref.Pref
import com.braretro.androidbreakdown.utils.Utils

class AboutFragment : BaseFragment() {

    /**
     * Banner taps counted since this fragment instance was created or since the last long press.
     */
    var count = 0

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners reach the layout through view!!, so they can only be attached after
        // onCreateView has returned the view.
        setListeners()
    }

    private fun setListeners() {

        // Tapping the banner seven times turns on developer mode
        view!!.findViewById<ImageView>(R.id.img_banner).setOnClickListener {
            count++
            if (count >= 7) {
                val context = context!!
                Pref.setDeveloperMode(context, true)
                Toast.makeText(context, "You're now in developer mode.", Toast.LENGTH_SHORT).show()
            }
        }

        view!!.findViewById<ImageView>(R.id.img_banner).setOnLongClickListener {
            val context = context!!
            Pref.setDeveloperMode(context, false)
            Toast.makeText(context, "You're not in developer mode now.", Toast.LENGTH_SHORT).show()
            count = 0
            // Returning true marks the long press as handled, so the same gesture does not also
            // fire the click listener and add to count.
            true
        }

        view!!.findViewById<ImageView>(R.id.img_email).setOnClickListener {
            Utils.sendMail(context!!, "Connect with me")
        }

        view!!.findViewById<ImageView>(R.id.img_linkedin).setOnClickListener {
            Utils.openInWeb(context!!, getString(R.string.url_linkedin))
        }

        view!!.findViewById<ImageView>(R.id.img_insta).setOnClickListener {
            Utils.openInWeb(context!!,getString(R.string.url_insta))
        }
    }
}
