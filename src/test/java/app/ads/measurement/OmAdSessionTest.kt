/*
 * Runs OmAdSession under Robolectric with a real View as the ad view and a partner made by the
 * OMID library. The first test checks that trackers are no-ops before startSession. It then checks
 * that starting binds the view and the verification script URL, and records the session's events
 * in order, ending with the start of a 30-second video at volume 1. The second test checks that an
 * unparseable URL drops only its own script, and that an empty OM script gives no context, no
 * session and a no-op tracker.
 */
package app.ads.measurement

import android.view.View
import app.ads.vast.model.JavaScriptResource
import app.ads.vast.model.VastAd
import app.ads.vast.model.Verification
import com.hyprmx.android.sdk.assert.ThreadAssert
import com.iab.omid.library.jungroup.adsession.Partner
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OmAdSessionTest {

    private val adView = View(RuntimeEnvironment.getApplication())
    private val partner = Partner.createPartner("MyPlayer", "1.0")
    private val omJs = "var omid = {};"

    /**
     * Every verification shares one vendor key and one parameter string; only the script URLs
     * vary.
     */
    private fun verification(vararg urls: String) =
        Verification("vendor.example", urls.map { JavaScriptResource(it) }, "params=1")

    /** The README's example. */
    @Test
    fun sessionForAVastAdStartsOnItsView() {
        val ad = VastAd(
            adVerifications = listOf(verification("https://vendor.example/omid.js")),
            isSkippable = true,
            skipOffset = 5f
        )
        val session = OmAdSession(partner, omJs, ad, "", ThreadAssert())
        // Before startSession there is no session, so the tracker must be the no-op one.
        assertTrue(session.createViewabilityTracker(30f, 1f) is NoOpViewabilityTracker)
        session.startSession(adView)
        val tracker = session.createViewabilityTracker(30f, 1f)
        tracker.start()

        val adSession = session.adSession!!
        assertEquals(adView, adSession.adView)
        assertEquals("https://vendor.example/omid.js", adSession.context.verificationScriptResources.single().resourceUrl.toString())
        // The loaded event carries the ad's skippable flag and 5-second offset, with autoplay on
        // and a standalone position.
        assertEquals(listOf("registerAdView", "createAdEvents", "createVideoEvents", "start",
            "loaded VastProperties(skippable=true, skipOffset=5.0, autoPlay=true, position=STANDALONE)",
            "impressionOccurred", "start 30.0 1.0"), adSession.events)
    }

    @Test
    fun badUrlDropsOnlyItsScriptAndNoOmJsGivesNoSession() {
        val ad = VastAd(listOf(verification("not a url", "https://vendor.example/a.js")))
        val session = OmAdSession(partner, omJs, ad, "", ThreadAssert())
        session.startSession(adView)
        val adSession = session.adSession!!
        assertEquals(listOf("https://vendor.example/a.js"),
            adSession.context.verificationScriptResources.map { it.resourceUrl.toString() })
        assertTrue(adSession.events.contains(
            "loaded VastProperties(skippable=false, skipOffset=null, autoPlay=true, position=STANDALONE)"))

        val noJs = OmAdSession(partner, "", ad, "", ThreadAssert())
        assertNull(noJs.createAdSessionContext(ad.adVerifications))
        noJs.startSession(adView)
        assertNull(noJs.adSession)
        assertTrue(noJs.createViewabilityTracker(30f, 1f) is NoOpViewabilityTracker)
    }
}
