/*
 * Runs Open Measurement tracking for one VAST video ad. startSession turns the ad's verification
 * scripts into an ad session context, creates and configures a natively owned video session, and
 * registers the ad view. It then creates the ad and video event objects, signals that the media
 * has loaded, and records the impression. adSession, adEvents and videoEvents stay null until that
 * sequence succeeds. Every later use goes through null-safe calls, so a failed setup logs an error
 * and leaves viewability on a no-op tracker instead of throwing.
 */
package app.ads.measurement

import android.view.View
import app.ads.vast.model.VastAd
import app.ads.vast.model.Verification
import app.ads.viewability.ViewabilityTracker
import com.hyprmx.android.sdk.assert.ThreadAssert
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.iab.omid.library.jungroup.adsession.AdEvents
import com.iab.omid.library.jungroup.adsession.AdSession
import com.iab.omid.library.jungroup.adsession.AdSessionConfiguration
import com.iab.omid.library.jungroup.adsession.AdSessionContext
import com.iab.omid.library.jungroup.adsession.CreativeType
import com.iab.omid.library.jungroup.adsession.FriendlyObstructionPurpose
import com.iab.omid.library.jungroup.adsession.ImpressionType
import com.iab.omid.library.jungroup.adsession.Owner
import com.iab.omid.library.jungroup.adsession.Partner
import com.iab.omid.library.jungroup.adsession.VerificationScriptResource
import com.iab.omid.library.jungroup.adsession.media.Position
import com.iab.omid.library.jungroup.adsession.media.VastProperties
import com.iab.omid.library.jungroup.adsession.media.VideoEvents
import java.net.URL

class OmAdSession(
    private val omPartner: Partner,
    private val omJSContent: String,
    private val vastAd: VastAd,
    private val customReferenceData: String,
    private val assert: ThreadAssert
) : OmSessionListener {

    /**
     * Null until startSession creates a session, and it stays null if context creation,
     * configuration or AdSession.createAdSession fails.
     */
    override var adSession: AdSession? = null

    /**
     * Both are assigned only inside startSession, after the ad view is registered, so they are
     * null before that call or if their creation threw.
     */
    private var adEvents: AdEvents? = null
    private var videoEvents: VideoEvents? = null

    override fun createViewabilityTracker(
        duration: Float,
        volume: Float
    ): ViewabilityTracker {
        // Gives a real tracker only once startSession has produced videoEvents, so a call before
        // startSession, or after a failed setup, silently gets the no-op tracker.
        return videoEvents?.let {
            OmViewabilityTracker(
                it,
                duration,
                volume,
                assert,
            )
        } ?: NoOpViewabilityTracker()
    }

    fun createAdSessionContext(verificationList: List<Verification>): AdSessionContext? {

        // With no OM JavaScript there is no context, so startSession logs a null context and
        // creates no session, events or impression.
        if (omJSContent.isEmpty()) {
            return null
        }
        val verificationScriptResources = mutableListOf<VerificationScriptResource>()
        verificationList.forEach { verification ->
            verification.javaScriptResources.forEach {
                // Each script resource is converted in its own try, so one bad URL drops only that
                // resource. For example, two resources where one URL is malformed leave one entry
                // in the list and one error log.
                try {
                    verificationScriptResources.add(
                        if (verification.verificationParameters != null) {
                            VerificationScriptResource.createVerificationScriptResourceWithParameters(
                                verification.vendorKey,
                                URL(it.url),
                                verification.verificationParameters
                            )
                        } else {
                            VerificationScriptResource.createVerificationScriptResourceWithoutParameters(
                                verification.vendorKey,
                                URL(it.url)
                            )
                        }
                    )
                } catch (exception: Exception) {
                    HyprMXLog.e("Error converting vast AdVerification to OM VerificationScriptResource - ${exception.localizedMessage}")
                }
            }
        }

        // The context is built even when every conversion failed or the ad has no verifications,
        // so the session can still start with an empty resource list.
        return AdSessionContext.createNativeAdSessionContext(
            omPartner,
            omJSContent,
            verificationScriptResources,
            null,
            customReferenceData
        )
    }

    override fun startSession(adView: View) {
        // The impression and media events are both owned natively, which is why this class itself
        // calls impressionOccurred and loaded further down.
        val impressionOwner = Owner.NATIVE

        try {
            createAdSessionContext(vastAd.adVerifications)?.let {
                val configuration = AdSessionConfiguration.createAdSessionConfiguration(
                    CreativeType.VIDEO,
                    ImpressionType.BEGIN_TO_RENDER,
                    impressionOwner,
                    impressionOwner,
                    false
                )
                adSession = AdSession.createAdSession(configuration, it)
                if (adSession == null) {
                    HyprMXLog.e("OM AdSession is null.")
                }
            } ?: HyprMXLog.e("OM AdSessionContext is null.")
        } catch (iae: IllegalArgumentException) {
            // Only IllegalArgumentException is caught here; any other exception from context or
            // session creation leaves startSession.
            HyprMXLog.e("Error creating or configuring open measurement ad session: ${iae.localizedMessage}")
        }

        // The view must be registered before the events are created and signalled; with no
        // session, this call and the event setup below are skipped.
        adSession?.registerAdView(adView)

        adSession?.let {
            try {
                adEvents = AdEvents.createAdEvents(it)
                videoEvents = VideoEvents.createVideoEvents(it)
            } catch (iae: IllegalArgumentException) {
                HyprMXLog.e("Error creating ad or video events with error msg - ${iae.localizedMessage}")
            } catch (ise: IllegalStateException) {
                HyprMXLog.e("Error creating ad or video events with error msg - ${ise.localizedMessage}")
            }
        }

        register()

        try {
            // The loaded signal goes out before the impression. A skippable ad reports its
            // skipOffset, and both branches mark the media as auto-playing in a standalone
            // position.
            videoEvents?.loaded(
                if (vastAd.isSkippable) {
                    VastProperties.createVastPropertiesForSkippableMedia(
                        vastAd.skipOffset,
                        true,
                        Position.STANDALONE
                    )
                } else {
                    VastProperties.createVastPropertiesForNonSkippableMedia(
                        true,
                        Position.STANDALONE
                    )
                }
            )
        } catch (exception: Exception) {
            HyprMXLog.e("Error signaling ad load event with error msg - ${exception.localizedMessage}")
        }

        try {
            // The impression is recorded last, after load; with no adEvents it is skipped without
            // logging.
            adEvents?.impressionOccurred()
        } catch (iae: IllegalArgumentException) {
            HyprMXLog.e("Error signaling impression with error msg - ${iae.localizedMessage}")
        } catch (ise: IllegalStateException) {
            HyprMXLog.e("Error signaling impression with error msg - ${ise.localizedMessage}")
        }
    }

    override fun addFriendlyObstruction(friendlyObstruction: View, purpose: FriendlyObstructionPurpose, reason: String?) {
        // Only forwards to the default implementation in OmSessionListener, adding no handling of
        // its own.
        super.addFriendlyObstruction(friendlyObstruction, purpose, reason)
    }
}
