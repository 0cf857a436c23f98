// Stand-in for the Open Measurement SDK (com.iab.omid.library.jungroup is not served): it
// records what it is told, so a caller can see it.
package com.iab.omid.library.jungroup.adsession

class Partner private constructor(val name: String, val version: String) {
    companion object {
        /**
         * Accepts empty values; OMID throws on an empty name or version.
         */
        @JvmStatic
        fun createPartner(name: String, version: String) = Partner(name, version)
    }
}
