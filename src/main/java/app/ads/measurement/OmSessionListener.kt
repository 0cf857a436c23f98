/*
 * Declares one Open Measurement session per ad view. An implementation builds the session in
 * startSession and hands out trackers. The default methods forward to adSession only once it is
 * non-null. startSession must therefore come before register and addFriendlyObstruction, or both
 * quietly do nothing.
 */
package app.ads.measurement

import android.view.View
import app.ads.viewability.ViewabilityTracker
import com.iab.omid.library.jungroup.adsession.AdSession
import com.iab.omid.library.jungroup.adsession.FriendlyObstructionPurpose

/**
 * One Open Measurement session for an ad view. The session is null until startSession has
 * created it, and every call on it is skipped while it is null.
 */
interface OmSessionListener {
    var adSession: AdSession?

    fun createViewabilityTracker(duration: Float, volume: Float): ViewabilityTracker

    fun startSession(adView: View)

    /** Starts measuring the created session, after its view and event objects are set. */
    fun register() {
        adSession?.start()
    }

    /** A view over the ad, such as its controls, that must not count as hiding it. */
    fun addFriendlyObstruction(friendlyObstruction: View, purpose: FriendlyObstructionPurpose, reason: String?) {
        adSession?.addFriendlyObstruction(friendlyObstruction, purpose, reason)
    }
}
