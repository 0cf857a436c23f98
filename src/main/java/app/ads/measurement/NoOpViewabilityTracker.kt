/*
 * Lets playback code drive a whole session of events without checking for a measurement session
 * first, because every method here has an empty body and sends nothing.
 */
package app.ads.measurement

import app.ads.viewability.ViewabilityTracker

/**
 * The tracker handed out while there is no measurement session: it reports nothing.
 */
class NoOpViewabilityTracker : ViewabilityTracker {
    override fun start() {}
    override fun progress(positionSeconds: Float) {}
    override fun pause() {}
    override fun resume() {}
    override fun skip() {}
    override fun complete() {}
}
