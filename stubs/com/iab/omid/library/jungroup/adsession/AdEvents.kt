// Stand-in for the Open Measurement SDK (com.iab.omid.library.jungroup is not served): it
// records what it is told, so a caller can see it.
package com.iab.omid.library.jungroup.adsession

class AdEvents private constructor(private val session: AdSession) {

    fun impressionOccurred() {
        // Records with no check; OMID throws unless the session has started.
        session.events.add("impressionOccurred")
    }

    companion object {
        @JvmStatic
        fun createAdEvents(session: AdSession) = AdEvents(session).also { session.events.add("createAdEvents") }
    }
}
