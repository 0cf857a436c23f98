// Stand-in for the Open Measurement SDK (com.iab.omid.library.jungroup is not served): it
// records what it is told, so a caller can see it.
package com.iab.omid.library.jungroup.adsession

import java.net.URL

class VerificationScriptResource private constructor(
    val vendorKey: String,
    val resourceUrl: URL,
    val verificationParameters: String?
) {
    companion object {
        /**
         * No checks; OMID throws on an empty vendor key or parameters.
         */
        @JvmStatic
        fun createVerificationScriptResourceWithParameters(vendorKey: String, url: URL, parameters: String) =
            VerificationScriptResource(vendorKey, url, parameters)

        @JvmStatic
        fun createVerificationScriptResourceWithoutParameters(vendorKey: String, url: URL) =
            VerificationScriptResource(vendorKey, url, null)
    }
}
