// Stand-in for the Open Measurement SDK (com.iab.omid.library.jungroup is not served): it
// records what it is told, so a caller can see it.
package com.iab.omid.library.jungroup.adsession.media

import com.iab.omid.library.jungroup.adsession.AdSession

class VideoEvents private constructor(private val session: AdSession) {

    fun loaded(vastProperties: VastProperties) = record("loaded $vastProperties")
    /**
     * Any values pass; OMID throws on a non-positive duration or a volume outside 0 to 1.
     */
    fun start(duration: Float, mediaPlayerVolume: Float) = record("start $duration $mediaPlayerVolume")
    fun firstQuartile() = record("firstQuartile")
    fun midpoint() = record("midpoint")
    fun thirdQuartile() = record("thirdQuartile")
    fun complete() = record("complete")
    fun pause() = record("pause")
    fun resume() = record("resume")
    fun skipped() = record("skipped")

    private fun record(event: String) {
        session.events.add(event)
    }

    companion object {
        @JvmStatic
        fun createVideoEvents(session: AdSession) = VideoEvents(session).also { session.events.add("createVideoEvents") }
    }
}
