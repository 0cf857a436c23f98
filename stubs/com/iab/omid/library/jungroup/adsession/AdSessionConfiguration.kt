// Stand-in for the Open Measurement SDK (com.iab.omid.library.jungroup is not served): it
// records what it is told, so a caller can see it.
package com.iab.omid.library.jungroup.adsession

class AdSessionConfiguration private constructor(
    val creativeType: CreativeType,
    val impressionType: ImpressionType,
    val impressionOwner: Owner,
    val mediaEventsOwner: Owner,
    val isolateVerificationScripts: Boolean
) {
    companion object {
        @JvmStatic
        fun createAdSessionConfiguration(
            creativeType: CreativeType,
            impressionType: ImpressionType,
            impressionOwner: Owner,
            mediaEventsOwner: Owner,
            isolateVerificationScripts: Boolean
        ) = AdSessionConfiguration(
            creativeType, impressionType, impressionOwner, mediaEventsOwner, isolateVerificationScripts
        )
    }
}
