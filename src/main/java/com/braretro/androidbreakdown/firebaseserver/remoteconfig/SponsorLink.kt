/*
 * Pairs a banner string with a link string as an immutable value.
 */
package com.braretro.androidbreakdown.firebaseserver.remoteconfig

data class SponsorLink(
    val banner:String,val link:String
    )
