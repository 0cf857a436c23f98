// Stand-in for the Open Measurement SDK (com.iab.omid.library.jungroup is not served): it
// records what it is told, so a caller can see it.
package com.iab.omid.library.jungroup.adsession

class AdSessionContext private constructor(
    val partner: Partner,
    val omidJsScriptContent: String,
    val verificationScriptResources: List<VerificationScriptResource>,
    val contentUrl: String?,
    val customReferenceData: String?
) {
    companion object {
        /**
         * Takes any customReferenceData; OMID throws when it exceeds 256 characters.
         */
        @JvmStatic
        fun createNativeAdSessionContext(
            partner: Partner,
            omidJsScriptContent: String,
            verificationScriptResources: List<VerificationScriptResource>,
            contentUrl: String?,
            customReferenceData: String?
        ) = AdSessionContext(
            partner, omidJsScriptContent, verificationScriptResources.toList(), contentUrl, customReferenceData
        )
    }
}
