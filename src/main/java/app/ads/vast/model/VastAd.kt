package app.ads.vast.model

/**
 * The parts of a parsed VAST ad that ad measurement reads. skipOffset, in seconds, matters only
 * when isSkippable.
 */
data class VastAd(
    val adVerifications: List<Verification> = emptyList(),
    val isSkippable: Boolean = false,
    val skipOffset: Float = 0f
)
