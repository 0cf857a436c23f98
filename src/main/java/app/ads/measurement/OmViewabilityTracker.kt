/*
 * Turns a player's tracker calls into calls on one VideoEvents object, each one wrapped by report.
 * Only progress keeps state: a count of the quartile events already sent. So a jump straight from
 * 0 to 80% sends first quartile, midpoint and third quartile together, in that order.
 */
package app.ads.measurement

import app.ads.viewability.ViewabilityTracker
import com.hyprmx.android.sdk.assert.ThreadAssert
import com.hyprmx.android.sdk.utility.HyprMXLog
import com.iab.omid.library.jungroup.adsession.media.VideoEvents

/**
 * Reports the playback of a video of the given duration (seconds) and player volume to the OM
 * video events of a started session. Calls must come on the main thread; SDK failures are logged,
 * not thrown.
 */
class OmViewabilityTracker(
    private val videoEvents: VideoEvents,
    private val duration: Float,
    private val volume: Float,
    private val assert: ThreadAssert
) : ViewabilityTracker {

    /**
     * Ranges from 0 to 3 and only ever grows, so seeking backwards never sends a quartile twice.
     */
    private var quartilesReported = 0

    override fun start() = report("start") { videoEvents.start(duration, volume) }

    override fun progress(positionSeconds: Float) = report("progress") {
        // Example: duration 30 and position 16 give 16/30*4 ≈ 2.13, so 2. The cap at 3 keeps
        // position 30 from reaching a fourth quartile, and a duration of zero or less reaches
        // none.
        val reached = if (duration > 0) (positionSeconds / duration * 4).toInt().coerceAtMost(3) else 0
        while (quartilesReported < reached) {
            // The pre-increment makes each pass send the next quartile, so none is skipped when
            // several are reached at once.
            when (++quartilesReported) {
                1 -> videoEvents.firstQuartile()
                2 -> videoEvents.midpoint()
                else -> videoEvents.thirdQuartile()
            }
        }
    }

    override fun pause() = report("pause") { videoEvents.pause() }

    override fun resume() = report("resume") { videoEvents.resume() }

    override fun skip() = report("skip") { videoEvents.skipped() }

    override fun complete() = report("complete") { videoEvents.complete() }

    private inline fun report(name: String, event: () -> Unit) {
        assert.runningOnMainThread()
        try {
            event()
        } catch (exception: IllegalStateException) {
            HyprMXLog.e("Error signaling $name event with error msg - ${exception.localizedMessage}")
        }
    }
}
