// Stand-in for the Open Measurement SDK (com.iab.omid.library.jungroup is not served): it
// records what it is told, so a caller can see it.
// The session keeps, in order, every step that it and its event objects were told (events).
package com.iab.omid.library.jungroup.adsession

import android.view.View

class AdSession private constructor(
    val configuration: AdSessionConfiguration,
    val context: AdSessionContext
) {
    val events = mutableListOf<String>()
    val friendlyObstructions = mutableListOf<Pair<View, FriendlyObstructionPurpose>>()
    var adView: View? = null
        private set

    fun registerAdView(adView: View) {
        this.adView = adView
        events.add("registerAdView")
    }

    fun start() {
        // Records every call; OMID ignores a second start.
        events.add("start")
    }

    fun addFriendlyObstruction(view: View, purpose: FriendlyObstructionPurpose, reason: String?) {
        friendlyObstructions.add(view to purpose)
        events.add("addFriendlyObstruction $purpose")
    }

    companion object {
        /**
         * No activation check; OMID throws here until Omid.activate has run.
         */
        @JvmStatic
        fun createAdSession(configuration: AdSessionConfiguration, context: AdSessionContext) =
            AdSession(configuration, context)
    }
}
