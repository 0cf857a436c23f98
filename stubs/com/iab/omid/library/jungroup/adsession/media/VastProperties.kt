// Stand-in for the Open Measurement SDK (com.iab.omid.library.jungroup is not served): it
// records what it is told, so a caller can see it.
package com.iab.omid.library.jungroup.adsession.media

class VastProperties private constructor(
    val isSkippable: Boolean,
    val skipOffset: Float?,
    val isAutoPlay: Boolean,
    val position: Position
) {
    override fun toString() =
        "VastProperties(skippable=$isSkippable, skipOffset=$skipOffset, autoPlay=$isAutoPlay, position=$position)"

    companion object {
        @JvmStatic
        fun createVastPropertiesForSkippableMedia(skipOffset: Float, isAutoPlay: Boolean, position: Position) =
            VastProperties(true, skipOffset, isAutoPlay, position)

        @JvmStatic
        fun createVastPropertiesForNonSkippableMedia(isAutoPlay: Boolean, position: Position) =
            VastProperties(false, null, isAutoPlay, position)
    }
}
