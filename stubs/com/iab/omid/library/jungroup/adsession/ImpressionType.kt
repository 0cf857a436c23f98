// Stand-in for the Open Measurement SDK (com.iab.omid.library.jungroup is not served): it
// records what it is told, so a caller can see it.
package com.iab.omid.library.jungroup.adsession

/**
 * Only BEGIN_TO_RENDER; OMID has more impression types.
 */
enum class ImpressionType { BEGIN_TO_RENDER }
