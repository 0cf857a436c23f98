/*
 * Lets playback code report events without knowing whether a measurement session exists;
 * NoOpViewabilityTracker and OmViewabilityTracker both implement it.
 */
package app.ads.viewability

/**
 * Reports the playback of an ad video to a measurement service.
 */
interface ViewabilityTracker {
    fun start()

    /** Reports each quartile of the video once, as the position passes it. */
    fun progress(positionSeconds: Float)

    fun pause()

    fun resume()

    fun skip()

    fun complete()
}
